/*
 * Callable object that fetches one standard post by the id it was built with.
 */
package family.kin.kin_app.data.repository

private class ReactToPostFetchLambda(
    private val repository: PostRepository,
    private val postId: String,
) {
    suspend operator fun invoke() =
        repository.getStandardPostById(postId)
}
