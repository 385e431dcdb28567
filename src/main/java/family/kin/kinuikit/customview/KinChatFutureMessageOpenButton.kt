/*
 * A frame layout that wraps a two-stage open button: an idle Lottie animation with a
 * text-and-image tap target, and a hidden opening animation. A tap swaps the idle parts for the
 * opening container and starts it. The block given to setOnOpenButtonClick runs when that opening
 * animation ends, not at the moment of the tap.
 */
package family.kin.kinuikit.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import family.kin.kinuikit.databinding.KinChatFutureMessageOpenButtonBinding
import family.kin.kinuikit.extensions.setOnAnimationEndListener
import family.kin.kinutils.extensions.setOnClickListenerHandlingMultipleClicks

class KinChatFutureMessageOpenButton : FrameLayout {

    lateinit var binding: KinChatFutureMessageOpenButtonBinding

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(
        context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        // The layout is inflated only when an attribute set is given, as when built from XML; the
        // context-only constructor leaves binding unset.
        attrs ?: return
        binding = KinChatFutureMessageOpenButtonBinding.inflate(LayoutInflater.from(context))

        // Setup listeners
        with(binding) {
            fmOpenButtonTextAndImage.setOnClickListenerHandlingMultipleClicks {
                // The idle animation is paused before it is hidden, so only the opening animation
                // plays from here on.
                fmOpenButtonLottieAnimationView.pauseAnimation()
                fmOpenButtonLottieAnimationView.visibility = View.GONE
                fmOpenButtonTextAndImage.visibility = View.GONE
                fmOpeningAnimationContainer.visibility = View.VISIBLE
                fmOpeningLottieAnimationView.playAnimation()
            }
        }

        // Add the inflated layout
        addView(binding.root)
    }

    fun playAnimation() {
        binding.fmOpenButtonLottieAnimationView.playAnimation()
    }

    fun setOnOpenButtonClick(block: () -> Unit) {
        binding.fmOpeningLottieAnimationView.setOnAnimationEndListener(block)
    }
}
