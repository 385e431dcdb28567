/*
 * A second no-argument callback that also calls the view model's onAddDOBClicked.
 */
package family.kin.kin_app.ui.home.memberprofile

class AddDobClickedAction2(private val receiver: MemberProfileFragmentViewModel) : () -> Unit {
    override fun invoke() {
        receiver.onAddDOBClicked()
    }
}
