/*
 * Forwards a next-emoji tap for a post ID to onNextEmojiButtonClicked.
 */
package family.kin.kin_app.ui.home.post

class NextEmojiButtonClickListener(private val viewModel: PostFragmentViewModel) : (String) -> Unit {
    override fun invoke(postId: String) {
        viewModel.onNextEmojiButtonClicked(postId)
    }
}
