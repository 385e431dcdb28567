/*
 * Calls the repository's deleteAllComments synchronously, blocking the caller's thread with
 * runBlocking until it returns.
 */
package family.kin.kin_app.usecase.comment

import family.kin.kin_app.data.repository.CommentRepository
import kotlinx.coroutines.runBlocking

class DeleteCommentUsecase(
    private val repository: CommentRepository
) {

    @Throws(InterruptedException::class)
    operator fun invoke() {
        runBlocking {
            repository.deleteAllComments()
        }
    }

}
