/*
 * Fades nullable views in and out through the view's property animator, and a null receiver is
 * ignored. Each preset only chooses 200, 500, 800 or 1200 ms and forwards to the show or hide
 * function. Showing makes the view visible at zero alpha and animates it up, while hiding animates
 * to zero and sets GONE or INVISIBLE when the fade ends.
 */
package family.kin.kinutils.extensions

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import androidx.core.view.isVisible

fun View?.showCrossFadeVeryShortAnimation(duration: Long = 200) = showCrossFadeAnimation(duration)

fun View?.showCrossFadeShortAnimation(duration: Long = 500) = showCrossFadeAnimation(duration)

fun View?.showCrossFadeMediumAnimation(duration: Long = 800) = showCrossFadeAnimation(duration)

fun View?.showCrossFadeLongAnimation(duration: Long = 1200) = showCrossFadeAnimation(duration)

fun View?.hideCrossFadeShortAnimation(duration: Long = 500) = hideCrossFadeAnimation(duration)

fun View?.hideInvisibleCrossFadeShortAnimation(duration: Long = 500) = hideCrossFadeAnimation(duration, visibilityAtEnd = View.INVISIBLE)

fun View?.hideCrossFadeMediumAnimation(duration: Long = 800) = hideCrossFadeAnimation(duration)

fun View?.hideCrossFadeLongAnimation(duration: Long = 1200) = hideCrossFadeAnimation(duration)

fun View?.showCrossFadeAnimation(
    duration: Long,
    finalAlpha: Float = 1f,
    listener: Animator.AnimatorListener? = null
) {
    if (this == null) return
    // A view that is already visible fades on from its current alpha and takes over any running
    // fade, so a repeated call never restarts the fade from zero alpha.
    if (this.isVisible) {
        // Swapping the listener drops the hide listener of a fade-out still running, so that
        // fade-out cannot hide the view afterwards.
        animate().setListener(null).alpha(finalAlpha).setDuration(duration).setListener(listener)
        return
    }
    // Alpha drops to zero before the view becomes visible, so it never shows at full opacity
    // first.
    alpha = 0f
    visibility = View.VISIBLE

    animate()
        .alpha(finalAlpha)
        .setDuration(duration)
        .setListener(listener)
}

fun View?.hideCrossFadeAnimation(
    duration: Long,
    initialAlpha: Float = 1f,
    visibilityAtEnd: Int = View.GONE,
    listener: Animator.AnimatorListener? = null
) {
    if (this == null) return
    // Any end state other than INVISIBLE or GONE makes the call do nothing.
    if (visibilityAtEnd != View.INVISIBLE && visibilityAtEnd != View.GONE) return
    if (this.visibility == View.INVISIBLE || this.visibility == View.GONE) return

    this.alpha = initialAlpha
    this.animate()
        .alpha(0f)
        .setDuration(duration)
        .setListener(
            listener ?: object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    this@hideCrossFadeAnimation.visibility = visibilityAtEnd
                }
            }
        )
}

fun View?.showOverlay() = showCrossFadeAnimation(100, 0.4f)

fun View?.hideOverlay() = hideCrossFadeAnimation(100, 0.4f, View.GONE)
