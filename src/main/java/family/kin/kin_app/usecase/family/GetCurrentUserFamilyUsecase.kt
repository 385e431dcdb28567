/*
 * Returns the current family or throws, running the lookup on the IO dispatcher.
 */
package family.kin.kin_app.usecase.family

import family.kin.kin_app.responses.FamilyMobileModel
import family.kin.kin_app.states.Resource
import family.kin.kin_app.util.CurrentUserFamilyNullException
import family.kin.kin_app.util.DispatchersProvider
import kotlinx.coroutines.withContext

class GetCurrentUserFamilyUsecase(
    private val dispatchersProvider: DispatchersProvider,
    private val familyUsecase: FamilyUsecase,
) {
    suspend operator fun invoke(): FamilyMobileModel = withContext(dispatchersProvider.io) {
        // When getOrNull() or its data gives null, a CurrentUserFamilyNullException is thrown
        // instead of returning an empty family.
        familyUsecase.getCurrentFamily().getOrNull()?.data ?: throw CurrentUserFamilyNullException()
    }
}
