/*
 * Function object that, when invoked, posts false to the view model's progress LiveData.
 */
package family.kin.kin_app.ui.home.postdetails

class DeletePostByIdProgressReset(
    private val viewModel: PostDetailsFragmentViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel._isProgressDisplayedLiveData.postValue(false)
    }

}
