/*
 * Function object that hands a clicked post id to the view model's post overflow handler.
 */
package family.kin.kin_app.ui.home.postdetails

class CommentListPostOverflowCallback(private val viewModel: PostDetailsFragmentViewModel) :
    (String) -> Unit {
    override fun invoke(postId: String) {
        viewModel.onPostOverflowButtonClicked(postId)
    }
}
