/*
 * A main-thread coroutine scope tied to a View. When the view detaches, its jobs are cancelled,
 * the listener removes itself, and the view tag under R.string.view_coroutine_scope is cleared.
 */
package family.kin.kin_app.extensions

import android.view.View
import family.kin.kin_app.R
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

internal class ViewCoroutineScope : CoroutineScope, View.OnAttachStateChangeListener {
    /**
     * SupervisorJob keeps one failing child from cancelling the others.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main

    override fun onViewAttachedToWindow(view: View) = Unit

    override fun onViewDetachedFromWindow(view: View) {
        coroutineContext.cancel()
        view.removeOnAttachStateChangeListener(this)

        with(R.string.view_coroutine_scope) {
            view.setTag(this, null)
        }
    }
}
