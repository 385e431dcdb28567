/*
 * Hands a post id and an emoji Int pair, unchanged, to the view model's onEmojiButtonClicked.
 */
package family.kin.kin_app.ui.home.memberprofile

class OnEmojiButtonClicked(private val receiver: MemberProfileFragmentViewModel) : (String, Pair<Int, Int>) -> Unit {
    override fun invoke(postId: String, emoji: Pair<Int, Int>) {
        receiver.onEmojiButtonClicked(postId, emoji)
    }
}
