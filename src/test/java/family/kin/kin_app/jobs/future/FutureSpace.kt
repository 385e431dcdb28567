package family.kin.kin_app.jobs.future

import family.kin.kin_app.touch
import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.MimeTypeMap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.DatePicker
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PlayStoreStandIn
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import family.kin.kin_app.AppTest
import family.kin.kin_app.R
import family.kin.kin_app.domain.inapppurchases.InAppPurchaseValidationResult
import family.kin.kin_app.domain.inapppurchases.PurchaseUpdatedMobileModel
import family.kin.kin_app.domain.inapppurchases.listener.KinPurchasesUpdatedListener
import family.kin.kin_app.responses.FamilyMobileModel
import family.kin.kin_app.states.Resource
import family.kin.kin_app.ui.common.datetimepicker.DateTimePickerFragment
import family.kin.kin_app.ui.futurearea.FutureAreaFragment
import family.kin.kin_app.ui.futurearea.confirmfuturemessage.ConfirmFutureMessageDialogFragment
import family.kin.kin_app.ui.home.HomeActivity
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
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration
import java.time.LocalDate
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

/** Taps [view] as a user does, past the double-tap guard of the app's click listeners. */
fun tap(view: View) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
    check(touch(view)) { "nothing listens to ${view.resources.getResourceEntryName(view.id)}" }
}

/** Opens the app's home as the launcher does for a member of a space, taps the FUTURE tab, then [pageButton], and returns page [T]. */
inline fun <reified T : Fragment> AppTest.openFutureTab(pageButton: Int): T {
    val home = Robolectric.buildActivity(HomeActivity::class.java).setup().visible().get()
    tap(home.findViewById<View>(R.id.future_bottom_nav_item).findViewById(R.id.item_container))
    var area: FutureAreaFragment? = null
    runUntil(20_000) {
        area = home.supportFragmentManager.fragments.filterIsInstance<FutureAreaFragment>().firstOrNull { it.view != null }
        area != null
    }
    tap(area!!.requireView().findViewById(pageButton))
    var page: T? = null
    runUntil(20_000) {
        page = area!!.childFragmentManager.fragments.filterIsInstance<T>().firstOrNull { it.view != null }
        page != null
    }
    return page!!
}

fun View.texts(): List<String> = when (this) {
    is TextView -> listOf(text.toString())
    is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}

/** The row that the list [recyclerId] of [page] shows with [text], once laid out (scrolling down to it, back to the top at the end). */
fun AppTest.shownRow(page: Fragment, recyclerId: Int, text: String): View {
    val list = page.requireView().findViewById<RecyclerView>(recyclerId)
    var row: View? = null
    runUntil(30_000) {
        row = (0 until list.childCount).map(list::getChildAt).firstOrNull { it.isShown && it.texts().any { t -> text in t } }
        if (row == null) if (list.canScrollVertically(1)) list.scrollBy(0, list.height / 2) else list.scrollToPosition(0)
        row != null
    }
    return row!!
}

fun FragmentManager.allFragments(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.allFragments() }

/** The screen [T] of [home] once it is shown and resumed. */
inline fun <reified T : Fragment> AppTest.shown(home: FragmentActivity): T {
    var screen: T? = null
    runUntil(20_000) {
        screen = home.supportFragmentManager.allFragments().filterIsInstance<T>().firstOrNull { it.view != null && it.isResumed }
        screen != null
    }
    return screen!!
}

/** Picks [day] on the date picker step and goes on with the toolbar's action. */
fun AppTest.pickDay(home: FragmentActivity, day: LocalDate) {
    shown<DateTimePickerFragment>(home).requireView().findViewById<DatePicker>(R.id.datePicker)
        .updateDate(day.year, day.monthValue - 1, day.dayOfMonth)
    tap(home.findViewById(R.id.txtDone))
}

/** In the media sheet that is open on [home], picks a new photo from the gallery (the picker answers with it). */
fun AppTest.pickPhotoFromGallery(home: FragmentActivity) {
    shadowOf(home.application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
    shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/png")
    val photo = File(home.cacheDir, "photo-${UUID.randomUUID()}.png")
    photo.outputStream().use { Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    var sheet: Fragment? = null
    runUntil(20_000) { sheet = home.supportFragmentManager.allFragments().firstOrNull { it.tag == "BottomSheetMedia" && it.view != null }; sheet != null }
    tap(sheet!!.requireView().findViewById(R.id.btn_add_from_gallery))
    runUntil(20_000) { shadowOf(home).peekNextStartedActivityForResult() != null }
    shadowOf(home).receiveResult(shadowOf(home).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
}

/** Confirms the send dialog, waits for the send animation to end and closes it, as the user does. */
fun AppTest.confirmAndClose(home: FragmentActivity) {
    tap(shown<ConfirmFutureMessageDialogFragment>(home).requireView().findViewById(R.id.confirm_future_message_send_button))
    runUntil(30_000) { home.findViewById<View>(R.id.toolbar_cancel_button).isShown }
    tap(home.findViewById(R.id.toolbar_cancel_button))
}
