package family.kin.kin_app.usecase.post.get

import family.kin.kin_app.data.repository.PostRepository
import family.kin.kin_app.responses.PostMobileModel
import family.kin.kin_app.states.FlowCounterEmissionModel
import family.kin.kin_app.states.Resource
import family.kin.kin_app.usecase.post.UpdatePostStateMapper
import family.kin.kin_app.util.pagination.PageSizeOffsetModel
import family.kin.kin_app.util.pagination.PostsPaginationWithCounterHelper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetPostsHelper(
    private val postRepository: PostRepository,
    private val updatePostStateMapper: UpdatePostStateMapper
) {
    suspend operator fun invoke(
        page: Int,
        isRequiredSavePosts: Boolean,
        isRequireDeletionOnFirstPage: Boolean,
        request: suspend (PageSizeOffsetModel, PostRepository) -> Resource<List<PostMobileModel>>,
        requestOnFailureOnFirstEmission: (suspend (PostRepository) -> Resource<List<PostMobileModel>>)?
    ): Flow<FlowCounterEmissionModel<Resource<List<PostMobileModel>>>> = flow {
        var currentPage = page

        val paginationHelper = PostsPaginationWithCounterHelper(updatePostStateMapper)

        // Loads up to two consecutive pages, starting at the requested one
        repeat(2) {
            val paging = PageSizeOffsetModel.createPosts(currentPage)
            val response = request(paging, postRepository)
            // On a failed page 0 the fallback result is emitted before the original failure; a
            // later page, or a call without a fallback, emits the failure alone. Either way
            // return@flow ends the whole flow, so a failed second page also stops here.
            if (response is Resource.Failure) {
                if (requestOnFailureOnFirstEmission != null && currentPage == 0) {
                    val secondResponse = requestOnFailureOnFirstEmission(postRepository)
                    paginationHelper.emitWithCounter(this, secondResponse)
                }
                paginationHelper.emitWithCounter(this, response)
                return@flow
            } else if (response is Resource.Success) {
                // Stored standard posts are cleared only after page 0 succeeds, so a failed first
                // request keeps the old ones.
                if (isRequireDeletionOnFirstPage && currentPage == 0) {
                    postRepository.deleteAllStandardPosts()
                }
                val posts = response.data
                if (isRequiredSavePosts) {
                    postRepository.savePosts(posts)
                }

                paginationHelper.emitWithCounter(this, response)
                // Advanced only on success; any other Resource retries the same page.
                currentPage++
            }
        }
    }
}
