/*
 * A second no-argument callback that also calls the view model's onSendFutureMessageClicked.
 */
package family.kin.kin_app.ui.home.memberprofile

class SendFutureMessageClickedAction2(private val receiver: MemberProfileFragmentViewModel) : () -> Unit {
    override fun invoke() {
        receiver.onSendFutureMessageClicked()
    }
}
