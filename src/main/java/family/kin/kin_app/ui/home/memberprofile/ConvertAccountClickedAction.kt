/*
 * Turns the view model's onConvertAccountClicked into a no-argument callback.
 */
package family.kin.kin_app.ui.home.memberprofile

class ConvertAccountClickedAction(private val receiver: MemberProfileFragmentViewModel) : () -> Unit {
    override fun invoke() {
        receiver.onConvertAccountClicked()
    }
}
