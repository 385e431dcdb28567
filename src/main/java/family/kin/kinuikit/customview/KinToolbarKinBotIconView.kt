/*
 * A toolbar button that inflates its own layout and sends taps on its main container to the
 * callback of an action model. It also controls an animation overlay: playLottieAnim starts the
 * animation and makes it visible, and each tap runs the callback and then stops and hides the
 * animation.
 */
package family.kin.kinuikit.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import family.kin.kinuikit.databinding.KinToolbarKinBotIconViewBinding
import family.kin.kinutils.extensions.MultipleClicksHandler
import family.kin.kinutils.extensions.setOnClickListenerHandlingMultipleClicks

class KinToolbarKinBotIconView : FrameLayout {
    /**
     * Attributes
     */
    lateinit var binding: KinToolbarKinBotIconViewBinding

    /**
     * Boiler plate
     */
    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        init(attrs)
    }

    /**
     * Only constructors given an AttributeSet inflate the layout, and no attributes are read from
     * it.
     */
    private fun init(set: AttributeSet?) {
        if (set == null)
            return

        binding = KinToolbarKinBotIconViewBinding
            .inflate(LayoutInflater.from(context))


        // Setup View
        binding.mainContainer.setOnClickListenerHandlingMultipleClicks(MultipleClicksHandler()) {
            onItemClicked()
        }

        addView(binding.root)
    }

    class KinToolbarKinBotIconViewActionModel private constructor(
        val actionOnClicked: (() -> Unit)?
    ) {
        companion object {
            fun create(actionOnClick: () -> Unit) = KinToolbarKinBotIconViewActionModel(actionOnClick)
        }
    }

    private var kinToolbarIconViewActionModel: KinToolbarKinBotIconViewActionModel? = null

    fun setKinToolbarIconViewActionModel(kinToolbarIconViewActionModel: KinToolbarKinBotIconViewActionModel) {
        this.kinToolbarIconViewActionModel = kinToolbarIconViewActionModel
    }

    fun onItemClicked() {
        // A tap before setKinToolbarIconViewActionModel is called throws IllegalArgumentException,
        // and the animation is then left running.
        requireNotNull(kinToolbarIconViewActionModel)
        kinToolbarIconViewActionModel?.actionOnClicked?.invoke()
        // This runs after the callback, so a callback that restarts the animation has it cancelled
        // straight away.
        cancelLottieAnim()
    }

    /**
     * Animation
     */
    fun playLottieAnim() {
        binding.lottieAnimation.playAnimation()
        binding.lottieAnimation.visibility = VISIBLE
    }

    fun cancelLottieAnim() {
        binding.lottieAnimation.cancelAnimation()
        // INVISIBLE rather than GONE keeps the overlay's space in the layout while it is hidden.
        binding.lottieAnimation.visibility = INVISIBLE
    }
}
