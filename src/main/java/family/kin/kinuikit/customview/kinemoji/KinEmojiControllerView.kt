/*
 * Hosts a dimming overlay and an emoji bar that open and close together. showBar fades the overlay
 * in to targetAlpha, places the bar near a given y and shows it; hideBar fades the overlay out and
 * hides the bar. An emission on the bar or a click on the overlay calls hideBar before the
 * caller's code runs. Both paths do nothing while the bar is animating, and stateOpen changes only
 * when an animation completes.
 */
package family.kin.kinuikit.customview.kinemoji

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import family.kin.kin_app.kindomain.model.KinEmojiType
import family.kin.kinuikit.R
import family.kin.kinuikit.databinding.KinEmojiControllerViewBinding
import family.kin.kinutils.android.SystemDimenResourceProviderImpl
import family.kin.kinutils.extensions.hideCrossFadeAnimation
import family.kin.kinutils.extensions.setOnClickListenerHandlingMultipleClicks
import family.kin.kinutils.extensions.showCrossFadeAnimation

/*
    Manage two views. KinEmojiBarView and overlay.
*/
class KinEmojiControllerView : FrameLayout {

    interface Listener {
        fun onEmojiEmission(type: KinEmojiType, isSelectedAfterClick: Boolean)
    }

    /**
     * Read once from a dimension resource; the fade-in and fade-out both use it, so they reach and
     * leave the same opacity.
     */
    private val targetAlpha: Float
    /**
     * Taken at construction; showBar compares the bar's bottom edge against it.
     */
    private val screenHeight: Int
    lateinit var binding: KinEmojiControllerViewBinding
    /**
     * Set only in the bar's show and hide completion callbacks, so during an animation it still
     * holds the previous state.
     */
    private var stateOpen = false

    constructor(context: Context) : super(context) {
        targetAlpha =
            SystemDimenResourceProviderImpl(context).provideDimenValueFloat(R.dimen.kin_neutral_700_emoji_overlay_alpha)
        screenHeight = context.resources.displayMetrics.heightPixels
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        targetAlpha =
            SystemDimenResourceProviderImpl(context).provideDimenValueFloat(R.dimen.kin_neutral_700_emoji_overlay_alpha)
        screenHeight = context.resources.displayMetrics.heightPixels
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        targetAlpha =
            SystemDimenResourceProviderImpl(context).provideDimenValueFloat(R.dimen.kin_neutral_700_emoji_overlay_alpha)
        screenHeight = context.resources.displayMetrics.heightPixels
        init(attrs)
    }

    fun isStateOpen(): Boolean {
        return stateOpen
    }

    private fun isAnimating(): Boolean {
        return binding.kinEmojiBarView.isAnimating
    }

    private fun getEmojiBarViewHeight(): Int {
        return binding.kinEmojiBarView.height
    }

    private fun init(attrs: AttributeSet?) {
        // binding is created only when attrs is non-null, so a view built with the one-argument
        // constructor has no binding and any later method here throws on access.
        if (attrs == null)
            return

        binding = KinEmojiControllerViewBinding.inflate(LayoutInflater.from(context))
        // Both children start hidden until showBar reveals them.
        binding.overlay.visibility = View.GONE
        binding.kinEmojiBarView.visibility = View.GONE
        addView(binding.root)
    }

    fun tryToShow(kinEmojiType: KinEmojiType?, yPx: Float) {
        showBar(kinEmojiType, yPx)
    }

    fun tryToHide() {
        hideBar()
    }

    fun setOnEmojiEmissionListener(listener: Listener) {
        // The wrapper hides the bar, forwards the event and then replaces itself with a no-op, so
        // only the first emission after each registration reaches the listener.
        binding.kinEmojiBarView.setListener { type, isSelected ->
            hideBar()
            listener.onEmojiEmission(type, isSelected)
            binding.kinEmojiBarView.setListener { _, _ ->
            }
        }
    }

    fun setOverlayOnClickedListener(block: () -> Unit) {
        binding.overlay.setOnClickListenerHandlingMultipleClicks {
            hideBar()
            block()
        }
    }

    fun setEmojiBarState(typeSelected: KinEmojiType) {
        binding.kinEmojiBarView.setState(typeSelected)
    }

    private fun showBar(kinEmojiType: KinEmojiType?, yPx: Float) {
        // A show requested while the bar animates is dropped, not queued.
        if (isAnimating())
            return
        binding.overlay.showCrossFadeAnimation(
            200L,
            targetAlpha
        )
        // Float.MIN_VALUE marks "keep the bar's current y".
        if (yPx != Float.MIN_VALUE) {
            // If the bar would run past the screen bottom it is lifted by 1.5 bar heights:
            // screenHeight 2000, height 300, yPx 1800 gives 2100 > 2000, so y = 1800 - 450 = 1350.
            if (getEmojiBarViewHeight() + yPx > screenHeight) {
                binding.kinEmojiBarView.y = (yPx - (getEmojiBarViewHeight() * 1.5)).toFloat()
            } else {
                binding.kinEmojiBarView.y = yPx
            }
        }
        binding.kinEmojiBarView.show(kinEmojiType) {
            stateOpen = true
        }
    }

    private fun hideBar() {
        // Like showBar, a hide during an animation is ignored, so stateOpen can remain true.
        if (isAnimating())
            return
        binding.overlay.hideCrossFadeAnimation(
            200L,
            targetAlpha
        )
        binding.kinEmojiBarView.hide {
            stateOpen = false
        }
    }
}
