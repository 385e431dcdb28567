/*
 * Forwards a tap on a post ID to onPostClicked.
 */
package family.kin.kin_app.ui.home.post

class PostClickListener(private val viewModel: PostFragmentViewModel) : (String) -> Unit {
    override fun invoke(postId: String) {
        viewModel.onPostClicked(postId)
    }
}
