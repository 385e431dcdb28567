/*
 * Function object that passes a post id to the view model's next emoji handler.
 */
package family.kin.kin_app.ui.home.postdetails

class NextEmojiButtonCallback(private val viewModel: PostDetailsFragmentViewModel) :
    (String) -> Unit {
    override fun invoke(postId: String) {
        viewModel.onNextEmojiButtonClicked(postId)
    }
}
