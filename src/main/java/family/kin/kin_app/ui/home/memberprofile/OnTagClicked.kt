/*
 * Passes the clicked tag string to the view model's onTagClicked.
 */
package family.kin.kin_app.ui.home.memberprofile

class OnTagClicked(private val receiver: MemberProfileFragmentViewModel) : (String) -> Unit {
    override fun invoke(tag: String) {
        receiver.onTagClicked(tag)
    }
}
