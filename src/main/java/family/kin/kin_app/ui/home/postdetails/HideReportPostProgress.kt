/*
 * Returns a callback that hides the report progress indicator when it runs.
 */
package family.kin.kin_app.ui.home.postdetails

internal fun PostDetailsFragmentViewModel.hideReportPostProgress(): () -> Unit = {
    _isProgressDisplayedLiveData.postValue(false)
}
