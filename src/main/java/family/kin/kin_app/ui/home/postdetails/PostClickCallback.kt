/*
 * Forwards the post id of a tapped post to the view model.
 */
package family.kin.kin_app.ui.home.postdetails

class PostClickCallback(private val viewModel: PostDetailsFragmentViewModel) :
    (String) -> Unit {
    override fun invoke(postId: String) {
        viewModel.onPostClicked(postId)
    }
}
