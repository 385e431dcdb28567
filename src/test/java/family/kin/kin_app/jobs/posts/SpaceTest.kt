package family.kin.kin_app.jobs.posts

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PlayStoreStandIn
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import family.kin.kin_app.AppTest
import family.kin.kin_app.TestHost
import family.kin.kin_app.domain.inapppurchases.InAppPurchaseValidationResult
import family.kin.kin_app.domain.inapppurchases.PurchaseUpdatedMobileModel
import family.kin.kin_app.domain.inapppurchases.listener.KinPurchasesUpdatedListener
import family.kin.kin_app.states.Resource
import family.kin.kin_app.ui.home.HomeActivity
import family.kin.kin_app.usecase.family.CreateFamilyWithNameUsecase
import family.kin.kin_app.usecase.inapppurchases.BillingClientManager
import family.kin.kin_app.usecase.inapppurchases.ValidateUpgradePurchaseUsecase
import family.kin.kin_app.usecase.login.SignUpWithEmailPasswordUsecase
import family.kin.kin_app.usecase.user.UpdateUserFirstNameAndLastNameUsecase
import kotlinx.coroutines.runBlocking
import org.junit.Before
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import java.util.UUID
import kotlin.concurrent.thread

/**
 * The posts tests start signed in with a space: a new account signs up through the app, gives its names, buys a
 * plan through the app's billing path (the billing stand-in's test hook approves that one purchase, and the
 * backend validates it) and creates its own space.
 */
abstract class SpaceTest : AppTest() {

    val email = "posts-${UUID.randomUUID()}@example.com"

    inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

    @Before
    fun signUpWithSpace() {
        check(call { koin<SignUpWithEmailPasswordUsecase>()(email, "password1") } is Resource.Success)
        check(call { koin<UpdateUserFirstNameAndLastNameUsecase>()("Ann", "Poster") } is Resource.Success)
        buyPlan()
        check(call { koin<CreateFamilyWithNameUsecase>()("Posters") } is Resource.Success)
    }

    /** Runs the app's suspending [block] off the main thread (it may switch to Main) and waits for its result. */
    fun <T> call(block: suspend () -> T): T {
        var result: Result<T>? = null
        thread { result = runCatching { runBlocking { block() } } }
        runUntil(30_000) { result != null }
        return result!!.getOrThrow()
    }

    private fun buyPlan() {
        val billing = koin<BillingClientManager>()
        var sku: SkuDetails? = null
        var validated: Resource<InAppPurchaseValidationResult>? = null
        billing.querySkuDetailsListener = object : BillingClientManager.QuerySkuDetailsListener {
            override fun onQuerySkuDetailsFinished(response: BillingClientManager.QuerySkuDetailsResponse) {
                sku = (response as? BillingClientManager.QuerySkuDetailsResponse.Success)?.listOfSkuDetails?.first()
            }
        }
        koin<KinPurchasesUpdatedListener>().listener = object : KinPurchasesUpdatedListener.Listener {
            override fun onNewInAppPurchasesUpdated(billingResult: BillingResult, listOrPurchases: List<Purchase>) {
                thread { validated = runBlocking { koin<ValidateUpgradePurchaseUsecase>()(PurchaseUpdatedMobileModel(billingResult, listOrPurchases)) } }
            }
        }
        // The billing client connects while the app starts; until then a query answers "disconnected".
        runUntil { sku != null || billing.querySkuDetails("plus_monthly") != Unit }
        PlayStoreStandIn.approveNextPurchase(RuntimeEnvironment.getApplication())
        billing.initBuySubscriptionProcess(Robolectric.buildActivity(FragmentActivity::class.java).setup().get(), sku)
        runUntil { validated != null }
        check(validated is Resource.Success) { "purchase not validated: $validated" }
    }

    /** Home as the launcher reaches it for a signed-in member of a space, after its first loads. */
    fun launchHome(): HomeActivity = TestHost.settle(Robolectric.buildActivity(HomeActivity::class.java).setup().get()) as HomeActivity

    /** Types [text] key by key, as a user does. */
    fun type(field: EditText, text: String) = text.forEach { field.append(it.toString()) }

    /** The texts the user sees under [view]. */
    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
