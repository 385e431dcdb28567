/*
 * Decides which overflow options a comment gets: it finds the comment, loads the current family,
 * and posts an event saying whether the current user is that family's admin and whether they wrote
 * the comment.
 */
package family.kin.kin_app.ui.home.postdetails

import family.kin.kin_app.ui.home.postdetails.PostDetailsFragmentViewModel.EventModel
import family.kin.kin_app.util.Event

internal suspend fun PostDetailsFragmentViewModel.commentOverflowButtonClicked(commentId: String) {
    val currentUser = dataContainer.currentUser
    val comment = dataContainer.comments.find { it.id == commentId }
        ?: return
    val familyBlockResource = familyUsecase.getCurrentFamily()
    // Anything but a successful result with a family falls back to the default error
    val family = familyBlockResource.getOrNull()?.data
    if (family == null) {
        errorMapper.mapWithDefaultError(ShowCommentOverflowError(this@commentOverflowButtonClicked))
        return
    }
    // Admin rights are checked against the id of the family that was just fetched.
    val userIsAdmin = currentUser.isAdminOfFamily(family.id)
    val currentUserIsAuthor = comment.ownerId == currentUser.id
    _eventModelLiveData.postValue(
        Event(EventModel.OnCommentOverflowButtonDataReady(
            commentId = comment.id,
            isUserAdmin = userIsAdmin,
            isOwnUsersComment = currentUserIsAuthor
        ))
    )
}
