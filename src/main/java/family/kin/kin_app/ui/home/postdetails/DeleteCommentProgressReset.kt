/*
 * Function object that hides progress by posting false to the post-details view model.
 */
package family.kin.kin_app.ui.home.postdetails

class DeleteCommentProgressReset(private val viewModel: PostDetailsFragmentViewModel): () -> Unit {
    override fun invoke() {
        viewModel._isProgressDisplayedLiveData.postValue(false)
    }
}
