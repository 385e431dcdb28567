/*
 * A shared, stateless no-argument callback that does nothing when invoked.
 */
package family.kin.kin_app.ui.home

internal object SetUpBarsNoOpAction2 : () -> Unit {
    override fun invoke() {
        // do nothing
    }

}
