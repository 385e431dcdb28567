/*
 * Turns the view model's onEditProfileClicked into a no-argument callback.
 */
package family.kin.kin_app.ui.home.memberprofile

class EditProfileClickedAction(private val receiver: MemberProfileFragmentViewModel) : () -> Unit {
    override fun invoke() {
        receiver.onEditProfileClicked()
    }
}
