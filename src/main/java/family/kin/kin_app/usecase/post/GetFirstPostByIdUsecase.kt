/*
 * Loads one post by id, runs it through the state mapper and returns the model, or null when the
 * mapper yields Failure.
 */
package family.kin.kin_app.usecase.post

import family.kin.kin_app.data.repository.PostRepository
import family.kin.kin_app.responses.PostMobileModel
import family.kin.kin_app.states.Resource

import kotlinx.coroutines.runBlocking

class GetFirstPostByIdUsecase(
    private val postRepository: PostRepository,
    private val updatePostStateMapper: UpdatePostStateMapper
) {
    /**
     * runBlocking lets non-suspending callers use this by blocking the calling thread until both
     * calls finish.
     */
    operator fun invoke(postId: String): PostMobileModel? = runBlocking {
        val post = postRepository.getFirstPostById(postId)
        val updatedPost = updatePostStateMapper.updateSingle(post)
        when (updatedPost) {
            is Resource.Failure -> null
            is Resource.Success -> updatedPost.data
        }
    }
}
