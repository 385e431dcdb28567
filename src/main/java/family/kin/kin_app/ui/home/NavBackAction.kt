/*
 * Wraps another no-argument callback and runs it unchanged each time it is invoked.
 */
package family.kin.kin_app.ui.home

internal class NavBackAction(
    private val actionOnNavBackFromPostFillFormFragment: () -> Unit
) : () -> Unit {
    override fun invoke() {
        actionOnNavBackFromPostFillFormFragment.invoke()
    }
}
