/*
 * Restores the last deleted comment through the use case; on success it is added back locally and
 * the list is redrawn without scrolling.
 */
package family.kin.kin_app.ui.home.postdetails

import family.kin.kin_app.states.Resource
import family.kin.kin_app.ui.home.postdetails.PostDetailsFragmentViewModel.PostDetailsUiScrollBehaviour

internal suspend fun PostDetailsFragmentViewModel.undoCommentDeletionAction() {
    // With no remembered deletion, the call does nothing.
    lastDeletedComment?.let {
        when (val result = commentUsecase.invokeUndoDelete(it.id)) {
            is Resource.Failure -> errorMapper.map(result, undoCommentDeletionErrorHandler())
            is Resource.Success -> {
                dataContainer = dataContainer.appendFromUndo(it)
                val model = dataContainer.toUiContentModel(
                    paginationHelper.lastPagePulled == 0,
                    scrollBehaviour = PostDetailsUiScrollBehaviour.None()
                )
                lastAdapterPosition = model.list.size
                _uiContentLiveData.postValue(model)
                // Cleared only on success, so after a failed undo a later call tries the same
                // comment again.
                lastDeletedComment = null
            }
            else -> Unit
        }
    }
}
