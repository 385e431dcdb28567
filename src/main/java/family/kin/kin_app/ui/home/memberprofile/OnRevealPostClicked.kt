/*
 * Passes a post id to the view model's onRevealPostClicked each time it is invoked.
 */
package family.kin.kin_app.ui.home.memberprofile

class OnRevealPostClicked(private val receiver: MemberProfileFragmentViewModel) : (String) -> Unit {
    override fun invoke(postId: String) {
        receiver.onRevealPostClicked(postId)
    }
}
