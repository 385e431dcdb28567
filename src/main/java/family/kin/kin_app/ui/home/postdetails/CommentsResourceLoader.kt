/*
 * Loads the first page of a post's comments: it asks for the comment count, stores the derived
 * starting page in the view model's pagination helper, then requests that page. A failed count is
 * returned unchanged, so no page request is made.
 */
package family.kin.kin_app.ui.home.postdetails

import family.kin.kin_app.extensions.toResourceSuccess
import family.kin.kin_app.responses.CommentMobileModel
import family.kin.kin_app.states.Resource
import kotlinx.coroutines.CoroutineScope

internal class CommentsResourceLoader(private val model: PostDetailsFragmentViewModel) {

    suspend operator fun invoke(scope: CoroutineScope): Resource<List<CommentMobileModel>> {
        val countResource =
			model.commentUsecase.invokeGetCommentsCount(model.postId)
        return when (countResource) {
            is Resource.Success -> {
                val count = countResource.data.count
                // The starting page is derived from the total comment count
                model.paginationHelper.lastPagePulled = model.paginationHelper.getFirstPage(count)
                // With zero comments the page request is skipped and an empty list is returned as
                // a success.
                if (count == 0) {
                    emptyList<CommentMobileModel>().toResourceSuccess()
                } else {
                    val currentPage = model.paginationHelper.lastPagePulled
                    model.commentUsecase.getCommentsByPage(
                        model.postId,
                        currentPage
                    )
                }
            }
            is Resource.Failure -> countResource
        }
    }
}
