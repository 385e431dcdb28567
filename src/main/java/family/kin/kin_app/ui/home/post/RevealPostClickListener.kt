/*
 * Forwards a reveal tap for a post ID to onRevealPostClicked.
 */
package family.kin.kin_app.ui.home.post

class RevealPostClickListener(private val viewModel: PostFragmentViewModel) : (String) -> Unit {
    override fun invoke(postId: String) {
        viewModel.onRevealPostClicked(postId)
    }
}
