/*
 * Dialog action for the report warning; invoking it does nothing.
 */
package family.kin.kin_app.ui.chat.displaysinglechannel

internal object OnReportClickedWarningDialogAction : () -> Unit {
    override fun invoke() {}
}
