/*
 * Singleton zero-argument callback that does nothing when invoked.
 */
package family.kin.kin_app.ui.chat.displaysinglechannel

import kotlin.Unit

internal object NoOpAction : (() -> Unit) {
    override fun invoke() = Unit
}
