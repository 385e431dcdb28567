/*
 * Wraps ViewPropertyAnimator's four-callback listener so that callers supply only an end action.
 */
package family.kin.kin_app.extensions.view

import android.animation.Animator
import android.view.ViewPropertyAnimator

fun ViewPropertyAnimator.addOnAnimationEndListener(block: () -> Unit) {
    // This replaces any listener already set on the animator.
    this.setListener(object : Animator.AnimatorListener {
        override fun onAnimationRepeat(p0: Animator) {
        }

        override fun onAnimationEnd(p0: Animator) {
            block.invoke()
        }

        override fun onAnimationCancel(p0: Animator) {
        }

        override fun onAnimationStart(p0: Animator) {
        }

    })

}
