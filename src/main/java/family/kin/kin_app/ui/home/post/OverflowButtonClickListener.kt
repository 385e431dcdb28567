/*
 * Forwards an overflow button tap for a post ID to onOverflowButtonClicked.
 */
package family.kin.kin_app.ui.home.post

class OverflowButtonClickListener(private val viewModel: PostFragmentViewModel) : (String) -> Unit {
    override fun invoke(postId: String) {
        viewModel.onOverflowButtonClicked(postId)
    }
}
