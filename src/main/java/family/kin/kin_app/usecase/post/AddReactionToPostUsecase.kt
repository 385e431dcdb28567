/*
 * Passes a post id and the hyphenised kin type name straight to postRepository.reactToPost, with
 * no checks of its own.
 */
package family.kin.kin_app.usecase.post

import family.kin.kin_app.data.repository.PostRepository

class AddReactionToPostUsecase(
    private val postRepository: PostRepository
) {
    suspend operator fun invoke(
        postId: String,
        kinTypeNameHyphenised: String
    ) {
        postRepository.reactToPost(postId, kinTypeNameHyphenised)
    }
}
