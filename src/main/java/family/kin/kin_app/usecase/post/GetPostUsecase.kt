/*
 * Fetches posts from PostRepository by id, page, user, search or the offline store, and passes
 * every result through UpdatePostStateMapper before returning it as a Resource. Single-post
 * lookups go through updateSingle and list lookups go through update. Only the paginated feed call
 * writes back to storage: on the first page it clears the stored standard posts, then it saves the
 * fetched page before mapping.
 */
package family.kin.kin_app.usecase.post

import family.kin.kin_app.data.repository.PostRepository
import family.kin.kin_app.extensions.toResourceSuccess
import family.kin.kin_app.models.SearchServerRequestModel
import family.kin.kin_app.responses.PostMobileModel
import family.kin.kin_app.states.Resource
import family.kin.kin_app.util.reactive.flatMap

class GetPostUsecase (
    private val postRepository: PostRepository,
    private val updatePostStateMapper: UpdatePostStateMapper
) {
    suspend fun invokeById(postId: String): Resource<PostMobileModel> {
        return updatePostStateMapper.updateSingle(postRepository.getStandardPostById(postId))
    }

    suspend fun invokeByIdFromDb(postId: String): Resource<PostMobileModel> {
        return updatePostStateMapper.updateSingle(postRepository.getFirstPostById(postId))
    }
    suspend fun invokeByIdsFromDb(postIds: List<String>): Resource<List<PostMobileModel>> {
        return updatePostStateMapper.update(postRepository.getStandardPostsById(postIds))
    }

    suspend fun invokeFutureById(postId: String): Resource<PostMobileModel> {
        return updatePostStateMapper.updateSingle(postRepository.getFuturePostById(postId))
    }

    /**
     * An offset of 0 marks the first page. For example, pageSize 20 with offset 0 wipes the stored
     * standard posts before saving, while offset 20 keeps them and adds the new page through
     * savePosts.
     */
    suspend operator fun invoke(pageSize: Int, offset: Int): Resource<List<PostMobileModel>> {
        return updatePostStateMapper.update(
            postRepository.getStandardPostsPaginated(pageSize, offset).flatMap { res ->
                // Loading the first page replaces the locally stored posts
                if(offset == 0) {
                    postRepository.deleteAllStandardPosts()
                }
                // Saving happens inside the flatMap block, before the mapper runs, so what gets
                // stored is the repository's list res and not the mapped result.
                postRepository.savePosts(res)
                res.toResourceSuccess()
            }
        )
    }

    suspend fun invokeByUser(userId: String, pageSize: Int, offset: Int): Resource<List<PostMobileModel>> {
        return updatePostStateMapper.update(
            postRepository.getPostsByUser(userId, pageSize, offset)
        )

    }
    suspend fun invokeSearch(searchServerRequestModel: SearchServerRequestModel, pageSize: Int, offset: Int): Resource<List<PostMobileModel>> {
        return updatePostStateMapper.update(
            postRepository.getPostsBySearch(searchServerRequestModel, pageSize, offset)
        )

    }


    suspend fun invokeOfflinePostsPlaceholder(): Resource<List<PostMobileModel>> {
        return updatePostStateMapper.update(
            postRepository.getOfflinePostsSortedDescendingByUpdated()
        )
    }
}
