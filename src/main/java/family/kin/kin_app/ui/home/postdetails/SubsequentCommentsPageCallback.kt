/*
 * When invoked, asks the view model to load the next page of comments.
 */
package family.kin.kin_app.ui.home.postdetails

class SubsequentCommentsPageCallback(private val viewModel: PostDetailsFragmentViewModel) :
    () -> Unit {
    override fun invoke() {
        viewModel.getSubsequentCommentsPage()
    }
}
