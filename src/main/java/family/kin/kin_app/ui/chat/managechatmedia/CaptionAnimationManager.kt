/*
 * Decides whether a caption should slide up when the keyboard opens or back down when it closes.
 * It remembers where the caption sits and whether an animation is running. Each keyboard event
 * goes to `getRequiresAnimationResult`, and the caller must attach the returned listener to its
 * animator, because only that listener sets and clears the busy flag. Instances come only from
 * `create()`, which starts with the caption at the bottom and nothing running.
 */
package family.kin.kin_app.ui.chat.managechatmedia

import android.animation.Animator

class CaptionAnimationManager private constructor(
    private var isAnimationTakingPlace: Boolean,
    private var isCaptionPositionAtBottom: Boolean,
    private var keyboardHeightPx : Int = 0,
) {

    companion object {
        fun create() = CaptionAnimationManager(
            isAnimationTakingPlace = false,
            isCaptionPositionAtBottom = true,
        )
    }

    /**
     * Example: with a cached keyboard height of 800 and `subtractedHeightsPx` of 200, an open
     * event returns a shift of -600 px and the next close event returns +600 px.
     */
    fun getRequiresAnimationResult(
        keyboardHeight : Int,
        keyboardOpen : Boolean,
        subtractedHeightsPx : Int,
    ): Result {
        // While an animation runs, keyboard events are ignored and the position state stays
        // unchanged.
        if (isAnimationTakingPlace) {
            return Result.DoNothing
        } else {
            isAnimationTakingPlace = false
        }

        // The first nonzero height is cached, and every later `keyboardHeight` argument is
        // ignored.
        if (keyboardHeightPx == 0 ) {
            keyboardHeightPx = keyboardHeight
        }

        // A height of zero means none is known yet, so nothing can be computed.
        if (keyboardHeightPx == 0) {
            return Result.DoNothing
        }

        val currentHeightDiffPx = keyboardHeightPx - subtractedHeightsPx

        if (keyboardOpen) {
            if (isCaptionPositionAtBottom) {
                // The position flips as soon as the result is returned, so repeated open events
                // get `DoNothing` even before the animation starts.
                isCaptionPositionAtBottom = false
                return Result.Animate(
                    yTranslationPx = -currentHeightDiffPx,
                    animationListener = getAnimationListener(),
                )
            } else {
                return Result.DoNothing
            }
        } else {
            if (isCaptionPositionAtBottom) {
                return Result.DoNothing
            }
            isCaptionPositionAtBottom = true
            return Result.Animate(
                yTranslationPx = currentHeightDiffPx,
                animationListener = getAnimationListener(),
            )
        }
    }

    /**
     * Builds a new listener on each call. Both of its callbacks write this manager's busy flag.
     */
    fun getAnimationListener() : AnimationListener = AnimationListener(
        onStart = {
            isAnimationTakingPlace = true
        },
        onEnd = {
            isAnimationTakingPlace = false
        },
    )

    sealed class Result {
        object DoNothing : Result()

        class Animate(
            val yTranslationPx : Int,
            val animationListener : Animator.AnimatorListener,
        ) : Result()
    }

    class AnimationListener(
        private val onStart : () -> Unit,
        private val onEnd : () -> Unit,
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            onStart()
        }

        override fun onAnimationEnd(animation: Animator) {
            onEnd()
        }

        /**
         * Cancelling or repeating an animation leaves the busy flag as it is.
         */
        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationRepeat(animation: Animator) {}
    }
}
