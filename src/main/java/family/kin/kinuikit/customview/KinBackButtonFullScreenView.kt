/*
 * Wraps an inflated back-button layout in a FrameLayout and exposes two hooks on its container:
 * registering a click action, and firing that action programmatically through performClick.
 */
package family.kin.kinuikit.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import family.kin.kinuikit.databinding.KinBackButtonFullScreenViewBinding
import family.kin.kinutils.extensions.setOnClickListenerHandlingMultipleClicks

class KinBackButtonFullScreenView : FrameLayout {
    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        init(attrs)
    }

    lateinit var binding: KinBackButtonFullScreenViewBinding

    /**
     * Inflates and attaches the layout only when an AttributeSet is given, as when built from XML;
     * after the Context-only constructor binding stays uninitialized, and reading a lateinit
     * property before assignment throws, so both public methods need the XML path.
     */
    private fun init(set: AttributeSet?) {
        if (set == null) {
            return
        }
        val layoutInflater = LayoutInflater.from(context)
        binding = KinBackButtonFullScreenViewBinding.inflate(layoutInflater)
        this.addView(binding.root)
    }

    fun setOnBackButtonClickedListener(action: () -> Unit) {
        binding.backButtonContainer.setOnClickListenerHandlingMultipleClicks {
            action()
        }
    }

    fun performClickOnButton() {
        binding.backButtonContainer.performClick()
    }

}
