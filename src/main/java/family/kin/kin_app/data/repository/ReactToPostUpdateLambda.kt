/*
 * Callable object that applies an updated post to the post state and then publishes the result to
 * post change listeners.
 */
package family.kin.kin_app.data.repository

import family.kin.kin_app.extensions.toResourceSuccess
import family.kin.kin_app.responses.PostMobileModel

private class ReactToPostUpdateLambda(
    private val repository: PostRepository,
) {
    suspend operator fun invoke(standardPostModel: PostMobileModel) =
        repository.updatePostStateMapper.updateSingle(standardPostModel).let {
            // Emits the mapped post, not the input, then returns success carrying a placeholder
            // object.
            repository.postChangeReplay.emitCreateOrEdit(it)
            Any().toResourceSuccess()
        }
}
