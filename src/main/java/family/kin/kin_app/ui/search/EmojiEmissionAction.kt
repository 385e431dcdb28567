/*
 * Applies a reaction toggle to one post by updating the cached post list and the UI, and only then
 * calling the add or remove reaction usecase.
 */
package family.kin.kin_app.ui.search

import family.kin.kin_app.kindomain.model.KinEmojiType

internal suspend fun SearchResultFragmentViewModel.applyEmojiEmission(
  isSelectedAfterClick: Boolean,
  kinType: KinEmojiType,
  postId: String
){
  // This is null when the click deselected the reaction, and otherwise the chosen type's
  // hiphenisedName.
  val reactionHiphenisedNameOrNull = kinType.takeIf { isSelectedAfterClick }?.hiphenisedName

  val postOrNull = dataContainer
    .postMobileModelList
    .firstOrNull { it.id == postId }
  val updatedPostOrNull = postOrNull
    ?.copyWithUpdatedReaction(reactionHiphenisedNameOrNull)
  // A postId that is not in the list changes nothing and calls neither usecase.
  updatedPostOrNull?.let {
    dataContainer = dataContainer
      .copyWithNewPost(it)
    _uiContentLiveData
      .postValue(dataContainer.toUiContentModel())
    if (!isSelectedAfterClick)
      removeReactionFromPostUsecase(postId)
    else
      addReactionToPostUsecase(postId, kinType.hiphenisedName)
  }
}
