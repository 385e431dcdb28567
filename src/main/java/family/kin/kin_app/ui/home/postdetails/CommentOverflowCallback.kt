/*
 * Function object that hands a clicked comment id to the view model's comment overflow handler.
 */
package family.kin.kin_app.ui.home.postdetails

class CommentOverflowCallback(private val viewModel: PostDetailsFragmentViewModel) :
    (String) -> Unit {
    override fun invoke(commentId: String) {
        viewModel.onCommentOverflowButtonClicked(commentId)
    }
}
