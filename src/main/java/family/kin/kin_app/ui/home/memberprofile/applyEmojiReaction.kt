/*
 * Toggles an emoji reaction on a post by updating the cached post and posting new UI content
 * first, then calling the add or remove use case.
 */
package family.kin.kin_app.ui.home.memberprofile

import family.kin.kin_app.kindomain.model.KinEmojiType

internal suspend fun MemberProfileFragmentViewModel.applyEmojiReaction(
    isSelectedAfterClick: Boolean,
    kinType: KinEmojiType,
    postId: String,
) {
    // A null reaction clears the reaction from the post.
    val reactionType = if (isSelectedAfterClick) {
        kinType.hiphenisedName
    } else {
        null
    }

    // If the post id is unknown or the copy returns null, nothing changes and no use case runs.
    val post = dataContainer.postMobileModelList.find { it.id == postId } ?: return
    val updatedPostMobileModel = post.copyWithUpdatedReaction(newReaction = reactionType) ?: return

    dataContainer = dataContainer.copyWithNewPost(updatedPostMobileModel)

    _uiContentLiveData.postValue(dataContainer.toUiContentModel())

    if (!isSelectedAfterClick) {
        removeReactionFromPostUsecase(postId)
    } else {
        addReactionToPostUsecase(postId, kinType.hiphenisedName)
    }
}
