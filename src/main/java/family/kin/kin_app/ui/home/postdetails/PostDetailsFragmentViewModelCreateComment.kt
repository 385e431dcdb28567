/*
 * Creates a comment on the view model's current post after trimming the input. Blank input is
 * logged as non-fatal and reported as a default error. Otherwise progress is shown and the use
 * case runs. Failures map to an error event, while success appends the comment and posts a rebuilt
 * list that scrolls to the end, followed by an OnCommentCreated event.
 */
package family.kin.kin_app.ui.home.postdetails

import family.kin.kin_app.states.Resource
import family.kin.kin_app.ui.common.generic.ErrorEventModel
import family.kin.kin_app.util.Event

suspend fun PostDetailsFragmentViewModel.createComment(input: String) {
    val trimmedInput = input.trim()
    // Because trimming runs first, input made only of spaces or newlines ends here and is never
    // sent.
    if (trimmedInput.isBlank()) {
        nonFatalLogger.log(Throwable("createComment // trimmedInput is blank"))
        errorMapper.mapWithDefaultError {
            _errorEventModelLiveData.postValue(Event(ErrorEventModel.ErrorEvent(it)))
        }
        return
    }
    _isProgressDisplayedLiveData.postValue(true)
    val createdCommentResource =
        commentUsecase.invokeCreate(postId, trimmedInput)
    if (createdCommentResource is Resource.Failure) {
        errorMapper.map(createdCommentResource, {
            _errorEventModelLiveData.postValue(Event(ErrorEventModel.ErrorEvent(it)))
        })
    } else if (createdCommentResource is Resource.Success) {
        dataContainer =
            dataContainer.appendComment(createdCommentResource.data!!)
        val uiContentModel = dataContainer.toUiContentModel(
            paginationHelper.lastPagePulled == 0,
            PostDetailsFragmentViewModel.PostDetailsUiScrollBehaviour.End()
        )
        // The list size is one past the last index, so a list of 12 items stores 12.
        lastAdapterPosition = uiContentModel.list.size
        _uiContentLiveData.postValue(uiContentModel)
        _eventModelLiveData.postValue(Event(PostDetailsFragmentViewModel.EventModel.OnCommentCreated(
            postId)
        ))
    }
}
