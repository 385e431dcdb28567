/*
 * Saves comments through the repository and blocks the calling thread until the suspend call
 * returns.
 */
package family.kin.kin_app.usecase.comment

import family.kin.kin_app.data.repository.CommentRepository
import family.kin.kin_app.responses.CommentMobileModel
import kotlinx.coroutines.runBlocking

class SaveCommentUsecase(
    private val repository: CommentRepository
) {

    /**
     * Wraps a single comment in a one-item list so both overloads share one save path.
     */
    operator fun invoke(comment: CommentMobileModel) = invoke(listOf(comment))

    operator fun invoke(list: List<CommentMobileModel>) {
        runBlocking {
            repository.saveComments(list)
        }
    }

}
