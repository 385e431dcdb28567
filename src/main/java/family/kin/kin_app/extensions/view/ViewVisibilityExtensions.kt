/*
 * Fades views in and out through two core routines, with presets that fix their durations. Showing
 * zeroes alpha, makes the view visible and animates to a target alpha. Hiding animates to zero
 * and, unless the caller supplies a listener, sets GONE or INVISIBLE when the fade ends. A null
 * view is ignored.
 */
package family.kin.kin_app.extensions.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * Cross fade functions
 */
fun View.showCrossFadeVeryShortAnimation(duration: Long = 200L) =
    showCrossFadeAnimation(duration)

fun View.showCrossFadeShortAnimation(duration: Long = 500L) =
    showCrossFadeAnimation(duration)

fun View.showCrossFadeMediumAnimation(duration: Long = 800L) =
    showCrossFadeAnimation(duration)

fun View.showCrossFadeLongAnimation(duration: Long = 1200L) = showCrossFadeAnimation(
    duration
)

fun View.hideCrossFadeVeryShortAnimation(duration: Long = 200L) =
    hideCrossFadeAnimation(duration)

fun View.hideCrossFadeShortAnimation(duration: Long = 500L) =
    hideCrossFadeAnimation(duration)

fun View.hideCrossFadeShortAnimation(duration: Long, visibilityAtEnd: Int) =
    hideCrossFadeAnimation(duration, visibilityAtEnd = visibilityAtEnd)

fun View.hideInvisibleCrossFadeShortAnimation(duration: Long = 500L) =
    hideCrossFadeAnimation(duration, visibilityAtEnd = View.INVISIBLE)

fun View.hideCrossFadeMediumAnimation(duration: Long = 800L) =
    hideCrossFadeAnimation(duration)

fun View.hideCrossFadeLongAnimation(duration: Long = 1200L) = hideCrossFadeAnimation(
    duration
)

/**
 * A supplied listener replaces the one that sets the end visibility, so the view stays visible at
 * alpha zero unless that listener hides it.
 */
fun View.hideCrossFadeVeryShortAnimation(
    duration: Long = 200L,
    listener: Animator.AnimatorListener?
) =
    hideCrossFadeAnimation(duration, listener = listener)

/**
 * Dims to 0.4 opacity over 100 ms. hideOverlay starts from the same 0.4, so the fade-out does not
 * jump.
 */
fun View.showOverlay() = showCrossFadeAnimation(100L, finalAlpha = 0.4f)

fun View.hideOverlay() =
    hideCrossFadeAnimation(100L, initialAlpha = 0.4f, visibilityAtEnd = View.GONE)

fun View?.showCrossFadeAnimation(
    duration: Long,
    finalAlpha: Float = 1.0f,
    listener: Animator.AnimatorListener? = null
) {
    this ?: return
    // Passing the listener, even null, replaces the hide routine's end listener. That is what
    // stops a running fade-out from setting GONE.
    if (this.visibility == View.VISIBLE) {
        // Already visible: only a fade-out under way is turned back, as its end would hide the view.
        animate().setListener(listener).alpha(finalAlpha).setDuration(duration)
        return
    }
    // Prepare animation to show view
    this.alpha = 0.0f
    this.visibility = View.VISIBLE
    animate()
        .alpha(finalAlpha)
        .setDuration(duration)
        .setListener(listener)
}

private fun View?.hideCrossFadeAnimation(
    duration: Long,
    initialAlpha: Float = 1.0f,
    visibilityAtEnd: Int = View.GONE,
    listener: Animator.AnimatorListener? = null
) {
    this ?: return
    // Any other end visibility, such as VISIBLE, makes the call a no-op.
    if (visibilityAtEnd != View.INVISIBLE && visibilityAtEnd != View.GONE) {
        return
    }
    // Views that are already hidden are left untouched, so no listener fires for them.
    if (this.visibility == View.INVISIBLE || this.visibility == View.GONE) {
        return
    }
    this.alpha = initialAlpha
    animate()
        .alpha(0.0f)
        .setDuration(duration)
        .setListener(listener ?: object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                this@hideCrossFadeAnimation.visibility = visibilityAtEnd
            }
        })
}
