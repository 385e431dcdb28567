/*
 * Calls the activity's onNavMessagesSelected handler each time it is invoked.
 */
package family.kin.kin_app.ui.home

internal class MessagesSelectedAction(private val activity: HomeActivity) : () -> Unit {
    override fun invoke() {
        activity.onNavMessagesSelected()
    }

}
