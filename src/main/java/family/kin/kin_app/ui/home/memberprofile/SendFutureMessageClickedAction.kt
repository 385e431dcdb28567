/*
 * Turns the view model's onSendFutureMessageClicked into a no-argument callback.
 */
package family.kin.kin_app.ui.home.memberprofile

class SendFutureMessageClickedAction(private val receiver: MemberProfileFragmentViewModel) : () -> Unit {
    override fun invoke() {
        receiver.onSendFutureMessageClicked()
    }
}
