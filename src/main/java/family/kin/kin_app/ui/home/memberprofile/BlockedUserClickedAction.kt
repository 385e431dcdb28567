/*
 * Turns the view model's onBlockedUserClicked into a no-argument callback.
 */
package family.kin.kin_app.ui.home.memberprofile

class BlockedUserClickedAction(private val receiver: MemberProfileFragmentViewModel) : () -> Unit {
    override fun invoke() {
        receiver.onBlockedUserClicked()
    }
}
