/*
 * Toggles a post reaction locally first and republishes the UI content, then sends the matching
 * add or remove reaction request.
 */
package family.kin.kin_app.ui.home.postdetails

import family.kin.kin_app.kindomain.model.KinEmojiType
import family.kin.kin_app.ui.home.postdetails.PostDetailsFragmentViewModel.PostDetailsUiScrollBehaviour

internal suspend fun PostDetailsFragmentViewModel.emojiEmission(isSelectedAfterClick: Boolean, kinType: KinEmojiType, postId: String) {
        // Deselecting stores a null reaction, and selecting stores the type's hiphenisedName.
        val hiphenisedName =
            if (isSelectedAfterClick) kinType.hiphenisedName else null
        val updatedPost =
            dataContainer.currentPost.copyWithUpdatedReaction(newReaction = hiphenisedName)
        // The container is replaced before toUiContentModel runs, so the posted content shows the
        // new reaction before the usecase call starts.
        dataContainer = dataContainer.copyWithNewPost(updatedPost)
        _uiContentLiveData.postValue(dataContainer.toUiContentModel(
            pageLimitReached = paginationHelper.lastPagePulled == 0,
            scrollBehaviour = PostDetailsUiScrollBehaviour.None()
        ))
        if (!isSelectedAfterClick)
            removeReactionFromPostUsecase.invoke(postId)
        else
            addReactionToPostUsecase.invoke(postId, kinType.hiphenisedName)
    }
