/*
 * Marks a post as read for the current user and returns the repository's Resource unchanged.
 */
package family.kin.kin_app.usecase.post

import family.kin.kin_app.data.repository.PostRepository
import family.kin.kin_app.states.Resource
import family.kin.kin_app.usecase.user.GetCurrentUserUsecase

class SetPostAsReadUsecase(
    private val getCurrentUserUsecase: GetCurrentUserUsecase,
    private val postRepository: PostRepository,
) {
    /**
     * The user returned by the user use case becomes the receiver and is passed as the reader.
     */
    suspend operator fun invoke(postId: String): Resource<Any> = getCurrentUserUsecase().run {
        postRepository.setPostAsRead(this, postId)
    }
}
