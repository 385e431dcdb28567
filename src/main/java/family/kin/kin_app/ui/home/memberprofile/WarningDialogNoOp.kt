/*
 * A single shared () -> Unit instance whose invocation does nothing.
 */
package family.kin.kin_app.ui.home.memberprofile

internal object WarningDialogNoOp : () -> Unit {
    override fun invoke() {
        // noop
    }
}
