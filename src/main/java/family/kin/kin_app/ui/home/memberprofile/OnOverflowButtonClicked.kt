/*
 * Passes a post id through to the view model's onOverflowButtonClicked as a callback.
 */
package family.kin.kin_app.ui.home.memberprofile

class OnOverflowButtonClicked(private val receiver: MemberProfileFragmentViewModel) : (String) -> Unit {
    override fun invoke(postId: String) {
        receiver.onOverflowButtonClicked(postId)
    }
}
