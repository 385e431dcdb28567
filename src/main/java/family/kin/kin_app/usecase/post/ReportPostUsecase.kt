/*
 * Reports a post through PostRepository after trimming the report text's surrounding whitespace,
 * and returns the repository's Resource, which may hold null, unchanged.
 */
package family.kin.kin_app.usecase.post

import family.kin.kin_app.data.repository.PostRepository
import family.kin.kin_app.responses.ReportPostMobileModel
import family.kin.kin_app.states.Resource

class ReportPostUsecase(
    private val postRepository: PostRepository
) {
    suspend operator fun invoke(postId: String, input: String): Resource<ReportPostMobileModel?> {
        return postRepository.reportPost(postId, input.trim())
    }
}
