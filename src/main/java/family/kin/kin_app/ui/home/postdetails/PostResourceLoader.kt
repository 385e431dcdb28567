/*
 * Loads the post whose id the view model holds through its post use case, returning that Resource
 * unchanged.
 */
package family.kin.kin_app.ui.home.postdetails

import family.kin.kin_app.responses.PostMobileModel
import family.kin.kin_app.states.Resource
import kotlinx.coroutines.CoroutineScope

internal class PostResourceLoader(private val model: PostDetailsFragmentViewModel) {

    suspend operator fun invoke(scope: CoroutineScope): Resource<PostMobileModel> {
        return model.getPostUseCase.invokeById(model.postId)
    }

}
