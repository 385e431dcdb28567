/*
 * Maps the billing result of an upgrade purchase update to a validation outcome, following the
 * same branches as the onboarding flow. A user cancel, or any response code other than OK, gives
 * an error resource. On OK, the first purchase decides the result.
 */
package family.kin.kin_app.usecase.inapppurchases

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import family.kin.kin_app.domain.inapppurchases.InAppPurchaseValidationResult
import family.kin.kin_app.domain.inapppurchases.PurchaseUpdatedMobileModel
import family.kin.kin_app.domain.inapppurchases.ValidatePurchaseMobileModel
import family.kin.kin_app.error.ErrorModelFactory
import family.kin.kin_app.error.ErrorModelFactory.ErrorCode
import family.kin.kin_app.states.Resource

class ValidateUpgradePurchaseUsecase(
    private val validatePurchaseUsecase: ValidatePurchaseUsecase,
    private val errorModelFactory: ErrorModelFactory
) {
    suspend operator fun invoke(
        model: PurchaseUpdatedMobileModel
    ): Resource<InAppPurchaseValidationResult> {
        val result = model.billingResult
        return when (result.responseCode) {
            BillingClient.BillingResponseCode.USER_CANCELED -> errorModelFactory.createError(
                ErrorCode.IN_APP_PURCHASES_USER_CANCELED_PURCHASE_PROCESS
            )
            BillingClient.BillingResponseCode.OK -> {
                // With no purchase in the list the result is DeferredPurchase, returned without
                // the logging that the onboarding flow does.
                val purchase = model.purchases.firstOrNull() ?: run {
                    return Resource.Success(InAppPurchaseValidationResult.DeferredPurchase)
                }

                // Any state besides PURCHASED, such as PENDING, returns PendingPurchase before
                // validation is attempted.
                if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
                    return Resource.Success(InAppPurchaseValidationResult.PendingPurchase)
                }

                val mobileValidationModel = ValidatePurchaseMobileModel(
                    purchase.purchaseToken,
                    purchase.originalJson,
                    purchase.signature
                )
                // The validation flag goes straight into Result with the purchase, so a token
                // mismatch gives Result(false, purchase). A failed validation or a failed user
                // fetch is returned unchanged.
                when (val validationResult =
                    validatePurchaseUsecase(mobileValidationModel)) {
                    is Resource.Failure -> validationResult
                    is Resource.Success -> Resource.Success(
                        InAppPurchaseValidationResult.Result(
                            validationResult.data,
                            purchase
                        )
                    )
                }
            }
            else -> errorModelFactory.createError(ErrorCode.IN_APP_PURCHASES_SOMETHING_WENT_WRONG)
        }
    }
}
