/*
 * Fades in step with the bar: the Material snackbar calls animateContentIn and animateContentOut
 * with its delay and duration, and this view animates nothing but its alpha.
 */
package family.kin.kin_app.ui.customview.snackbar.textwithbuttoncloseicon

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.google.android.material.snackbar.ContentViewCallback
import family.kin.kin_app.databinding.SnackbarTextWithButtonCloseIconBinding

/**
 * Root of snackbar_text_with_button_close_icon_container_layout. It holds the
 * snackbar_text_with_button_close_icon card (text_tv, button_tv, close_btn) and fades it in and
 * out with the bar.
 */
class TextWithButtonCloseIconSnackbarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ContentViewCallback {

    init {
        // The true flag adds the inflated card, with its text, button and close icon, as a child
        // of this FrameLayout during construction.
        SnackbarTextWithButtonCloseIconBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun animateContentIn(delay: Int, duration: Int) {
        // Resetting alpha to 0 makes every fade-in begin from invisible, even after an interrupted
        // animation.
        alpha = 0f
        animate().alpha(1f).setStartDelay(delay.toLong()).setDuration(duration.toLong()).start()
    }

    override fun animateContentOut(delay: Int, duration: Int) {
        // Begins at full opacity and reaches 0 after the given delay and duration in milliseconds,
        // widened from Int to Long for the animator.
        alpha = 1f
        animate().alpha(0f).setStartDelay(delay.toLong()).setDuration(duration.toLong()).start()
    }
}
