/*
 * Forwards a reaction tap, with its post ID and integer pair, to onEmojiButtonClicked.
 */
package family.kin.kin_app.ui.home.post

class EmojiButtonClickListener(private val viewModel: PostFragmentViewModel) :
    (String, Pair<Int, Int>) -> Unit {
    override fun invoke(postId: String, reaction: Pair<Int, Int>) {
        viewModel.onEmojiButtonClicked(postId, reaction)
    }
}
