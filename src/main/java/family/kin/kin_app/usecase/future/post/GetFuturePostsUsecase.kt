/*
 * Loads one page of future posts through getMyFuturePosts and passes the Resource through
 * UpdatePostStateMapper before returning it.
 */
package family.kin.kin_app.usecase.future.post

import family.kin.kin_app.data.repository.PostRepository
import family.kin.kin_app.responses.PostMobileModel
import family.kin.kin_app.states.Resource
import family.kin.kin_app.usecase.post.UpdatePostStateMapper

class GetFuturePostsUsecase (
    private val repository: PostRepository,
    private val updatePostStateMapper: UpdatePostStateMapper,
) {
    suspend operator fun invoke(
        limit: Int,
        page: Int,
    ): Resource<List<PostMobileModel>> {
        // Page is 1-based: page 1 with limit 20 gives offset 0, and page 3 gives offset 40.
        return updatePostStateMapper.update(
            postsResponse = repository.getMyFuturePosts(
                limit = limit,
                offset = (page - 1) * limit
            )
        )
    }
}
