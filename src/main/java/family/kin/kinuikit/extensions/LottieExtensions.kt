/*
 * Extension functions that attach a Lottie animator listener to run a caller block on chosen
 * events: start and every repeat, end only, or repeat only. All other callbacks are left empty.
 */
package family.kin.kinuikit.extensions

import android.animation.Animator
import com.airbnb.lottie.LottieAnimationView
import timber.log.Timber

/**
 * Runs block when the animation starts and again on every repeat, so a looping animation triggers
 * it once per cycle, including the first.
 */
fun LottieAnimationView.setOnAnimationStartAndRepeatListener(block: () -> Unit) {
    addAnimatorListener(object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {
            block()
        }

        override fun onAnimationEnd(animation: Animator) {}

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationStart(animation: Animator) { block() }
    })
}

/**
 * Each call adds another listener and keeps earlier ones, so calling it twice runs both blocks
 * when the animation ends.
 */
fun LottieAnimationView.setOnAnimationEndListener(block: () -> Unit) {
    addAnimatorListener(object : Animator.AnimatorListener {

        override fun onAnimationEnd(animation: Animator) {
            Timber.i("Test", ("onAnimationEnd called"))
            block()
        }

        override fun onAnimationStart(animation: Animator) {}

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationRepeat(animation: Animator) {}
    })
}

fun LottieAnimationView.setOnAnimationRepeatListener(block: () -> Unit) {
    addAnimatorListener(object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {
            Timber.i("Test", ("onAnimationRepeat called"))
            block()
        }

        override fun onAnimationEnd(animation: Animator) {}

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationStart(animation: Animator) {}
    })
}
