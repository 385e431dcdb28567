/*
 * Removes posts in two ways: invoke wipes all locally stored standard posts and blocks the calling
 * thread until the repository finishes, while invokeStandardServer deletes one post by id on the
 * server.
 */
package family.kin.kin_app.usecase.post

import family.kin.kin_app.data.repository.PostRepository
import family.kin.kin_app.states.Resource
import kotlinx.coroutines.runBlocking

class DeletePostUsecase(
    private val postRepository: PostRepository,
) {
    // db actions
    @Throws(InterruptedException::class)
    operator fun invoke() {
        runBlocking {
            postRepository.deleteAllStandardPosts()
        }
    }

    // server
    suspend fun invokeStandardServer(postId: String): Resource<Any> {
        return postRepository.deleteStandardPostById(postId)
    }
}
