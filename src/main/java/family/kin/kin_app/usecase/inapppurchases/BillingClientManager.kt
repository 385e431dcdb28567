/*
 * Wraps the Google Play BillingClient for subscription lookups and purchases, running its work in
 * a coroutine scope on the IO dispatcher. connect must run first: it builds the one shared client
 * that every query and purchase method reads, and those methods log a warning or do nothing while
 * it is still null. Results are not returned; each operation calls the library's async API and
 * reports to its own nullable listener field, mapping response code OK to a Success variant of a
 * sealed response type and any other code to Failure. A purchase starts in
 * initBuySubscriptionProcess, which looks up the current subscription to replace before buyProduct
 * hands off to buySubscriptionUsecase on the main dispatcher.
 */
package family.kin.kin_app.usecase.inapppurchases

import android.app.Application
import androidx.fragment.app.FragmentActivity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import family.kin.kin_app.domain.inapppurchases.HistoricalPurchasesModel
import family.kin.kin_app.domain.inapppurchases.InAppPurchasesProductIdQuery
import family.kin.kin_app.domain.inapppurchases.PendingPlanDomainModel
import family.kin.kin_app.domain.inapppurchases.PendingPlansPurchasesModel
import family.kin.kin_app.domain.inapppurchases.PurchaseSkuDetailsDomainModel
import family.kin.kin_app.states.Resource
import family.kin.kin_app.util.DispatchersProvider
import family.kin.kin_app.util.logInfo
import family.kin.kin_app.util.logWarn
import family.kin.kin_app.util.nonfatallogger.NonFatalLogger
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class BillingClientManager(
    private val app: Application,
    private val featureSupportedChecker: BillingClientFeatureSupportedChecker,
    private val nonFatalLogger: NonFatalLogger,
    private val buySubscriptionUsecase: BuySubscriptionUsecase,
    private val dispatchersProvider: DispatchersProvider,
) : CoroutineScope {

    /**
     * A SupervisorJob keeps one failing child coroutine from cancelling the scope, so later launch
     * calls still run.
     */
    private val job: CompletableJob = SupervisorJob()

    /**
     * Every launch without an explicit context runs on the IO dispatcher; buyProduct is the one
     * place that overrides this with the main dispatcher.
     */
    override val coroutineContext: CoroutineContext
        get() = job + dispatchersProvider.io

    /**
     * Receives connection outcomes, purchase failures and errors from connect and
     * initBuySubscriptionProcess; the other listeners below each serve one query method.
     */
    var listener: Listener? = null
    var querySkuDetailsListener: QuerySkuDetailsListener? = null
    var queryPurchasesOnboardingListener: QueryPurchasesOnboardingListener? = null
    var queryPurchasesListener: QueryPurchasesListener? = null
    var queryPlanDetailsListener: QueryPlanDetailsListener? = null
    var historicalDataListener: HistoricalDataListener? = null
    /**
     * Accepts null or an Application instance; any other value throws IllegalArgumentException and
     * leaves the current value in place.
     */
    var disconnectionListener: DisconnectionListener? = null
        set(value) {
            // Listen to the application instance
            if (value != null && value !is Application) {
                throw IllegalArgumentException("Only the application instance can listen to billing client disconnections")
            } else {
                field = value
            }
        }

    /**
     * Stays null until the coroutine started by connect builds it; every other method reads this
     * shared field.
     */
    private var billingClient: BillingClient? = null

    @Synchronized
    fun connect(purchasesUpdatedListener: PurchasesUpdatedListener) {
        launch {
            // The client is built only once, so a later connect reuses the existing client and its
            // first PurchasesUpdatedListener, and the listener passed in that call goes unused.
            if (billingClient == null) {
                billingClient = buildClient(purchasesUpdatedListener)
            }
            val client = billingClient
            // buildClient returns a non-null client, so this branch covers only a null read of the
            // field; it reports OtherError and stops.
            if (client == null) {
                val t =
                    IllegalStateException("Sth went wrong trying to establish billing client connection: Billing client is null")
                val msg = "Sth went wrong trying to establish billing client connection: Billing client is null"
                logWarn(msg)
                nonFatalLogger.log(t)
                listener?.onBillingClientConnectionManagerResponse(Response.OtherError(t))
                return@launch
            }
            logInfo("BillingClientManager: starting connection")
            client.startConnection(object : BillingClientStateListener {

                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    // The subscriptions feature check runs before the setup result is passed on;
                    // when it fails, the listener gets SubscriptionFeatureNotSupported and never
                    // sees the BillingResult.
                    if (!isSubscriptionsFeatureSupported()) {
                        listener?.onBillingClientConnectionManagerResponse(Response.SubscriptionFeatureNotSupported)
                        return
                    }
                    // The response code is not checked here, so BillingConnection is also sent for
                    // a failed setup and the listener must inspect billingResult.
                    listener?.onBillingClientConnectionManagerResponse(
                        Response.BillingConnection(client, billingResult)
                    )
                }

                // A disconnection goes only to disconnectionListener, which the setter limits to
                // the Application, and no reconnect is tried here.
                override fun onBillingServiceDisconnected() {
                    logWarn("Billing client disconnected")
                    disconnectionListener?.onBillingClientDisconnection()
                }
            })
        }
    }

    /**
     * Wraps a single id in a one-element list and delegates.
     */
    fun querySkuDetails(productId: String) {
        querySkuDetails(listOf(productId))
    }

    /**
     * The client is captured before launching, so a null client returns at once with only a
     * warning and querySkuDetailsListener is not called.
     */
    fun querySkuDetails(productIdsList: List<String>) {
        val billingClient = billingClient ?: run {
            logWarn("BillingClientManager: querySkuDetails // billing client is null")
            return
        }
        launch {
            val params = SkuDetailsParams.newBuilder()
                .setSkusList(productIdsList)
                .setType(BillingClient.SkuType.SUBS)
                .build()

            billingClient.querySkuDetailsAsync(params) { billingResult, listOfSkuDetails ->
                val listOfSkuDetailsA = listOfSkuDetails?.toList() ?: emptyList()
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    querySkuDetailsListener?.onQuerySkuDetailsFinished(
                        QuerySkuDetailsResponse.Success(
                            listOfSkuDetailsA
                        )
                    )
                } else {
                    querySkuDetailsListener?.onQuerySkuDetailsFinished(
                        QuerySkuDetailsResponse.Failure(
                            billingResult,
                            listOfSkuDetailsA
                        )
                    )
                }
            }
        }
    }

    /**
     * Chains three async calls (SKU details, active purchases, purchase history); the first non-OK
     * step sends Failure and ends the chain, and Success is sent only after all three succeed.
     */
    fun queryPlanDetails(pendingPlans: List<PendingPlanDomainModel>) {
        val billingClient = billingClient ?: run {
            logWarn("BillingClientManager: queryPlanDetails // billing client is null")
            return
        }
        launch {
            // Free plans are skipped and each paid plan adds its monthly and then its annual id;
            // for example, plans [free, A, B] give [A.monthly, A.annual, B.monthly, B.annual].
            val listOfSkuIdsToGetSkuDetails =
                pendingPlans.filter { !it.isFreePlan() }
                    .map { listOf(it.productIdMonthly, it.productIdAnnual) }
                    .flatten()

            val params = SkuDetailsParams.newBuilder()
                .setSkusList(listOfSkuIdsToGetSkuDetails)
                .setType(BillingClient.SkuType.SUBS)
                .build()

            billingClient.querySkuDetailsAsync(params) { queryPlanDetailsResult, listOfSkuDetails ->

                logInfo("BillingClientManager: querySkuDetailsAsync")
                if (queryPlanDetailsResult.responseCode != BillingClient.BillingResponseCode.OK) {
                    queryPlanDetailsListener?.onQueryPlanDetailsFinished(
                        QueryPlanDetailsResponse.Failure(
                            queryPlanDetailsResult
                        )
                    )
                    return@querySkuDetailsAsync
                }
                val listOfSkuDetailsA = listOfSkuDetails?.toList() ?: emptyList()
                // Runs only after the SKU details call succeeds, and the detail list captured
                // above is carried into the final model.
                billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS) { queryPurchasesResult, listOfPurchases ->

                    logInfo("BillingClientManager: queryPurchasesAsync")
                    // Only the first non-null active purchase is kept, and it is null when the
                    // user has no subscription.
                    val purchaseFirst = listOfPurchases.filterNotNull().firstOrNull()

                    if (queryPurchasesResult.responseCode != BillingClient.BillingResponseCode.OK) {
                        queryPlanDetailsListener?.onQueryPlanDetailsFinished(
                            QueryPlanDetailsResponse.Failure(
                                queryPurchasesResult
                            )
                        )
                        return@queryPurchasesAsync
                    }
                    billingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.SUBS) { queryPurchaseHistoryResult, listOfPurchaseHistory ->

                        logInfo("BillingClientManager: queryPurchaseHistoryAsync")
                        if (queryPurchaseHistoryResult.responseCode != BillingClient.BillingResponseCode.OK) {
                            queryPlanDetailsListener?.onQueryPlanDetailsFinished(
                                QueryPlanDetailsResponse.Failure(
                                    queryPurchasesResult
                                )
                            )
                            return@queryPurchaseHistoryAsync
                        }
                        // A null history becomes an empty list, so the model always receives a
                        // list.
                        val listOfPurchaseHistoryA =
                            listOfPurchaseHistory?.filterNotNull() ?: emptyList()

                        // Bundles the input plans with their SKU details, the first active
                        // purchase and the history for the listener.
                        val obj = PendingPlansPurchasesModel(
                            pendingPlans,
                            listOfSkuDetailsA,
                            purchaseFirst,
                            listOfPurchaseHistoryA
                        )

                        queryPlanDetailsListener?.onQueryPlanDetailsFinished(
                            QueryPlanDetailsResponse.Success(obj)
                        )
                    }
                }
            }
        }
    }

    /**
     * Chains the active purchases query and the history query and reports the outcome through
     * historicalDataListener.
     */
    fun queryPurchaseWithHistoricalData() {
        historicalDataListener ?: run {
            historicalDataListener?.onHistoricalDataObtained(QueryHistoricalPurchasesResponse.Failure)
            return
        }
        // billingClient is read inside the coroutine, so if it is still null nothing is queried
        // and no listener is called.
        launch {
            billingClient?.queryPurchasesAsync(BillingClient.SkuType.SUBS) { queryPurchasesResult, listOfPurchases ->
                logInfo("BillingClientManager: queryPurchasesAsync")
                // With no active purchase, the callback returns before the response code is
                // checked and historicalDataListener is not called at all.
                val purchaseFirst = listOfPurchases.filterNotNull().firstOrNull() ?: return@queryPurchasesAsync
                if (queryPurchasesResult.responseCode != BillingClient.BillingResponseCode.OK) {
                    historicalDataListener?.onHistoricalDataObtained(QueryHistoricalPurchasesResponse.Failure)
                    return@queryPurchasesAsync
                }

                billingClient?.queryPurchaseHistoryAsync(BillingClient.SkuType.SUBS) { queryPurchaseHistoryResult, listOfPurchaseHistory ->

                    logInfo("BillingClientManager: queryPurchaseHistoryAsync")
                    if (queryPurchaseHistoryResult.responseCode != BillingClient.BillingResponseCode.OK) {
                        historicalDataListener?.onHistoricalDataObtained(QueryHistoricalPurchasesResponse.Failure)
                        return@queryPurchaseHistoryAsync
                    }
                    val listOfPurchaseHistoryA =
                        listOfPurchaseHistory?.filterNotNull() ?: emptyList()

                    // Unlike queryPlanDetails, the purchase here is non-null because of the early
                    // return above.
                    val obj = HistoricalPurchasesModel(
                        purchaseFirst,
                        listOfPurchaseHistoryA,
                    )

                    historicalDataListener?.onHistoricalDataObtained(QueryHistoricalPurchasesResponse.Success(obj))
                }
            }
        }
    }

    /**
     * Starts the purchase for skuDetailsToBuy; a non-null replacement model lets the use case
     * treat the purchase as an upgrade or downgrade of an existing subscription.
     */
    private fun buyProduct(
        activity: FragmentActivity,
        skuDetailsToBuy: SkuDetails,
        toBeReplacedPurchaseSkuDetailsDomainModel: PurchaseSkuDetailsDomainModel?,
    ) {
        logInfo("BillingClientManager // buyProduct")

        // Runs on the main dispatcher because the use case receives the activity and works on the
        // main thread.
        launch(dispatchersProvider.main) {
            val res =
                buySubscriptionUsecase.buyInMainThread(
                    activity,
                    billingClient,
                    skuDetailsToBuy,
                    toBeReplacedPurchaseSkuDetailsDomainModel
                )
            logInfo("BillingClientManager: buyInMainThread response")
            // Only failures are reported here; completed purchases arrive through the
            // PurchasesUpdatedListener given to connect.
            if (res is Resource.Failure) {
                listener?.onBillingClientConnectionManagerResponse(Response.OnBuySubscriptionFailedResource(res))
            }
        }
    }

    /**
     * enablePendingPurchases is required by the Play Billing library before build succeeds, and
     * the listener set here receives every purchase update.
     */
    private fun buildClient(purchasesUpdatedListener: PurchasesUpdatedListener): BillingClient {
        return BillingClient.newBuilder(app)
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases()
            .build()
    }

    /**
     * Runs the query directly without launching a coroutine, and a null client skips it silently;
     * queryType is passed back unchanged in Success so the listener can tell which query finished.
     */
    fun queryPurchasesOnboarding(queryType: InAppPurchasesProductIdQuery) {
        billingClient?.queryPurchasesAsync(BillingClient.SkuType.SUBS) { billingResult, listOfPurchases ->
            logInfo("BillingClientManager: queryPurchasesAsync")
            // Null entries are dropped, so Success holds only non-null purchases and may be empty.
            val listOfPurchasesA = listOfPurchases.filterNotNull()
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                queryPurchasesOnboardingListener?.onQueryPurchasesOnboardingFinished(
                    QueryPurchasesOnboardingResponse.Success(queryType, listOfPurchasesA)
                )
            } else {
                queryPurchasesOnboardingListener?.onQueryPurchasesOnboardingFinished(
                    QueryPurchasesOnboardingResponse.Failure(billingResult)
                )
            }
        }
    }

    /**
     * Same query as queryPurchasesOnboarding but without a query type, reporting to
     * queryPurchasesListener.
     */
    fun queryPurchases() {
        billingClient?.queryPurchasesAsync(BillingClient.SkuType.SUBS) { billingResult, listOfPurchases ->
            logInfo("BillingClientManager: queryPurchasesAsync")
            val listOfPurchasesA = listOfPurchases.filterNotNull()
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                queryPurchasesListener?.onQueryPurchasesFinished(
                    QueryPurchasesResponse.Success(listOfPurchasesA)
                )
            } else {
                queryPurchasesListener?.onQueryPurchasesFinished(
                    QueryPurchasesResponse.Failure(billingResult)
                )
            }
        }
    }

    fun initBuySubscriptionProcess(
        activity: FragmentActivity?,
        skuDetailsToBuy: SkuDetails?
    ) {
        // A null activity returns without notifying any listener.
        activity ?: return

        if (skuDetailsToBuy == null) {
            nonFatalLogger.log(Throwable("BillingClientManager: initBuySubscriptionProcess() // skuDetailsToBuy is null"))
            listener?.onBillingClientConnectionManagerResponse(
                Response.OtherError(
                    Throwable("skuDetailsToBuy is null")
                )
            )
            return
        }
        logInfo("BillingClientManager // initBuySubscriptionProcess")

        // If the user is upgrading or downgrading
        // Get the necessary data to buy a subscription (or upgrade or downgrade a subscription)
        billingClient?.queryPurchasesAsync(BillingClient.SkuType.SUBS) { _, listOfPurchases ->
            val firstPurchase = listOfPurchases.filterNotNull().firstOrNull()
            // With no active subscription there is nothing to replace, so the purchase starts with
            // a null replacement.
            if (firstPurchase == null) {
                // It means we don't have to upgrade or unsubscribe from any purchase
                buyProduct(activity, skuDetailsToBuy, null)
                return@queryPurchasesAsync
            } else {

                // Only the first non-null SKU of the first purchase is treated as the subscription
                // to replace.
                val purchaseSkus = firstPurchase.skus
                val skuStringToBeReplaced = purchaseSkus.filterNotNull().firstOrNull()

                // When the purchase has no SKU, the failure is logged and the purchase flow stops
                // without calling the listener.
                if (skuStringToBeReplaced == null) {
                    nonFatalLogger.log(Throwable("Sku is null: billingClient?.queryPurchasesAsync(...)"))
                    return@queryPurchasesAsync
                }

                // Query sku details since we just have the sku string indentifiers
                val params = SkuDetailsParams.newBuilder()
                    .setSkusList(listOf(skuStringToBeReplaced))
                    .setType(BillingClient.SkuType.SUBS)
                    .build()

                // The response code is again ignored, and only the first returned SkuDetails is
                // used.
                billingClient?.querySkuDetailsAsync(params) { _, listOfSkuDetailsToBeReplaced ->
                    val listOfSkuDetailsToBeReplacedA =
                        listOfSkuDetailsToBeReplaced?.filterNotNull() ?: emptyList()
                    val skuDetailsToBeReplaced = listOfSkuDetailsToBeReplacedA.firstOrNull()

                    // Without details for the current SKU, the failure is logged and no purchase
                    // is started.
                    if (skuDetailsToBeReplaced == null) {
                        nonFatalLogger.log(
                            Throwable("Sku is null: billingClient?.querySkuDetailsAsync(...)")
                        )
                        return@querySkuDetailsAsync
                    }

                    // The old purchase's token, paired with its SkuDetails, identifies the
                    // subscription for the use case to replace.
                    val purchaseToken = firstPurchase.purchaseToken

                    val purchaseSkuDetailsDomainModel = PurchaseSkuDetailsDomainModel(
                        purchaseToken, skuDetailsToBeReplaced
                    )

                    buyProduct(activity, skuDetailsToBuy, purchaseSkuDetailsDomainModel)
                    return@querySkuDetailsAsync
                }
            }
        }
    }

    /**
     * Passes the current client, which may be null, to the checker together with the subscriptions
     * feature type.
     */
    private fun isSubscriptionsFeatureSupported(): Boolean {
        return featureSupportedChecker.isFeatureSupported(
            billingClient,
            BillingClient.FeatureType.SUBSCRIPTIONS
        )
    }

    /**
     * Outcomes sent to Listener: BillingConnection comes from setup, and the other variants come
     * from the feature check, errors and failed purchases.
     */
    sealed class Response {
        class BillingConnection(
            val billingClient: BillingClient,
            val billingResult: BillingResult,
        ) : Response()

        object SubscriptionFeatureNotSupported : Response()
        class OtherError(val t: Throwable) : Response()

        class OnBuySubscriptionFailedResource(val resource: Resource.Failure) : Response()
    }

    /**
     * Failure keeps the returned SKU list alongside the BillingResult, which may be empty.
     */
    sealed class QuerySkuDetailsResponse {
        class Success(val listOfSkuDetails: List<SkuDetails>) : QuerySkuDetailsResponse()
        class Failure(
            val billingResult: BillingResult,
            val listOfSkuDetails: List<SkuDetails>
        ) : QuerySkuDetailsResponse()
    }

    /**
     * Success echoes the queryType given to queryPurchasesOnboarding.
     */
    sealed class QueryPurchasesOnboardingResponse {
        class Success(
            val queryType: InAppPurchasesProductIdQuery,
            val listOfPurchases: List<Purchase>
        ) : QueryPurchasesOnboardingResponse()

        class Failure(val billingResult: BillingResult) : QueryPurchasesOnboardingResponse()
    }

    sealed class QueryPurchasesResponse {
        class Success(val listOfPurchases: List<Purchase>) : QueryPurchasesResponse()
        class Failure(val billingResult: BillingResult) : QueryPurchasesResponse()
    }

    /**
     * Failure holds the BillingResult passed at whichever step of queryPlanDetails stopped the
     * chain.
     */
    sealed class QueryPlanDetailsResponse {
        class Success(val model: PendingPlansPurchasesModel) : QueryPlanDetailsResponse()
        class Failure(val billingResult: BillingResult) : QueryPlanDetailsResponse()
    }

    sealed class QueryHistoricalPurchasesResponse {
        class Success(val model: HistoricalPurchasesModel) : QueryHistoricalPurchasesResponse()
        /**
         * Carries no BillingResult, so the listener cannot tell which step failed.
         */
        object Failure : QueryHistoricalPurchasesResponse()
    }

    /**
     * Each listener field is read at callback time, so replacing or clearing it while a query is
     * in flight changes who receives the result.
     */
    interface Listener {
        // Callback called when a response to a call to this class is ready
        fun onBillingClientConnectionManagerResponse(response: Response)
    }

    interface QuerySkuDetailsListener {
        fun onQuerySkuDetailsFinished(response: QuerySkuDetailsResponse)
    }

    interface QueryPurchasesOnboardingListener {
        fun onQueryPurchasesOnboardingFinished(response: QueryPurchasesOnboardingResponse)
    }

    interface QueryPurchasesListener {
        fun onQueryPurchasesFinished(response: QueryPurchasesResponse)
    }

    interface QueryPlanDetailsListener {
        fun onQueryPlanDetailsFinished(response: QueryPlanDetailsResponse)
    }

    interface HistoricalDataListener {
        fun onHistoricalDataObtained(model: QueryHistoricalPurchasesResponse)
    }

    /**
     * Only an Application may be set as this listener, as the disconnectionListener setter
     * enforces.
     */
    interface DisconnectionListener {
        fun onBillingClientDisconnection()
    }
}
