/*
 * Passes the id of a clicked post to the view model's onPostClicked as a callback.
 */
package family.kin.kin_app.ui.home.memberprofile

class OnPostClicked(private val receiver: MemberProfileFragmentViewModel) : (String) -> Unit {
    override fun invoke(postId: String) {
        receiver.onPostClicked(postId)
    }
}
