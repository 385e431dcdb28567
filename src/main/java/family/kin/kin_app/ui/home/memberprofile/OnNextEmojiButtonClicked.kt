/*
 * Passes a post id through to the view model's onNextEmojiButtonClicked as a callback.
 */
package family.kin.kin_app.ui.home.memberprofile

class OnNextEmojiButtonClicked(private val receiver: MemberProfileFragmentViewModel) : (String) -> Unit {
    override fun invoke(postId: String) {
        receiver.onNextEmojiButtonClicked(postId)
    }
}
