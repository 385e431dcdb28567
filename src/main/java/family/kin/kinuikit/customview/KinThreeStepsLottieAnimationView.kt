package family.kin.kinuikit.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import family.kin.kinuikit.R
import family.kin.kinuikit.databinding.KinThreeStepsLottieAnimationViewBinding
import family.kin.kinuikit.extensions.setOnAnimationEndListener
import family.kin.kinuikit.extensions.setOnAnimationRepeatListener
import family.kin.kinutils.extensions.getResourceIdOrElse

/**
 * This is a custom view that follow the below flow:
 *
 * 1) Starts the START animation
 * 2) When start is finished, it switches to LOOP and it starts it
 * 3) If isLoop is true, the LOOP runs on loop
 * 4) When isLoop is set to false with .endLoop(), the LOOP ends the current loop
 * and executes END
 *
 * Multiple function calls like startAnimations(...) will not have any effect
 * if animation is running.
 * Concurrent functions calls are controlled properly.
 */
class KinThreeStepsLottieAnimationView : FrameLayout {

    lateinit var binding: KinThreeStepsLottieAnimationViewBinding
    /**
     * This is written by endLoop and reset and read in the repeat callback, none of which take the
     * lock. Volatile makes the latest value visible there.
     */
    @Volatile
    private var isLoop: Boolean = true

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        attrs ?: return

        val ta = context.obtainStyledAttributes(attrs, R.styleable.KinThreeStepsLottieAnimationView)
        val startAnimationRawResourceRef =
            ta.getResourceIdOrElse(R.styleable.KinThreeStepsLottieAnimationView_ktslav_start_anim)

        val loopAnimationRawResourceRef =
            ta.getResourceIdOrElse(R.styleable.KinThreeStepsLottieAnimationView_ktslav_loop_anim)

        val endAnimationRawResourceRef =
            ta.getResourceIdOrElse(R.styleable.KinThreeStepsLottieAnimationView_ktslav_end_anim)

        // All three animations are required. A -1 id for any of them throws IllegalStateException
        // during inflation.
        check(startAnimationRawResourceRef != -1)
        check(loopAnimationRawResourceRef != -1)
        check(endAnimationRawResourceRef != -1)
        ta.recycle()

        this.binding = KinThreeStepsLottieAnimationViewBinding.inflate(LayoutInflater.from(context))

        this.binding.lottieViewStart.setAnimation(startAnimationRawResourceRef)
        this.binding.lottieViewLoop.setAnimation(loopAnimationRawResourceRef)
        this.binding.lottieViewEnd.setAnimation(endAnimationRawResourceRef)

        this.addView(binding.root)
    }

    @Synchronized
    fun startAnimations(
        isLoopRequired: Boolean,
        onAnimationsEndBlock: () -> Unit
    ) {
        // While any stage is playing, the call is ignored, and so is its onAnimationsEndBlock.
        if (binding.lottieViewStart.isAnimating) return
        if (binding.lottieViewLoop.isAnimating) return
        if (binding.lottieViewEnd.isAnimating) return

        // This is set before playback so that the first repeat already sees it. With false, the
        // loop plays exactly once before END.
        this.isLoop = isLoopRequired

        // A previous run leaves START gone and END visible, so visibility is reset before START
        // plays.
        binding.lottieViewLoop.visibility = View.INVISIBLE
        binding.lottieViewEnd.visibility = View.INVISIBLE
        binding.lottieViewStart.visibility = View.VISIBLE
        binding.lottieViewStart.playAnimation()

        binding.lottieViewStart.setOnAnimationEndListener {
            // LOOP is shown before START is hidden, so one of them is always visible.
            binding.lottieViewLoop.playAnimation()
            binding.lottieViewLoop.visibility = View.VISIBLE

            // Make sure the START is hidden
            binding.lottieViewStart.visibility = View.GONE
        }

        binding.lottieViewLoop.setOnAnimationRepeatListener {
            // This is checked only at a loop boundary, so endLoop lets the current cycle finish
            // before END starts.
            if (isLoop) return@setOnAnimationRepeatListener

            playEnd()
        }
        // LOOP stops by itself where its infinite repeat count is not kept (Robolectric's animator allows
        // one repeat; with animations off it ends at once): that end is a loop boundary too, and an
        // endLoop that comes after it starts END at once.
        binding.lottieViewLoop.setOnAnimationEndListener { if (!isLoop) playEnd() }

        binding.lottieViewEnd.setOnAnimationEndListener {
            onAnimationsEndBlock()

            // The callback runs first, then reset restores isLoop to true for the next run.
            reset()
        }
    }

    @Synchronized
    fun startAnimations(onAnimationsEndBlock: () -> Unit) {
        // This loops until endLoop or cancel is called.
        this.startAnimations(true, onAnimationsEndBlock)
    }

    fun endLoop() {
        this.isLoop = false
        if (binding.lottieViewLoop.isVisible && !binding.lottieViewLoop.isAnimating) playEnd()
    }

    private fun playEnd() {
        binding.lottieViewEnd.playAnimation()
        binding.lottieViewEnd.visibility = View.VISIBLE

        binding.lottieViewLoop.cancelAnimation()
        binding.lottieViewLoop.visibility = View.GONE
    }

    fun cancel(onAnimationCancelled: (() -> Unit)? = null) {
        // The callback runs once even when nothing was playing.
        reset()

        onAnimationCancelled?.let { it() }
    }

    /**
     * Visibility is left as it is; the next startAnimations sets it again.
     */
    internal fun reset() {
        binding.lottieViewStart.cancelAnimation()
        binding.lottieViewLoop.cancelAnimation()
        binding.lottieViewEnd.cancelAnimation()

        this.isLoop = true
    }

    fun replaceAnimations(
        startAnimRawResourceRef: Int,
        loopAnimRawResourceRef: Int,
        endAnimRawResourceRef: Int
    ) {
        // This is ignored while any stage plays, so a running sequence keeps its animations.
        if (binding.lottieViewStart.isAnimating) return
        if (binding.lottieViewLoop.isAnimating) return
        if (binding.lottieViewEnd.isAnimating) return

        binding.lottieViewStart.setAnimation(startAnimRawResourceRef)
        binding.lottieViewLoop.setAnimation(loopAnimRawResourceRef)
        binding.lottieViewEnd.setAnimation(endAnimRawResourceRef)
    }
}
