package family.kin.kin_app.jobs.family

import family.kin.kin_app.touch
import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PlayStoreStandIn
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.google.gson.JsonObject
import family.kin.kin_app.AppTest
import family.kin.kin_app.R
import family.kin.kin_app.domain.inapppurchases.InAppPurchaseValidationResult
import family.kin.kin_app.domain.inapppurchases.PurchaseUpdatedMobileModel
import family.kin.kin_app.domain.inapppurchases.listener.KinPurchasesUpdatedListener
import family.kin.kin_app.responses.FamilyMobileModel
import family.kin.kin_app.responses.UserMobileModel
import family.kin.kin_app.states.Resource
import family.kin.kin_app.ui.home.HomeActivity
import family.kin.kin_app.ui.profile.FamilyActivity
import family.kin.kin_app.ui.profile.FamilyNameActivity
import family.kin.kin_app.usecase.CreateAltUserUsecase
import family.kin.kin_app.usecase.family.CreateFamilyWithNameUsecase
import family.kin.kin_app.usecase.family.FamilyUsecase
import family.kin.kin_app.usecase.inapppurchases.BillingClientManager
import family.kin.kin_app.usecase.inapppurchases.ValidateUpgradePurchaseUsecase
import family.kin.kin_app.usecase.login.SignUpWithEmailPasswordUsecase
import family.kin.kin_app.usecase.logout.LogoutUsecase
import family.kin.kin_app.usecase.user.UpdateUserFirstNameAndLastNameUsecase
import family.kin.kinuikit.customview.KinFamilyMenuItemView
import family.kin.kinuikit.customview.KinTextInputView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.UUID

/*
 * The family tests' setup and steps. An account signs up through the app and buys a plan the way the upgrade screen
 * does (the billing stand-in's test hook approves that one purchase; BillingClientManager runs the flow and
 * ValidateUpgradePurchaseUsecase has the backend stand-in validate it), then makes its spaces as the onboarding does.
 */

inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

fun unique(prefix: String) = "$prefix ${UUID.randomUUID().toString().take(6)}"

/** Runs [block] off the main thread, as the app's view models do, while the main looper runs. */
fun <T> AppTest.call(block: suspend () -> T): T {
    val job = CoroutineScope(Dispatchers.IO).async { block() }
    runUntil(30_000) { job.isCompleted }
    return runBlocking { job.await() }
}

fun <T> Resource<T>.data(): T {
    if (this is Resource.Failure) throw AssertionError("failed: ${errorBody?.code} $errorMessage", exception)
    return (this as Resource.Success<T>).data
}

fun AppTest.signUp(firstName: String, lastName: String = "Kin") {
    call { koin<SignUpWithEmailPasswordUsecase>()("family-${UUID.randomUUID()}@example.com", "password1") }.data()
    call { koin<UpdateUserFirstNameAndLastNameUsecase>()(firstName, lastName) }.data()
}

fun AppTest.signOut() {
    call { koin<LogoutUsecase>()() }
}

/** Buys [sku] (by default the plan with room for three spaces) through the app's billing and validation path. */
fun AppTest.buyPlan(sku: String = "extra_monthly") {
    val billing = koin<BillingClientManager>()
    var details: SkuDetails? = null
    billing.querySkuDetailsListener = object : BillingClientManager.QuerySkuDetailsListener {
        override fun onQuerySkuDetailsFinished(response: BillingClientManager.QuerySkuDetailsResponse) {
            details = (response as? BillingClientManager.QuerySkuDetailsResponse.Success)?.listOfSkuDetails?.firstOrNull()
        }
    }
    // The billing client connects while the app starts; until then the query does nothing.
    runUntil { details ?: billing.querySkuDetails(sku); details != null }
    var update: PurchaseUpdatedMobileModel? = null
    koin<KinPurchasesUpdatedListener>().listener = object : KinPurchasesUpdatedListener.Listener {
        override fun onNewInAppPurchasesUpdated(billingResult: BillingResult, listOrPurchases: List<Purchase>) {
            update = PurchaseUpdatedMobileModel(billingResult, listOrPurchases)
        }
    }
    PlayStoreStandIn.approveNextPurchase(RuntimeEnvironment.getApplication())
    billing.initBuySubscriptionProcess(Robolectric.buildActivity(FragmentActivity::class.java).setup().get(), details)
    runUntil { update != null }
    val result = call { koin<ValidateUpgradePurchaseUsecase>()(update!!) }.data()
    check((result as InAppPurchaseValidationResult.Result).matches) { "purchase not validated" }
}

