/*
 * Wraps the view model's onAddDOBClicked as a no-argument callback.
 */
package family.kin.kin_app.ui.home.memberprofile

class AddDobClickedAction(private val receiver: MemberProfileFragmentViewModel) : () -> Unit {
    override fun invoke() {
        receiver.onAddDOBClicked()
    }
}
