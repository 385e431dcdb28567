/*
 * When invoked, clears the pagination pulling flag and posts false so the progress indicator
 * hides.
 */
package family.kin.kin_app.ui.home.postdetails

class CreateCommentFinishedCallback(private val viewModel: PostDetailsFragmentViewModel) :
    () -> Unit {
    override fun invoke() {
        viewModel.paginationHelper.pulling = false
        viewModel._isProgressDisplayedLiveData.postValue(false)
    }
}
