/*
 * Shows progress, then reports the post and posts OnPostReported on success or an error event on
 * failure.
 */
package family.kin.kin_app.ui.home.postdetails

import family.kin.kin_app.states.Resource
import family.kin.kin_app.ui.home.postdetails.PostDetailsFragmentViewModel.EventModel
import family.kin.kin_app.util.Event

internal suspend fun PostDetailsFragmentViewModel.reportPostAction(
    postId: String,
    message: String
) {
    // Nothing here clears the progress flag; hideReportPostProgress returns the callback that
    // does.
    _isProgressDisplayedLiveData.postValue(true)
    when (val result = reportPostUsecase.invoke(
        postId,
        message
    )) {
        is Resource.Failure -> emitError(result)
        is Resource.Success -> _eventModelLiveData.postValue(
            Event(
                EventModel.OnPostReported(
                    postId
                )
            )
        )
        else -> Unit
    }
}
