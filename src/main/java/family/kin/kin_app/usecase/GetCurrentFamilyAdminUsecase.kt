/*
 * Resolves the current family's bill payer. A failed family lookup is returned unchanged, and a
 * successful one is rewrapped as a success holding only its billpayer.
 */
package family.kin.kin_app.usecase

import family.kin.kin_app.extensions.toResourceSuccess
import family.kin.kin_app.responses.FamilyBillPayerMobileModel
import family.kin.kin_app.states.Resource
import family.kin.kin_app.usecase.family.FamilyUsecase

class GetCurrentFamilyAdminUsecase(
    private val familyUsecase: FamilyUsecase
) {

    suspend operator fun invoke(): Resource<FamilyBillPayerMobileModel> {
        return when (val result = familyUsecase.getCurrentFamily()) {
            is Resource.Failure -> result
            is Resource.Success -> result.data.billpayer.toResourceSuccess()
        }
    }

}
