/*
 * Saves an edit to the comment selected by beingEditedCommentId. A missing comment or blank text
 * is logged and reported as a default error before anything else happens. Otherwise the trimmed
 * text goes to commentUsecase. On success the container is updated and the list is reposted,
 * scrolled to the edited comment.
 */
package family.kin.kin_app.ui.home.postdetails

import family.kin.kin_app.states.Resource
import family.kin.kin_app.ui.common.generic.ErrorEventModel
import family.kin.kin_app.ui.common.generic.model.GenericAdapterModel
import family.kin.kin_app.ui.home.postdetails.PostDetailsFragmentViewModel.EventModel
import family.kin.kin_app.ui.home.postdetails.PostDetailsFragmentViewModel.PostDetailsUiScrollBehaviour
import family.kin.kin_app.util.Event

suspend fun PostDetailsFragmentViewModel.editComment(input: String) {
    // The lookup fails if beingEditedCommentId is null or that comment is no longer in the
    // container.
    val beingEditedComment = dataContainer.comments.firstOrNull { it.id == beingEditedCommentId }
    if(beingEditedComment == null) {
        nonFatalLogger.log(Throwable("editComment // beingEditedComment == null"))
        errorMapper.mapWithDefaultError {
            _errorEventModelLiveData.postValue(Event(ErrorEventModel.ErrorEvent(it)))
        }
        return
    }
    // Trimming first means input such as "  hi " is sent as "hi".
    val trimmedInput = input.trim()
    if(trimmedInput.isBlank()) {
        nonFatalLogger.log(Throwable("editComment // trimmedInput is blank"))
        errorMapper.mapWithDefaultError {
            _errorEventModelLiveData.postValue(Event(ErrorEventModel.ErrorEvent(it)))
        }
        return
    }
    // Progress is only shown once both checks have passed, so early returns never leave it on.
    _isProgressDisplayedLiveData.postValue(true)
    when(val resource = commentUsecase.invokeEdit(
        commentId = beingEditedComment.id,
        content = trimmedInput
    )) {
        is Resource.Failure -> {
            errorMapper.map(resource) {
                _errorEventModelLiveData.postValue(Event(ErrorEventModel.ErrorEvent(it)))
            }
        }
        is Resource.Success -> {
            // Cleared only on success, so after a failure the same comment stays selected for
            // another attempt.
            beingEditedCommentId = null
            dataContainer = dataContainer.replaceComment(resource.data).first

            // This first model is built only to find the edited comment's adapter position.
            // indexOfFirst gives -1 if no Comment item matches.
            val index = dataContainer.toUiContentModel(
                pageLimitReached = paginationHelper.lastPagePulled == 0,
                scrollBehaviour = PostDetailsUiScrollBehaviour.None()
            ).list.indexOfFirst {
                it is GenericAdapterModel.Comment && it.comment.id == resource.data.id
            }

            // Built again with Index scroll behaviour so the list moves to that comment, e.g.
            // position 3.
            val uiModel = dataContainer.toUiContentModel(
                pageLimitReached = paginationHelper.lastPagePulled == 0,
                scrollBehaviour = PostDetailsUiScrollBehaviour.Index(index)
            )
            lastAdapterPosition = uiModel.list.size
            _uiContentLiveData.postValue(uiModel)
            _eventModelLiveData.postValue(Event(EventModel.OnCommentEdited(postId)))
        }
    }
}
