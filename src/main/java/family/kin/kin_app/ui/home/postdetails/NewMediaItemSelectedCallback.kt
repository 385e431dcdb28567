/*
 * Forwards a post id and the newly selected media index to the view model.
 */
package family.kin.kin_app.ui.home.postdetails

class NewMediaItemSelectedCallback(private val viewModel: PostDetailsFragmentViewModel) :
    (String, Int) -> Unit {
    override fun invoke(postId: String, index: Int) {
        viewModel.onNewMediaItemSelected(postId, index)
    }
}
