package family.kin.kin_app.jobs.misc

import family.kin.kin_app.touch
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.android.billingclient.api.PlayStoreStandIn
import family.kin.kin_app.AppTest
import family.kin.kin_app.R
import family.kin.kin_app.states.Resource
import family.kin.kin_app.ui.settings.upgrade.UpgradeActivity
import family.kin.kin_app.usecase.family.CreateFamilyWithNameUsecase
import family.kin.kin_app.usecase.family.GetCurrentUserFamilyUsecase
import family.kin.kin_app.usecase.family.JoinAFamilyUsecase
import family.kin.kin_app.usecase.family.invitecode.GetSpaceCurrentUniqueCodeUsecase
import family.kin.kin_app.usecase.login.SignUpWithEmailPasswordUsecase
import family.kin.kin_app.usecase.logout.LogoutUsecase
import family.kin.kin_app.usecase.token.GetTokenUsecase
import family.kin.kin_app.usecase.token.SaveBearerTokenUsecase
import family.kin.kin_app.usecase.user.GetCurrentUserUsecase
import family.kin.kin_app.usecase.user.UpdateUserFirstNameAndLastNameUsecase
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import java.util.UUID
import kotlin.concurrent.thread

/** The app's object of type [T], as Koin hands it to the app. */
inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

/** Runs [block] off the main thread (the app's repositories may post to it) and waits for its result. */
fun <T> AppTest.io(block: suspend () -> T): T {
    var result: Result<T>? = null
    thread { result = runCatching { runBlocking { block() } } }
    runUntil(60_000) { result != null }
    return result!!.getOrThrow()
}

fun <T> Resource<T>.data(): T = (this as? Resource.Success<T> ?: error("failed: $this")).data

/** A signed-in account with a space of its own, made the way the app makes them; [token] is its session. */
class Member(val email: String, val userId: String, val spaceId: String, val token: String)

/** Signs up a new account through the app (e-mail, then names) and leaves it signed in; returns its e-mail. */
fun AppTest.signUp(firstName: String): String {
    val email = "misc-${UUID.randomUUID()}@example.com"
    io { koin<SignUpWithEmailPasswordUsecase>()(email, "Passw0rd!1").data() }
    io { koin<UpdateUserFirstNameAndLastNameUsecase>()(firstName, "Tester").data() }
    return email
}

/**
 * Buys a plan on the upgrade screen: the billing stand-in's test hook approves the next purchase, and the
 * app validates it with the backend, which then holds a paid service level for the signed-in account.
 * [largest]: the last plan shown (the one that allows several spaces) instead of the first.
 */
fun AppTest.buyPlan(largest: Boolean = false) {
    val activity = Robolectric.buildActivity(UpgradeActivity::class.java).setup().get()
    val buy = activity.findViewById<Button>(R.id.btnChangePlan)
    val plans = activity.findViewById<ViewPager2>(R.id.viewPager)
    runUntil(30_000) { (plans.adapter?.itemCount ?: 0) > 0 && buy.isEnabled }
    if (largest) plans.setCurrentItem(plans.adapter!!.itemCount - 1, false)
    PlayStoreStandIn.approveNextPurchase(activity)
    touch(buy)
    runUntil(30_000) { koin<GetCurrentUserUsecase>().invokeRunBlocking()?.isHasPaidServiceLevel() == true }
    activity.finish()
}

/** A new account that bought a plan and created a space, signed in on this device. */
fun AppTest.spaceOwner(firstName: String = "Owner", largestPlan: Boolean = false): Member {
    val email = signUp(firstName)
    buyPlan(largestPlan)
    io { koin<CreateFamilyWithNameUsecase>()("Space ${UUID.randomUUID().toString().take(8)}").data() }
    val space = io { koin<GetCurrentUserFamilyUsecase>()() }
    val user = io { koin<GetCurrentUserUsecase>().invoke() }
    return Member(email, user.userId, space.id, io { koin<GetTokenUsecase>()() })
}

/** A new account, signed up on this device after the one there logs out, that joins [owner]'s space with its invite code. */
fun AppTest.joiner(owner: Member, firstName: String = "Joiner"): Member {
    val code = io { koin<GetSpaceCurrentUniqueCodeUsecase>()().data().inviteCode }
    io { koin<LogoutUsecase>()() }
    val email = signUp(firstName)
    io { koin<JoinAFamilyUsecase>()(code).data() }
    val user = io { koin<GetCurrentUserUsecase>().invokeFromServerAndPersist().data() }
    return Member(email, user.userId, owner.spaceId, io { koin<GetTokenUsecase>()() })
}

/** After a log out, [member]'s session is back on this device (as on its own phone), with its account loaded. */
fun AppTest.resume(member: Member) {
    io { koin<LogoutUsecase>()() }
    io { koin<SaveBearerTokenUsecase>()(member.token.removePrefix("Bearer ")) }
    io { koin<GetCurrentUserUsecase>().invokeFromServerAndPersist().data() }
}

/** The shown text view whose text contains [text], if the screen shows one. */
fun Activity.textView(text: String): TextView? {
    fun find(view: View): TextView? = when {
        view is TextView && view.isShown && view.text.contains(text) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }
    return find(window.decorView)
}

fun shows(activity: Activity, text: String) = activity.textView(text) != null

fun Activity.dump(): String {
    val out = StringBuilder()
    fun walk(view: View, depth: Int) {
        out.append(" ".repeat(depth)).append(view.javaClass.simpleName).append(" shown=").append(view.isShown)
            .append(" vis=").append(view.visibility).append(" ").append(view.width).append("x").append(view.height)
        if (view is TextView) out.append(" '").append(view.text).append("'")
        if (view is androidx.recyclerview.widget.RecyclerView) out.append(" items=").append(view.adapter?.itemCount)
        out.append('\n')
        if (view is ViewGroup) (0 until view.childCount).forEach { walk(view.getChildAt(it), depth + 1) }
    }
    walk(window.decorView, 0)
    return out.toString()
}

/** [AppTest.runUntil] on a screen; when it times out, the screen's views are printed. */
fun AppTest.runUntil(screen: Activity, timeoutMs: Long, done: () -> Boolean) =
    try {
        runUntil(timeoutMs, done)
    } catch (e: IllegalStateException) {
        println(screen.dump())
        throw e
    }

/** Ends the screen as a user leaving it does: its view models' work stops with the test instead of reaching a later one. */
fun ActivityController<*>.leave() {
    pause().stop().destroy()
}
