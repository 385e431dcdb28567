/*
 * Starts a Play Billing purchase flow for a subscription, either as a new purchase or as a
 * replacement of an owned one. With nothing to replace, it launches the flow at once on the
 * calling thread. For a replacement, it rejects an identical SKU and loads the server tiers on the
 * IO dispatcher. It then moves to the main dispatcher to get a proration mode, builds update
 * params around the old purchase token and launches the flow. A Failure from the tiers or
 * proration step is returned unchanged.
 */
package family.kin.kin_app.usecase.inapppurchases

import androidx.fragment.app.FragmentActivity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import family.kin.kin_app.domain.inapppurchases.PurchaseSkuDetailsDomainModel
import family.kin.kin_app.error.ErrorModelFactory
import family.kin.kin_app.error.ErrorModelFactory.ErrorCode
import family.kin.kin_app.extensions.toResourceSuccess
import family.kin.kin_app.states.Resource
import family.kin.kin_app.usecase.utility.GetServerTiersUsecase
import family.kin.kin_app.util.DispatchersProvider
import family.kin.kin_app.util.inapppurchases.ProrationModeProvider
import family.kin.kinutils.androidutils.MainThreadChecker
import kotlinx.coroutines.withContext

class BuySubscriptionUsecase(
    private val dispatchersProvider: DispatchersProvider,
    private val getServerTiersUsecase: GetServerTiersUsecase,
    private val prorationModeProvider: ProrationModeProvider,
    private val mainThreadChecker: MainThreadChecker,
    private val errorModelFactory: ErrorModelFactory,
) {

    /**
     * The activity and the client are checked first, so a missing one fails before the tiers or
     * the billing flow are touched.
     */
    suspend fun buyInMainThread(
        activity: FragmentActivity?,
        billingClient: BillingClient?,
        skuDetailsToBuy: SkuDetails,
        toBeReplacedPurchaseSkuDetailsDomainModel: PurchaseSkuDetailsDomainModel?,
    ): Resource<BillingResult> {
        if (activity == null) {
            return errorModelFactory.createError(ErrorCode.ACTIVITY_NULL)
        }
        if (billingClient == null) {
            return errorModelFactory.createError(ErrorCode.IN_APP_PURCHASES_BILLING_CLIENT_NULL)
        }

        if (toBeReplacedPurchaseSkuDetailsDomainModel == null) {
            val params = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetailsToBuy)
                .build()
            // This path never switches dispatcher, so the check runs on the caller's thread.
            mainThreadChecker.checkIsMainThread() // launchBillingFlow should only be called in the main thread
            val result = billingClient.launchBillingFlow(activity, params)
            return result.toResourceSuccess()
        }

        // Replacing a SKU with itself is rejected.
        if (matchesWith(skuDetailsToBuy, toBeReplacedPurchaseSkuDetailsDomainModel.skuDetails)) {
            return errorModelFactory.createError(ErrorCode.IN_APP_PURCHASES_OLD_AND_NEW_SKU_MATCH)
        }
        // Inside the IO block, return@withContext leaves that block with the Failure, which
        // becomes the result of buyInMainThread. In the inner block, return@withContext targets
        // the inner call, and that call's value then ends the outer block.
        return withContext(dispatchersProvider.io) {
            val tiers = when (val tiersResource = getServerTiersUsecase.invoke()) {
                is Resource.Failure -> return@withContext tiersResource
                is Resource.Success -> tiersResource.data
            }
            // The proration lookup and the flow launch both run on main, so the thread check
            // before launchBillingFlow runs on the main thread.
            withContext(dispatchersProvider.main) {
                val prorationMode = when (val resource = prorationModeProvider.provide(tiers,skuDetailsToBuy, toBeReplacedPurchaseSkuDetailsDomainModel.skuDetails)) {
                    is Resource.Failure -> return@withContext resource
                    is Resource.Success -> resource.data
                }
                val updateParams = getSubscriptionUpdateParams(
                    oldSkuPurchaseToken = toBeReplacedPurchaseSkuDetailsDomainModel.purchaseToken,
                    replaceSkusProrationMode = prorationMode,
                )

                val billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailsToBuy)
                    .setSubscriptionUpdateParams(updateParams)
                    .build()
                mainThreadChecker.checkIsMainThread() // launchBillingFlow should only be called in the main thread
                val result = billingClient.launchBillingFlow(activity, billingFlowParams)
                return@withContext result.toResourceSuccess()
            }
        }
    }

    private fun getSubscriptionUpdateParams(
        oldSkuPurchaseToken: String,
        @BillingFlowParams.ProrationMode replaceSkusProrationMode: Int,
    ): BillingFlowParams.SubscriptionUpdateParams {
        // A value outside 0 to 5 throws IllegalArgumentException instead of producing a Failure,
        // so the proration provider must stay within that range.
        require(replaceSkusProrationMode >= 0 && replaceSkusProrationMode < 6)
        return BillingFlowParams.SubscriptionUpdateParams.newBuilder()
            .setOldSkuPurchaseToken(oldSkuPurchaseToken)
            .setReplaceSkusProrationMode(replaceSkusProrationMode)
            .build()
    }

    /**
     * Only the SKU strings are compared. A null old SkuDetails has a null sku and so never matches
     * the new one.
     */
    private fun matchesWith(skuDetails: SkuDetails?, otherSkuDetails: SkuDetails?): Boolean {
        return skuDetails?.sku == otherSkuDetails?.sku
    }

}
