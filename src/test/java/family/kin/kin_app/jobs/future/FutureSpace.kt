package family.kin.kin_app.jobs.future

import android.app.Application
import androidx.fragment.app.FragmentActivity
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PlayStoreStandIn
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import family.kin.kin_app.AppTest
import family.kin.kin_app.domain.inapppurchases.InAppPurchaseValidationResult
import family.kin.kin_app.domain.inapppurchases.PurchaseUpdatedMobileModel
import family.kin.kin_app.domain.inapppurchases.listener.KinPurchasesUpdatedListener
import family.kin.kin_app.responses.FamilyMobileModel
import family.kin.kin_app.states.Resource
import family.kin.kin_app.usecase.family.CreateFamilyWithNameUsecase
import family.kin.kin_app.usecase.family.FamilyUsecase
import family.kin.kin_app.usecase.family.JoinAFamilyUsecase
import family.kin.kin_app.usecase.inapppurchases.BillingClientManager
import family.kin.kin_app.usecase.inapppurchases.ValidateUpgradePurchaseUsecase
import family.kin.kin_app.usecase.login.AuthInKinServerWithGoogleUsecase
import family.kin.kin_app.usecase.user.GetCurrentUserUsecase
import family.kin.kin_app.usecase.user.UpdateUserFirstNameAndLastNameUsecase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import java.util.UUID

/** One account of the backend stand-in, signed in the way Google sign-in ends ("stub-id-token:<email>"). */
class Account(val firstName: String, val lastName: String) {
    val email = "future-${firstName.lowercase()}-${UUID.randomUUID()}@example.com"
    lateinit var id: String
    val fullName get() = "$firstName $lastName"
}

/**
 * A space whose admin bought [sku] through the app's own upgrade path (billing stand-in's test hook, then
 * BillingClientManager, KinPurchasesUpdatedListener and ValidateUpgradePurchaseUsecase) and created it, and the
 * members who joined it with its invite code. The backend stand-in lives for the whole JVM, so each space is made once.
 */
class FutureSpace(private val sku: String, memberNames: List<String>) {
    val admin = Account("Ada", "Planner")
    val members = memberNames.map { Account(it, "Member") }
    lateinit var familyId: String
    private var made = false

    /** Signs [account] in to the freshly booted app and selects this space, making the space first if needed. */
    fun signIn(test: AppTest, account: Account) {
        if (!made) make(test)
        test.signInOnly(account)
        test.call { koin<FamilyUsecase>().switchFamilyAndGet(familyId) }.success()
    }

    private fun make(test: AppTest) {
        test.signInOnly(admin)
        test.call { koin<UpdateUserFirstNameAndLastNameUsecase>()(admin.firstName, admin.lastName) }.success()
        test.buyPlan(sku)
        val created = test.call { koin<CreateFamilyWithNameUsecase>()("Future ${UUID.randomUUID().toString().take(8)}") }.success()
        familyId = created!!.families.single().id
        val family: FamilyMobileModel = test.call { koin<FamilyUsecase>().getFamilyFromServerById(familyId) }.success()
        members.forEach { member ->
            test.signInOnly(member)
            test.call { koin<UpdateUserFirstNameAndLastNameUsecase>()(member.firstName, member.lastName) }.success()
            test.call { koin<JoinAFamilyUsecase>()(family.inviteCode!!) }.success()
        }
        made = true
    }

    companion object {
        /** The space most tests share: a plan with room for many future items; nobody sends future messages to Dora. */
        val shared = FutureSpace("plus_monthly", listOf("Ben", "Cleo", "Dora"))
    }
}

inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

/** Runs [block] off the main thread (as the app's screens do) while the main looper runs, and returns its result. */
fun <T> AppTest.call(block: suspend () -> T): T {
    val job = CoroutineScope(Dispatchers.IO).async { block() }
    runUntil(30_000) { job.isCompleted }
    return runBlocking { job.await() }
}

fun <T> Resource<T>.success(): T {
    if (this is Resource.Failure) throw AssertionError("failed: $errorCode ${errorBody?.code} $errorMessage", exception)
    return (this as Resource.Success<T>).data
}

fun AppTest.signInOnly(account: Account) {
    call { koin<AuthInKinServerWithGoogleUsecase>()("stub-id-token:${account.email}") }.success()
    account.id = call { koin<GetCurrentUserUsecase>().invokeFromServerAndPersist() }.success().userId
}

/** Buys [sku] as the upgrade screen does: billing flow, then the validation of the purchase with the backend. */
fun AppTest.buyPlan(sku: String) {
    val app: Application = RuntimeEnvironment.getApplication()
    val billing = koin<BillingClientManager>()
    var details: SkuDetails? = null
    billing.querySkuDetailsListener = object : BillingClientManager.QuerySkuDetailsListener {
        override fun onQuerySkuDetailsFinished(response: BillingClientManager.QuerySkuDetailsResponse) {
            details = (response as? BillingClientManager.QuerySkuDetailsResponse.Success)?.listOfSkuDetails?.firstOrNull()
        }
    }
    // The billing client connects when the app starts; until then the query does nothing.
    runUntil { details ?: billing.querySkuDetails(sku); details != null }
    var update: PurchaseUpdatedMobileModel? = null
    koin<KinPurchasesUpdatedListener>().listener = object : KinPurchasesUpdatedListener.Listener {
        override fun onNewInAppPurchasesUpdated(billingResult: BillingResult, listOrPurchases: List<Purchase>) {
            update = PurchaseUpdatedMobileModel(billingResult, listOrPurchases)
        }
    }
    PlayStoreStandIn.approveNextPurchase(app)
    val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    billing.initBuySubscriptionProcess(activity, details)
    runUntil { update != null }
    val result = call { koin<ValidateUpgradePurchaseUsecase>()(update!!) }.success()
    check((result as InAppPurchaseValidationResult.Result).matches) { "purchase not validated" }
}
