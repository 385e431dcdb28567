/*
 * Saves one post or a list of posts through the repository, blocking the calling thread until the
 * suspend save finishes.
 */
package family.kin.kin_app.usecase.post

import family.kin.kin_app.data.repository.PostRepository
import family.kin.kin_app.responses.PostMobileModel
import kotlinx.coroutines.runBlocking

class SavePostUsecase(
    private val postRepository: PostRepository
) {
    operator fun invoke(post: PostMobileModel) = invoke(listOf(post))

    operator fun invoke(list: List<PostMobileModel>) {
        // An empty list returns here without calling the repository.
        if (list.isEmpty()) return
        runBlocking {
            postRepository.savePosts(list)
        }
    }
}
