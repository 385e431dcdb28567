/*
 * Forwards a comments tap on a post ID to onCommentsClicked.
 */
package family.kin.kin_app.ui.home.post

class CommentsClickListener(private val viewModel: PostFragmentViewModel) : (String) -> Unit {
    override fun invoke(postId: String) {
        viewModel.onCommentsClicked(postId)
    }
}
