/*
 * Fetches the reaction list for one post from the repository and returns its Resource unchanged,
 * with no state mapping or local saving.
 */
package family.kin.kin_app.usecase.post

import family.kin.kin_app.data.repository.PostRepository
import family.kin.kin_app.responses.PostReactionsMobileModel
import family.kin.kin_app.states.Resource

class GetPostReactionsUsecase(
    private val postRepository: PostRepository
) {
    suspend operator fun invoke(postId: String): Resource<List<PostReactionsMobileModel>> {
        return postRepository.getPostReactions(postId)
    }
}
