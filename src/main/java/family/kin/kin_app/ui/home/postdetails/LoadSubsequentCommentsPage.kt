/*
 * Loads the next older page of comments, appends it to the data container and posts new UI
 * content. If the fetch fails, it restores the page counter and maps the failure.
 */
package family.kin.kin_app.ui.home.postdetails

import family.kin.kin_app.states.Resource
import family.kin.kin_app.ui.home.postdetails.PostDetailsFragmentViewModel.PostDetailsUiScrollBehaviour

internal suspend fun PostDetailsFragmentViewModel.loadSubsequentCommentsPage() {
    // Pages are pulled downward toward page 0. The counter drops before the request and is
    // restored if the fetch fails; for example, 3 requests page 2.
    paginationHelper.lastPagePulled = paginationHelper.lastPagePulled - 1

    // Any result other than Failure or Success leaves the counter lowered and posts nothing.
    when (
        val pagedListResource = commentUsecase
            .getCommentsByPage(
                postId = postId,
                page = paginationHelper.lastPagePulled
            )
    ) {
        is Resource.Failure -> {
            // Restoring the counter lets a retry ask for the same page: a failed request for page
            // 2 puts the counter back to 3.
            paginationHelper.lastPagePulled = paginationHelper.lastPagePulled + 1
            errorMapper.map(pagedListResource, ShowSubsequentCommentsError(this@loadSubsequentCommentsPage))
        }
        is Resource.Success -> {
            val newComments = pagedListResource.data
            dataContainer = dataContainer.appendComments(newComments)
            // A counter of 1 requests page 0, so pageLimitReached becomes true.
            val uiContentModel = dataContainer.toUiContentModel(
                pageLimitReached = paginationHelper.lastPagePulled == 0,
                scrollBehaviour = PostDetailsUiScrollBehaviour.None()
            )
            // lastAdapterPosition records the list size after the new comments are appended.
            lastAdapterPosition = uiContentModel.list.size
            _uiContentLiveData.postValue(uiContentModel)
        }
        else -> Unit
    }
}
