/*
 * Shows a unique code together with a timer, a copy action and a refresh action, and restyles them
 * when the code becomes active or inactive. The timer text and refresh clicks are passed to the
 * nested timerView. Copy clicks go to copyToClipboardContainer. Each assignment to
 * isUniqueCodeActive runs updateView, which sends the flag to the timer, enables or disables the
 * copy container, and changes the text and icon colors.
 */
package family.kin.kinuikit.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.AttrRes

import family.kin.kinuikit.R
import family.kin.kinuikit.databinding.KinDisplayUniqueCodeViewBinding
import family.kin.kinutils.extensions.setCardStrokeColorAttr
import family.kin.kinutils.extensions.setOnClickListenerHandlingMultipleClicks
import family.kin.kinutils.extensions.setTextColorAttr
import family.kin.kinutils.extensions.setTint

class KinDisplayUniqueCodeView : FrameLayout {

    lateinit var binding: KinDisplayUniqueCodeViewBinding

    /**
     * The initial true is stored without calling updateView, so the starting look comes from the
     * layout. Each later assignment restyles the children, even when the value does not change.
     */
    var isUniqueCodeActive = true
        set(isActive) {
            field = isActive
            updateView(isActive)
        }

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        if(attrs == null) return

        binding = KinDisplayUniqueCodeViewBinding.inflate(LayoutInflater.from(context))
        addView(binding.root)
    }

    fun setTime(timeAsString: String) {
        // timerView owns both the time text and its refresh container; this view only forwards to
        // it.
        binding.timerView.setText(timeAsString)
    }

    fun setCode(uniqueCode: String) {
        binding.uniqueCodeTv.text = uniqueCode
    }

    fun setOnCopyToClipboardClickListener(action: ()-> Unit) {
        // When the code is inactive, updateView turns off isEnabled on this container.
        binding.copyToClipboardContainer.setOnClickListenerHandlingMultipleClicks(action)
    }

    fun setOnRefreshButtonClickedListener(action: ()-> Unit) {
        binding.timerView.setOnRefreshContainerClickedListener(action)
    }

    fun setCardStrokeWidth(strokeWidth: Int) {
        binding.inputUniqueCodeView.setStrokeWidth(strokeWidth)
    }

    fun setCardStrokeColor(@AttrRes colorAttr: Int) {
        binding.inputUniqueCodeView.setCardStrokeColorAttr(colorAttr)
    }

    /**
     * Inactive state shows muted colors: colorNeutral_300 for the text and colorPrimary_300 for
     * the icon, instead of colorNeutral_700 and colorPrimary.
     */
    private fun updateView(isActive: Boolean) {
        binding.timerView.isUniqueCodeActive = isActive
        binding.copyToClipboardContainer.isEnabled = isActive
        binding.uniqueCodeTv.setTextColorAttr(
            if(isActive) R.attr.colorNeutral_700 else R.attr.colorNeutral_300
        )
        binding.iconIv.setTint(if(isActive) R.attr.colorPrimary else R.attr.colorPrimary_300)
    }

}
