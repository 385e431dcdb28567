/*
 * A second no-argument callback that also calls the view model's onEditProfileClicked.
 */
package family.kin.kin_app.ui.home.memberprofile

class EditProfileClickedAction2(private val receiver: MemberProfileFragmentViewModel) : () -> Unit {
    override fun invoke() {
        receiver.onEditProfileClicked()
    }
}
