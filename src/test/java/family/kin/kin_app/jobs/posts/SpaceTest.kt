package family.kin.kin_app.jobs.posts

import family.kin.kin_app.touch
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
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
import family.kin.kin_app.usecase.family.FamilyUsecase
import family.kin.kin_app.usecase.family.GetCurrentFamilyUuidUsecase
import family.kin.kin_app.usecase.family.JoinAFamilyUsecase
import family.kin.kin_app.usecase.family.invitecode.GetSpaceCurrentUniqueCodeUsecase
import family.kin.kin_app.usecase.inapppurchases.BillingClientManager
import family.kin.kin_app.usecase.inapppurchases.ValidateUpgradePurchaseUsecase
import family.kin.kin_app.usecase.login.SignUpWithEmailPasswordUsecase
import family.kin.kin_app.usecase.logout.LogoutUsecase
import family.kin.kin_app.usecase.token.GetTokenUsecase
import family.kin.kin_app.usecase.token.SaveBearerTokenUsecase
import family.kin.kin_app.usecase.user.GetCurrentUserUsecase
import family.kin.kin_app.usecase.user.UpdateUserFirstNameAndLastNameUsecase
import kotlinx.coroutines.runBlocking
import org.junit.Before
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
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

    /** The owner signs out; a second account signs up on this device and joins the owner's space with its invite code. Returns the owner's id. */
    fun joinAsSecondMember(): String {
        val ownerId = call { koin<GetCurrentUserUsecase>()() }.userId
        ownerToken = call { koin<GetTokenUsecase>()() }
        val spaceId = call { koin<GetCurrentFamilyUuidUsecase>()() }
        val code = (call { koin<GetSpaceCurrentUniqueCodeUsecase>()() } as Resource.Success).data.inviteCode
        call { koin<LogoutUsecase>()() }
        check(call { koin<SignUpWithEmailPasswordUsecase>()("posts-${UUID.randomUUID()}@example.com", "password1") } is Resource.Success)
        check(call { koin<UpdateUserFirstNameAndLastNameUsecase>()("Ben", "Joiner") } is Resource.Success)
        check(call { koin<JoinAFamilyUsecase>()(code) } is Resource.Success)
        check(call { koin<FamilyUsecase>().switchFamilyAndGet(spaceId) } is Resource.Success)
        return ownerId
    }

    private var ownerToken = ""

    /** After [joinAsSecondMember]: the second member signs out and the owner's session is back on this device (as on the owner's phone). */
    fun resumeAsOwner() {
        val spaceId = call { koin<GetCurrentFamilyUuidUsecase>()() }
        call { koin<LogoutUsecase>()() }
        call { koin<SaveBearerTokenUsecase>()(ownerToken.removePrefix("Bearer ")) }
        check(call { koin<GetCurrentUserUsecase>().invokeFromServerAndPersist() } is Resource.Success)
        check(call { koin<FamilyUsecase>().switchFamilyAndGet(spaceId) } is Resource.Success)
    }

    /** Taps [view] as a person does: not within the app's double-tap guard (500 ms) of an earlier tap. */
    fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        check(touch(view)) { "nothing listens to ${view.resources.getResourceEntryName(view.id)}" }
    }

    /** The row of [list] that shows [text], once the list shows one. */
    fun row(list: RecyclerView, text: String): View {
        val found = { (0 until list.childCount).map(list::getChildAt).firstOrNull { text in texts(it) } }
        await({ texts(list) }) { found() != null }
        return found()!!
    }

    /** Waits (as runUntil does, up to 20 s) for [done]; when it times out, tells what was [seen]. */
    fun await(seen: () -> Any?, done: () -> Boolean) {
        try {
            runUntil(20_000, done)
        } catch (e: IllegalStateException) {
            throw AssertionError("${e.message}; seen: ${seen()}", e)
        }
    }

    /** The shown fragment of type [F] anywhere under [activity], once there is one. */
    inline fun <reified F : Fragment> shown(activity: FragmentActivity): F {
        val found = { fragments(activity.supportFragmentManager).filterIsInstance<F>().lastOrNull { it.view != null } }
        await({ fragments(activity.supportFragmentManager).map { it.javaClass.simpleName } }) { found() != null }
        return found()!!
    }

    fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
}
