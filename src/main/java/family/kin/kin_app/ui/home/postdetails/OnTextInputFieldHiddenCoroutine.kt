/*
 * Clears the id of the comment being edited and re-posts the UI content built from the data
 * container, with no scroll behaviour.
 */
package family.kin.kin_app.ui.home.postdetails

private class OnTextInputFieldHiddenCoroutine(
        private val viewModel: PostDetailsFragmentViewModel
) {
    suspend operator fun invoke() {
        viewModel.beingEditedCommentId = null
        val dataContainer = viewModel.dataContainer
        // pageLimitReached is true only when the pagination helper's lastPagePulled is 0.
        viewModel._uiContentLiveData.postValue(dataContainer.toUiContentModel(
                pageLimitReached = viewModel.paginationHelper.lastPagePulled == 0,
                scrollBehaviour = PostDetailsFragmentViewModel.PostDetailsUiScrollBehaviour.None()))
    }
}