/** Makes a space as the onboarding does, and returns it as the backend holds it (with its invite code). */
fun AppTest.newSpace(name: String = unique("Space")): FamilyMobileModel {
    val user = call { koin<CreateFamilyWithNameUsecase>()(name) }.data()!!
    return serverSpace(user.families.first { it.name == name }.id)
}

fun AppTest.serverSpace(id: String): FamilyMobileModel = call { koin<FamilyUsecase>().getFamilyFromServerById(id) }.data()

/** A young person's account in [spaceId], made as the junior account wizard makes it. */
fun AppTest.newJunior(spaceId: String, firstName: String, lastName: String): UserMobileModel = call {
    koin<CreateAltUserUsecase>()(JsonObject().apply {
        addProperty("familyId", spaceId)
        addProperty("firstName", firstName)
        addProperty("lastName", lastName)
        addProperty("accountType", 1)
    })
}.data()

fun AppTest.openHome(): HomeActivity {
    val home = Robolectric.buildActivity(HomeActivity::class.java).setup().visible().get()
    runUntil { spaceName(home).isNotEmpty() }
    return home
}

fun spaceName(home: HomeActivity) = home.findViewById<TextView>(R.id.family_name_tv).text.toString()

/** Taps [view] as a person would: not within the app's double-tap guard (500 ms) of an earlier tap. */
fun tap(view: View) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
    check(touch(view)) { "nothing listens to ${view.resources.getResourceEntryName(view.id)}" }
}

/** Opens the space menu from the toolbar's space name and waits for its spaces. */
fun AppTest.openFamilyMenu(home: HomeActivity) {
    tap(home.findViewById(R.id.toolbar_family_name_container))
    runUntil { home.findViewById<ViewGroup>(R.id.family_buttons_container)?.childCount ?: 0 > 0 }
}

fun AppTest.tapInFamilyMenu(home: HomeActivity, item: Int) {
    openFamilyMenu(home)
    tap(home.findViewById<KinFamilyMenuItemView>(item).binding.mainContainer)
}

/**
 * Taps the open space menu's Create [item], Create on the primer screen, then gives [name] on the naming screen
 * and taps its Done button. Returns the two started screens.
 */
fun AppTest.nameANewSpace(home: HomeActivity, item: Int, name: String): Pair<Started<FamilyActivity>, Started<FamilyNameActivity>> {
    tap(home.findViewById<KinFamilyMenuItemView>(item).binding.mainContainer)
    val primer = started(home, FamilyActivity::class.java)
    tap(primer.activity.findViewById(R.id.btn_create))
    val naming = started(primer.activity, FamilyNameActivity::class.java)
    type(naming.activity.findViewById(R.id.space_name_kin_text_input_view), name)
    tap(naming.activity.findViewById(R.id.fab))
    return primer to naming
}

/** Types [text] into [input] a letter at a time. */
fun type(input: KinTextInputView, text: String) = text.indices.forEach { input.setText(text.substring(0, it + 1)) }

/** Enters an invite code into the eight boxes of KinInputUniqueCodeView, moving from box to box. */
fun enterCode(activity: Activity, code: String) {
    val boxes = listOf(R.id.edit_text_0, R.id.edit_text_1, R.id.edit_text_2, R.id.edit_text_3,
        R.id.edit_text_4, R.id.edit_text_5, R.id.edit_text_6, R.id.edit_text_7)
    boxes.forEachIndexed { i, id ->
        val box = activity.findViewById<TextView>(id)
        box.requestFocus()
        box.text = code[i].toString()
    }
}

class Started<T : Activity>(val activity: T, val requestCode: Int)

/** The activity of [type] that [from] starts, run as the system would run it. */
fun <T : Activity> AppTest.started(from: Activity, type: Class<T>): Started<T> {
    var found: Started<T>? = null
    runUntil {
        val next = shadowOf(from).nextStartedActivityForResult
        if (next?.intent?.component?.className == type.name) {
            found = Started(Robolectric.buildActivity(type, next.intent).setup().visible().get(), next.requestCode)
        }
        found != null
    }
    return found!!
}

/** Waits for [child] to finish and hands its result back to [parent]. */
fun AppTest.finishInto(parent: Activity, child: Started<*>) {
    runUntil { child.activity.isFinishing }
    shadowOf(parent).callOnActivityResult(child.requestCode, shadowOf(child.activity).resultCode, shadowOf(child.activity).resultIntent)
}

/** The texts the user sees under [view]. */
fun texts(view: View): List<String> = when {
    view.visibility != View.VISIBLE -> emptyList()
    view is TextView -> listOf(view.text.toString())
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}
