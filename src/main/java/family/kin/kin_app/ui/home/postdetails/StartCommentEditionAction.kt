/*
 * Starts editing a comment found by its id: it posts the comment's text, records the id as being
 * edited, and redraws the list scrolled just past that comment. Nothing happens if the comment is
 * missing or has no content.
 */
package family.kin.kin_app.ui.home.postdetails

import family.kin.kin_app.ui.common.generic.model.GenericAdapterModel
import family.kin.kin_app.ui.home.postdetails.PostDetailsFragmentViewModel.EventModel
import family.kin.kin_app.ui.home.postdetails.PostDetailsFragmentViewModel.PostDetailsUiScrollBehaviour
import family.kin.kin_app.util.Event

internal suspend fun PostDetailsFragmentViewModel.startCommentEditionAction(commentId: String) {
    dataContainer.comments.firstOrNull { it.id == commentId }?.let {
        it.content?.let { content ->
            _eventModelLiveData.postValue(
                Event(
                    EventModel.OnCommentEditionStarted(
                        content
                    )
                )
            )
            beingEditedCommentId = commentId
            // scroll to the position after the comment being edited
            var model = dataContainer.toUiContentModel(
                pageLimitReached = paginationHelper.lastPagePulled == 0,
                scrollBehaviour = PostDetailsUiScrollBehaviour.None()
            )
            // The model is built once to find the comment's row, then rebuilt below with the
            // scroll target.
            var index = model.list.indexOfFirst { m ->
                m is GenericAdapterModel.Comment &&
                    m.comment.id == commentId
            }
            // Targets the row after the comment unless that comment is last: with 5 rows, a
            // comment at 2 gives 3, and one at 4 stays 4.
            index += if (model.list.lastIndex == index) {
                0
            } else {
                1
            }
            model = dataContainer.toUiContentModel(
                pageLimitReached = paginationHelper.lastPagePulled == 0,
                scrollBehaviour = PostDetailsUiScrollBehaviour.Index(index)
            )
            _uiContentLiveData.postValue(model)
        }
    }
}
