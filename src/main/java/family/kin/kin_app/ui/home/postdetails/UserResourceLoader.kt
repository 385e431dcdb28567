/*
 * Returns, unchanged, the Resource produced by the view model's current-user use case through its
 * invokeFromServerAndPersist call.
 */
package family.kin.kin_app.ui.home.postdetails

import family.kin.kin_app.responses.UserMobileModel
import family.kin.kin_app.states.Resource
import kotlinx.coroutines.CoroutineScope

internal class UserResourceLoader(private val model: PostDetailsFragmentViewModel) {

    suspend operator fun invoke(scope: CoroutineScope): Resource<UserMobileModel> {
        return model.getCurrentUserUsecase.invokeFromServerAndPersist()
    }

}
