package family.kin.kin_app.jobs.profile

import family.kin.kin_app.touch
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.android.billingclient.api.PlayStoreStandIn
import family.kin.kin_app.AppTest
import family.kin.kin_app.R
import family.kin.kin_app.responses.UserMobileModel
import family.kin.kin_app.states.Resource
import family.kin.kin_app.ui.home.HomeActivity
import family.kin.kin_app.ui.settings.upgrade.CongratulationsUpgradeFragment
import family.kin.kin_app.ui.settings.upgrade.UpgradeActivity
import family.kin.kin_app.usecase.family.CreateFamilyWithNameUsecase
import family.kin.kin_app.usecase.family.JoinAFamilyUsecase
import family.kin.kin_app.usecase.family.invitecode.GetSpaceCurrentUniqueCodeUsecase
import family.kin.kin_app.usecase.login.SignUpWithEmailPasswordUsecase
import family.kin.kin_app.usecase.logout.LogoutUsecase
import family.kin.kin_app.usecase.user.GetCurrentUserUsecase
import family.kin.kin_app.usecase.user.UpdateUserFirstNameAndLastNameUsecase
import java.util.UUID
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The profile and subscription tests' steps, each through the app's own use cases and screens. */

internal const val PASSWORD = "profile-password"

internal inline fun <reified T : Any> koinGet(): T = GlobalContext.get().get()

/** Runs [block] off the main thread (the use cases do network and database work) while the main looper keeps running. */
internal fun <T> AppTest.await(block: suspend () -> T): T {
    var result: Result<T>? = null
    thread { result = runCatching { runBlocking { block() } } }
    runUntil(30_000) { result != null }
    return result!!.getOrThrow()
}

internal fun <T> Resource<T>.data(): T = (this as? Resource.Success<T>)?.data ?: error("expected success: $this")

/** Signs up a new account with e-mail and password and gives it the names the onboarding asks for; returns the e-mail. */
internal fun AppTest.signUp(firstName: String = "Pat", lastName: String = "Lee"): String {
    val email = "profile-${UUID.randomUUID()}@example.com"
    await { koinGet<SignUpWithEmailPasswordUsecase>()(email, PASSWORD) }.data()
    await { koinGet<UpdateUserFirstNameAndLastNameUsecase>()(firstName, lastName) }.data()
    return email
}

internal fun AppTest.serverUser(): UserMobileModel = await { koinGet<GetCurrentUserUsecase>().invokeFromServerAndPersist() }.data()

/** Opens the upgrade screen and waits until it shows the plans that the store has details for. */
internal fun AppTest.openUpgrade(): UpgradeActivity {
    val activity = Robolectric.buildActivity(UpgradeActivity::class.java).setup().visible().get()
    runUntil(20_000) { (activity.findViewById<ViewPager2>(R.id.viewPager)?.adapter?.itemCount ?: 0) > 0 }
    return activity
}

/** Taps the buy button under the plan shown. */
internal fun AppTest.tapBuy(activity: FragmentActivity) {
    touch(activity.findViewById<View>(R.id.btnChangePlan))
}

internal fun FragmentActivity.congratulations(): CongratulationsUpgradeFragment? =
    supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<CongratulationsUpgradeFragment>().firstOrNull()

/** Buys the first plan the way a user does: the store (stand-in) approves the purchase, then the upgrade screen validates it. */
internal fun AppTest.buyPlan(): UpgradeActivity {
    PlayStoreStandIn.approveNextPurchase(RuntimeEnvironment.getApplication())
    val upgrade = openUpgrade()
    tapBuy(upgrade)
    runUntil(20_000) { upgrade.congratulations()?.view != null }
    return upgrade
}

/** A signed-up account with a bought plan and its own space. */
internal fun AppTest.paidAccountWithOwnSpace(firstName: String = "Pat") {
    signUp(firstName)
    buyPlan().finish()
    await { koinGet<CreateFamilyWithNameUsecase>()("Space ${UUID.randomUUID().toString().take(8)}") }.data()
}

internal fun AppTest.openHome(): HomeActivity = Robolectric.buildActivity(HomeActivity::class.java).setup().visible().get()

/** A signed-up account with a bought plan and its own space, on the home screen. */
internal fun AppTest.homeWithOwnSpace(firstName: String = "Pat"): HomeActivity {
    paidAccountWithOwnSpace(firstName)
    return openHome()
}

/** A new account on the free plan that joined, with its invite code, a space that a paying account made; on the home screen. */
internal fun AppTest.homeAsFreeMember(firstName: String): HomeActivity {
    paidAccountWithOwnSpace()
    val code = await { koinGet<GetSpaceCurrentUniqueCodeUsecase>()() }.data().inviteCode
    await { koinGet<LogoutUsecase>()() }.data()
    signUp(firstName)
    await { koinGet<JoinAFamilyUsecase>()(code) }.data()
    return openHome()
}

/** Taps the KIN tab of the home screen's navigation bar and waits for the profile menu to show the user. */
internal fun AppTest.openKinTab(home: HomeActivity) {
    touch(home.findViewById<View>(R.id.kin_bottom_nav_item).findViewById<View>(R.id.item_container))
    runUntil(20_000) { home.findViewById<TextView>(R.id.profile_name_tv)?.text?.isNotEmpty() == true }
}

/** Runs the app until [activity] starts an activity that [matches] (Robolectric records each start), and gives its intent. */
internal fun AppTest.awaitStarted(activity: Activity, matches: (Intent) -> Boolean): Intent {
    var found: Intent? = null
    runUntil(20_000) {
        found = found ?: generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull(matches)
        found != null
    }
    return found!!
}

internal fun AppTest.awaitStarted(activity: Activity, cls: Class<out Activity>) =
    awaitStarted(activity) { it.component?.className == cls.name }
