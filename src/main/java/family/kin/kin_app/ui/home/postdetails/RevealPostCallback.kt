/*
 * Forwards a post id to the view model when the reveal action is clicked.
 */
package family.kin.kin_app.ui.home.postdetails

class RevealPostCallback(private val viewModel: PostDetailsFragmentViewModel) :
    (String) -> Unit {
    override fun invoke(postId: String) {
        viewModel.onRevealPostClicked(postId)
    }
}
