/*
 * Reports a comment with a trimmed message and, on success, drops it from the local data and
 * redraws the list. Failures go through errorMapper, whose action posts an ErrorEvent; any other
 * Resource state does nothing.
 */
package family.kin.kin_app.ui.home.postdetails

import family.kin.kin_app.states.Resource
import family.kin.kin_app.ui.common.generic.ErrorEventModel
import family.kin.kin_app.ui.home.postdetails.PostDetailsFragmentViewModel.EventModel
import family.kin.kin_app.ui.home.postdetails.PostDetailsFragmentViewModel.PostDetailsUiScrollBehaviour
import family.kin.kin_app.util.Event

internal suspend fun PostDetailsFragmentViewModel.reportCommentAction(
    message: String,
    commentId: String
) = when (val result = commentUsecase.invokeReportComment(
    commentId,
    message.trim()
)) {
    is Resource.Failure -> errorMapper.map(
        failure = result,
        action = {
            _errorEventModelLiveData.postValue(
                Event(
                    ErrorEventModel.ErrorEvent(it)
                )
            )
        }
    )
    is Resource.Success -> {
        // Only the updated container is kept; the second value that removeComment returns is
        // discarded.
        val (datContainer, _) = dataContainer.removeComment(commentId)
        dataContainer = datContainer
        val model = dataContainer.toUiContentModel(
            pageLimitReached = paginationHelper.lastPagePulled == 0,
            scrollBehaviour = PostDetailsUiScrollBehaviour.None()
        )
        // Stores the new list size, which is one past the last adapter position.
        lastAdapterPosition = model.list.size
        _uiContentLiveData.postValue(model)
        _eventModelLiveData.postValue(Event(EventModel.OnCommentReported(postId)))
        Unit
    }
    else -> Unit
}
