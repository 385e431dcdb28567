/*
 * Checks a purchase in two steps: the repository first validates the original JSON and signature,
 * then the current user is refreshed from the server and persisted. The result is true only when
 * that user's stored purchase token equals the purchase's token. A failure at either step is
 * returned as is.
 */
package family.kin.kin_app.usecase.inapppurchases

import family.kin.kin_app.data.repository.PaymentsRepository
import family.kin.kin_app.domain.inapppurchases.ValidatePurchaseMobileModel
import family.kin.kin_app.extensions.toResourceSuccess
import family.kin.kin_app.states.Resource
import family.kin.kin_app.usecase.user.GetCurrentUserUsecase

class ValidatePurchaseUsecase(
    private val paymentsRepository: PaymentsRepository,
    private val getCurrentUserUsecase: GetCurrentUserUsecase,
) {
    suspend operator fun invoke(validationModel: ValidatePurchaseMobileModel): Resource<Boolean> {
        return when (val validatedPurchase =
            paymentsRepository.validateIAP(validationModel.originalJson, validationModel.signature)) {
            is Resource.Failure -> validatedPurchase
            is Resource.Success -> when (val currentUser = getCurrentUserUsecase.invokeFromServerAndPersist()) {
                is Resource.Failure -> currentUser
                is Resource.Success -> (currentUser.data.serviceLevelMobileModel.purchaseToken == validationModel.purchaseToken).toResourceSuccess()
            }
        }
    }
}
