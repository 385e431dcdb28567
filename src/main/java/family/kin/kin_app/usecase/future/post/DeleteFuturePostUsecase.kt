/*
 * Deletes a future post by passing its id to the repository and returning the repository's
 * Resource result unchanged.
 */
package family.kin.kin_app.usecase.future.post

import family.kin.kin_app.data.repository.PostRepository
import family.kin.kin_app.states.Resource

class DeleteFuturePostUsecase (
    private val repository: PostRepository
) {
    suspend operator fun invoke(
        postId: String
    ): Resource<Any> {
        return repository.deleteFuturePostById(
            postId = postId
        )
    }
}
