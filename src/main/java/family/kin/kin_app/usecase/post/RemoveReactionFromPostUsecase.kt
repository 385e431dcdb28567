/*
 * Removes a reaction from the post with the given id by delegating to PostRepository, and returns
 * nothing.
 */
package family.kin.kin_app.usecase.post

import family.kin.kin_app.data.repository.PostRepository

class RemoveReactionFromPostUsecase(
    private val postRepository: PostRepository
) {
    suspend operator fun invoke(postId: String) {
        postRepository.removeReactionFromPost(postId)
    }
}
