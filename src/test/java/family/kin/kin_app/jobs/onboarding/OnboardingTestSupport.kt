package family.kin.kin_app.jobs.onboarding

import family.kin.kin_app.touch
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import family.kin.kin_app.AppTest
import family.kin.kin_app.R
import family.kin.kin_app.responses.UserMobileModel
import family.kin.kin_app.states.Resource
import family.kin.kin_app.ui.settings.upgrade.UpgradeActivity
import family.kin.kin_app.ui.welcome.splash.SplashActivity
import family.kin.kin_app.usecase.family.CreateFamilyWithNameUsecase
import family.kin.kin_app.usecase.logout.LogoutUsecase
import family.kin.kin_app.usecase.login.SignUpWithEmailPasswordUsecase
import family.kin.kin_app.usecase.user.GetCurrentUserUsecase
import family.kin.kin_app.usecase.user.UpdateUserFirstNameAndLastNameUsecase
import family.kin.kinuikit.customview.KinOnboardingTextInputView
import com.android.billingclient.api.PlayStoreStandIn
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** What the onboarding tests share: accounts made through the app's own use cases, and driving its screens. */
const val PASSWORD = "password-123"

fun newEmail() = "onboarding-${UUID.randomUUID()}@example.com"

inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

/** Runs a suspend call of the app off the main thread, running the main looper until it returns. */
fun <T> AppTest.call(block: suspend () -> T): T {
    var result: Result<T>? = null
    @Suppress("OPT_IN_USAGE")
    GlobalScope.launch(Dispatchers.IO) { result = runCatching { block() } }
    runUntil(20_000) { result != null }
    return result!!.getOrThrow()
}

fun <T> Resource<T>.data(): T = when (this) {
    is Resource.Success -> data
    is Resource.Failure -> throw AssertionError("failed: $this")
}

/** Signs up through the app's use case (the app keeps the session) and returns the link of the verification mail. */
fun AppTest.signUp(email: String): String {
    val mails = printed { call { koin<SignUpWithEmailPasswordUsecase>()(email, PASSWORD) }.data() }
    return Regex("verification mail to \\S+: (\\S+)").find(mails)!!.groupValues[1]
}

/** What is printed while [block] runs (the backend stand-in prints the mails it would send). */
fun printed(block: () -> Unit): String {
    val out = ByteArrayOutputStream()
    val console = System.out
    System.setOut(PrintStream(TeeStream(console, out), true))
    try {
        block()
    } finally {
        System.setOut(console)
    }
    return out.toString()
}

/** The user opening the mail's link in a browser. */
fun followLink(link: String) {
    val connection = URL(link).openConnection() as HttpURLConnection
    check(connection.responseCode == 200) { "$link answered ${connection.responseCode}" }
    connection.disconnect()
}

fun AppTest.setNames(first: String = "Ada", last: String = "Lovelace") =
    call { koin<UpdateUserFirstNameAndLastNameUsecase>()(first, last) }.data()

fun AppTest.userFromServer(): UserMobileModel = call { koin<GetCurrentUserUsecase>().invokeFromServerAndPersist() }.data()

fun AppTest.signOut() = call { koin<LogoutUsecase>()() }

/** Buys a plan for the signed-in user the way the app does: the Upgrade screen, the Play Store's flow, the server's validation. */
fun AppTest.buyPlan() {
    val upgrade = Robolectric.buildActivity(UpgradeActivity::class.java).setup().visible().get()
    runUntil(20_000) { upgrade.findViewById<View>(R.id.indicator_0_iv)?.visibility == View.VISIBLE }
    PlayStoreStandIn.approveNextPurchase(upgrade)
    upgrade.click(R.id.btnChangePlan)
    runUntil(20_000) { userFromServer().serviceLevelMobileModel.isHasPaidServiceLevel() }
    upgrade.finish()
}

/** A space made by another account that bought a plan, shared by the tests of this JVM (the backend stand-in is one per JVM). */
object OtherOwnersSpace {
    private var code: String? = null
    const val NAME = "The Owners"

    /** Its invite code; the first call makes the owner (and signs it out again). */
    fun code(test: AppTest): String = code ?: with(test) {
        signUp(newEmail())
        setNames("Olive", "Owner")
        buyPlan()
        call { koin<CreateFamilyWithNameUsecase>()(NAME) }.data()
        val invite = userFromServer().families.single().inviteCode!!
        signOut()
        invite.also { code = it }
    }
}

/** Starts the app from its launcher and follows the activities it starts until [done] holds for the one shown. */
fun AppTest.startApp(done: (Activity) -> Boolean): Activity =
    follow(Robolectric.buildActivity(SplashActivity::class.java).setup().visible().get(), done)

fun AppTest.follow(start: Activity, done: (Activity) -> Boolean): Activity {
    var shown = start
    runUntil(20_000) {
        val next = shadowOf(shown).peekNextStartedActivity()
        if (next?.component != null) {
            shadowOf(shown).nextStartedActivity
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(next.component!!.className) as Class<Activity>
            shown = Robolectric.buildActivity(type, next).setup().visible().get()
        }
        done(shown)
    }
    return shown
}

fun Activity.shows(id: Int): Boolean = findViewById<View>(id)?.let { it.isShown } == true

/** Taps the view (or the part of it that takes taps), after the app's double-tap guard (500 ms) has passed. */
fun Activity.click(id: Int) = tap(findViewById(id))

fun tap(view: View) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
    check(view.isEnabled) { "${view.resources.getResourceEntryName(view.id)} is disabled" }
    val target = generateSequence(listOf(view)) { level -> level.filterIsInstance<ViewGroup>().flatMap { g -> (0 until g.childCount).map(g::getChildAt) }.ifEmpty { null } }
        .flatten().first { it.hasOnClickListeners() }
    touch(target)
}

fun Activity.type(id: Int, text: String) = findViewById<KinOnboardingTextInputView>(id).setText(text)

/** Pastes a code into the code boxes, as a user does with a code that was sent to them. */
fun Activity.enterCode(code: String) {
    getSystemService(ClipboardManager::class.java).setPrimaryClip(ClipData.newPlainText("code", code))
    findViewById<EditText>(R.id.edit_text_0).onTextContextMenuItem(android.R.id.paste)
}

private class TeeStream(private val a: java.io.OutputStream, private val b: java.io.OutputStream) : java.io.OutputStream() {
    override fun write(byte: Int) {
        a.write(byte)
        b.write(byte)
    }
}
