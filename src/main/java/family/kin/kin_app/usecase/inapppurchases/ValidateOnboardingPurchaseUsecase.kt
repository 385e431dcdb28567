/*
 * Turns the billing result of an onboarding purchase update into a validation outcome. A user
 * cancel, and any response code other than OK, becomes an error resource from the error factory.
 * On OK, only the first purchase is looked at. An empty list yields DeferredPurchase, and a state
 * other than PURCHASED yields PendingPurchase. A completed purchase goes to
 * ValidatePurchaseUsecase, and its Boolean is wrapped with the purchase in a Result. A validation
 * failure is passed through unchanged.
 */
package family.kin.kin_app.usecase.inapppurchases

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import family.kin.kin_app.domain.inapppurchases.InAppPurchaseValidationResult
import family.kin.kin_app.domain.inapppurchases.PurchaseUpdatedMobileModel
import family.kin.kin_app.domain.inapppurchases.ValidatePurchaseMobileModel
import family.kin.kin_app.error.ErrorModelFactory
import family.kin.kin_app.error.ErrorModelFactory.ErrorCode
import family.kin.kin_app.extensions.toResourceSuccess
import family.kin.kin_app.states.Resource
import family.kin.kin_app.util.logError

class ValidateOnboardingPurchaseUsecase(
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
                // An empty purchase list is logged and returned as a success carrying
                // DeferredPurchase, so callers see it as a non-error outcome.
                val purchase = model.purchases.firstOrNull() ?: run {
                    logError("A deferred purchase came through or another one was detected")
                    return InAppPurchaseValidationResult.DeferredPurchase.toResourceSuccess()
                }

                // Only a PURCHASED purchase goes on to validation; any other state returns early
                // without calling the validation usecase.
                if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
                    return InAppPurchaseValidationResult.PendingPurchase.toResourceSuccess()
                }

                val mobileValidationModel = ValidatePurchaseMobileModel(
                    purchase.purchaseToken,
                    purchase.originalJson,
                    purchase.signature
                )
                // Both branches build a Result holding the same purchase and differ only in the
                // flag, which is true when the user's stored token matched this purchase's token.
                when (val validationResult =
                    validatePurchaseUsecase(mobileValidationModel)) {
                    is Resource.Failure -> validationResult
                    is Resource.Success -> if (validationResult.data) {
                        InAppPurchaseValidationResult.Result(
                            true,
                            purchase
                        ).toResourceSuccess()
                    } else {
                        InAppPurchaseValidationResult.Result(
                            false,
                            purchase
                        ).toResourceSuccess()
                    }
                }
            }
            else -> errorModelFactory.createError(ErrorCode.IN_APP_PURCHASES_SOMETHING_WENT_WRONG)
        }
    }
}
