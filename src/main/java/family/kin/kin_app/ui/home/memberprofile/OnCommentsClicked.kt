/*
 * Passes the id of a clicked post to the view model's onCommentsClicked.
 */
package family.kin.kin_app.ui.home.memberprofile

class OnCommentsClicked(private val receiver: MemberProfileFragmentViewModel) : (String) -> Unit {
    override fun invoke(postId: String) {
        receiver.onCommentsClicked(postId)
    }
}
