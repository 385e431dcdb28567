/*
 * Loads the repository's offline posts, ordered by update time descending, runs them through the
 * state mapper and returns the list, or an empty list when the mapper yields Failure.
 */
package family.kin.kin_app.usecase.post

import family.kin.kin_app.data.repository.PostRepository
import family.kin.kin_app.responses.PostMobileModel
import family.kin.kin_app.states.Resource

import kotlinx.coroutines.runBlocking

class GetOfflinePostsSortedDescendingByUpdatedAndWithLimit5Usecase(
    private val postRepository: PostRepository,
    private val updatePostStateMapper: UpdatePostStateMapper
) {
    /**
     * Blocks the calling thread until the repository read and the mapping finish.
     */
    operator fun invoke(): List<PostMobileModel> = runBlocking {
        val posts = postRepository.getOfflinePostsSortedDescendingByUpdated()
        val updatedPosts = updatePostStateMapper.update(posts)
        when (updatedPosts) {
            is Resource.Failure -> emptyList()
            is Resource.Success -> updatedPosts.data
        }
    }
}
