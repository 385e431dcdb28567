package family.kin.kin_app.jobs.comments

import family.kin.kin_app.touch
import android.os.Looper
import android.view.View
import android.view.ViewGroup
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
import family.kin.kin_app.R
import family.kin.kin_app.data.repository.PostRepository
import family.kin.kin_app.domain.inapppurchases.PurchaseUpdatedMobileModel
import family.kin.kin_app.domain.inapppurchases.listener.KinPurchasesUpdatedListener
import family.kin.kin_app.domain.media.MediaItemsModel
import family.kin.kin_app.states.Resource
import family.kin.kin_app.ui.common.generic.adapter.GenericAdapterPosts
import family.kin.kin_app.ui.common.generic.model.GenericAdapterModel
import family.kin.kin_app.ui.home.HomeActivity
import family.kin.kin_app.usecase.family.CreateFamilyWithNameUsecase
import family.kin.kin_app.usecase.family.JoinAFamilyUsecase
import family.kin.kin_app.usecase.family.invitecode.GetSpaceCurrentUniqueCodeUsecase
import family.kin.kin_app.usecase.inapppurchases.BillingClientManager
import family.kin.kin_app.usecase.inapppurchases.ValidateUpgradePurchaseUsecase
import family.kin.kin_app.usecase.login.SignUpWithEmailPasswordUsecase
import family.kin.kin_app.usecase.logout.LogoutUsecase
import family.kin.kin_app.usecase.post.CreatePostInServerUsecase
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
 * The comments and reactions tests start signed in as Cara, in a space of her own (she signs up through the app,
 * buys a plan through the app's billing path, the billing stand-in's test hook approving that one purchase)
 * with one text post of hers in the storyline.
 */
abstract class PostFixture : AppTest() {

    val postText = "Picnic ${UUID.randomUUID().toString().take(8)}"
    lateinit var postId: String

    inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

    @Before
    fun signUpWithSpaceAndPost() {
        signUp("Cara")
        buyPlan()
        call { koin<CreateFamilyWithNameUsecase>()("Commenters") }.data()
        postId = newPost(postText)
    }

    /** Posts [text] in the current space and returns the post's id. */
    fun newPost(text: String): String {
        call { koin<CreatePostInServerUsecase>()(text, emptyList(), MediaItemsModel(emptyList())) }
        return call { koin<PostRepository>().getStandardPostsPaginated(30, 0) }.data().single { it.content == text }.id
    }

    fun signUp(firstName: String) {
        call { koin<SignUpWithEmailPasswordUsecase>()("comments-${UUID.randomUUID()}@example.com", "password1") }.data()
        call { koin<UpdateUserFirstNameAndLastNameUsecase>()(firstName, "Kin") }.data()
    }

    /** Cara signs out; Dan signs up on this device and joins her space with its invite code. */
    fun joinAsDan() {
        val code = call { koin<GetSpaceCurrentUniqueCodeUsecase>()() }.data().inviteCode
        call { koin<LogoutUsecase>()() }
        signUp("Dan")
        call { koin<JoinAFamilyUsecase>()(code) }.data()
        call { koin<GetCurrentUserUsecase>().invokeFromServerAndPersist() }.data()
    }

    /** Waits (in real time, the main looper running) until [actual] gives [expected]. */
    fun <T> waitFor(expected: T, timeoutMs: Long = 20_000, screen: android.app.Activity? = null, actual: () -> T) {
        try {
            runUntil(timeoutMs) { actual() == expected }
        } catch (e: IllegalStateException) {
            throw AssertionError("expected $expected, still ${actual()} after $timeoutMs ms" + (screen?.let { "\n" + dump(it.window.decorView) } ?: ""))
        }
    }

    /** Runs the app's suspending [block] off the main thread (it may switch to Main) and waits for its result. */
    fun <T> call(block: suspend () -> T): T {
        var result: Result<T>? = null
        thread { result = runCatching { runBlocking { block() } } }
        runUntil(30_000) { result != null }
        return result!!.getOrThrow()
    }

    fun <T> Resource<T>.data(): T = (this as? Resource.Success<T> ?: throw AssertionError("failed: $this")).data

    private fun buyPlan() {
        val billing = koin<BillingClientManager>()
        var sku: SkuDetails? = null
        var update: PurchaseUpdatedMobileModel? = null
        billing.querySkuDetailsListener = object : BillingClientManager.QuerySkuDetailsListener {
            override fun onQuerySkuDetailsFinished(response: BillingClientManager.QuerySkuDetailsResponse) {
                sku = (response as? BillingClientManager.QuerySkuDetailsResponse.Success)?.listOfSkuDetails?.first()
            }
        }
        koin<KinPurchasesUpdatedListener>().listener = object : KinPurchasesUpdatedListener.Listener {
            override fun onNewInAppPurchasesUpdated(billingResult: BillingResult, listOrPurchases: List<Purchase>) {
                update = PurchaseUpdatedMobileModel(billingResult, listOrPurchases)
            }
        }
        // The billing client connects while the app starts; until then a query does nothing.
        runUntil(20_000) { sku ?: billing.querySkuDetails("plus_monthly"); sku != null }
        PlayStoreStandIn.approveNextPurchase(RuntimeEnvironment.getApplication())
        billing.initBuySubscriptionProcess(Robolectric.buildActivity(FragmentActivity::class.java).setup().get(), sku)
        runUntil(20_000) { update != null }
        call { koin<ValidateUpgradePurchaseUsecase>()(update!!) }.data()
    }

    /** Home as the launcher opens it, once the storyline shows the post. */
    fun openHome(): HomeActivity {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().visible().get()
        waitFor(true, 30_000) { postRow(home) != null }
        return home
    }

    /** The storyline row that shows the post [id], scrolled to as a person would (the space's cards come first). */
    fun postRow(home: HomeActivity, id: String = postId): View? {
        val list = home.findViewById<RecyclerView>(R.id.recycler_posts) ?: return null
        val position = (list.adapter as? GenericAdapterPosts)?.currentList.orEmpty().indexOfFirst { (it as? GenericAdapterModel.Post)?.postUiModel?.id == id }
        if (position < 0) return null
        list.findViewHolderForAdapterPosition(position)?.let { return it.itemView }
        list.scrollToPosition(position)
        return null
    }

    /** The views under [view], for a failure message. */
    fun dump(view: View, depth: Int = 0): String = " ".repeat(depth) + view.javaClass.simpleName +
        (runCatching { "#" + view.resources.getResourceEntryName(view.id) }.getOrDefault("")) +
        " vis=${view.visibility} ${view.width}x${view.height}" + ((view as? TextView)?.let { " '${it.text}'" } ?: "") + "\n" +
        ((view as? ViewGroup)?.let { group -> (0 until group.childCount).joinToString("") { dump(group.getChildAt(it), depth + 1) } } ?: "")

    /** Taps [view] as a person would: not within the app's double-tap guard (500 ms) of an earlier tap. */
    fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        check(touch(view)) { "nothing listens to ${view.resources.getResourceEntryName(view.id)}" }
    }

    /** The texts the user sees under [view]. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The fragment of type [T] shown anywhere in [activity], nested ones included. */
    inline fun <reified T : Fragment> fragment(activity: FragmentActivity): T? = find(activity.supportFragmentManager, T::class.java)

    fun <T : Fragment> find(manager: FragmentManager, type: Class<T>): T? =
        manager.fragments.firstNotNullOfOrNull { if (type.isInstance(it)) type.cast(it) else find(it.childFragmentManager, type) }
}
