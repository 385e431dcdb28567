/*
 * Applies a reaction change to one post: the cached post list and the UI are updated first, then
 * the add or remove use case runs. If no post has postId, or copyWithUpdatedReaction returns null,
 * nothing changes and no use case is called.
 */
package family.kin.kin_app.ui.home.post

import family.kin.kin_app.kindomain.model.KinEmojiType

internal class EmojiReactionApplier(private val isSelectedAfterClick: Boolean, private val kinType: KinEmojiType, private val viewModel: PostFragmentViewModel, private val postId: String) {
    suspend operator fun invoke() {
        // Deselecting passes null instead of the emoji's hyphenated name.
        val emojiReactionStringToApplyAfterEmission = if (isSelectedAfterClick) {
            kinType.hiphenisedName
        } else null

        val relevantPost = viewModel.dataContainer.postMobileModelList.firstOrNull {
            it.id == postId
        } ?: return

        val emitNewPost = relevantPost.copyWithUpdatedReaction(emojiReactionStringToApplyAfterEmission) ?: return

        viewModel.dataContainer = viewModel.dataContainer.copyWithNewPost(emitNewPost)

        viewModel._uiContentLiveData.postValue(viewModel.dataContainer.toUiContentModel())

        if (isSelectedAfterClick.not()) {
            viewModel.removeReactionFromPostUsecase(postId)
        } else {
            viewModel.addReactionToPostUsecase(postId, kinType.hiphenisedName)
        }
    }
}
