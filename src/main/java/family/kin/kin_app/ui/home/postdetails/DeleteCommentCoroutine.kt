/*
 * Deletes a comment through commentUsecase. On failure it posts a mapped error event. On success
 * it removes the comment from dataContainer, rebuilds the list model, posts it and then posts an
 * OnCommentDeleted event for the post. Progress is switched on here but never switched off in this
 * function.
 */
package family.kin.kin_app.ui.home.postdetails

import family.kin.kin_app.states.Resource
import family.kin.kin_app.ui.common.generic.ErrorEventModel
import family.kin.kin_app.ui.home.postdetails.PostDetailsFragmentViewModel.EventModel
import family.kin.kin_app.ui.home.postdetails.PostDetailsFragmentViewModel.PostDetailsUiScrollBehaviour
import family.kin.kin_app.util.Event

suspend fun PostDetailsFragmentViewModel.deleteComment(commentId: String) {
    _isProgressDisplayedLiveData.postValue(true)
    when(val resource = commentUsecase.invokeDelete(commentId)) {
        is Resource.Failure -> {
            errorMapper.map(resource) {
                _errorEventModelLiveData.postValue(Event(ErrorEventModel.ErrorEvent(it)))
            }
        }
        is Resource.Success -> {
            // Captured before removal so the deleted comment stays available afterwards; it is
            // null if no comment in the container has this id.
            lastDeletedComment = dataContainer.comments.firstOrNull { it.id == commentId }
            // removeComment returns a pair, and only its first part, the updated container, is
            // kept.
            dataContainer = dataContainer.removeComment(commentId).first
            // pageLimitReached is true only when lastPagePulled is 0, and the None scroll
            // behaviour leaves the list position unchanged.
            val newUiModel = dataContainer.toUiContentModel(
                pageLimitReached = paginationHelper.lastPagePulled == 0,
                scrollBehaviour = PostDetailsUiScrollBehaviour.None()
            )
            // Set to the new list size, so if 12 items remain after the removal it becomes 12.
            lastAdapterPosition = newUiModel.list.size
            _uiContentLiveData.postValue(newUiModel)

            _eventModelLiveData.postValue(Event(EventModel.OnCommentDeleted(postId)))
        }
    }
}
