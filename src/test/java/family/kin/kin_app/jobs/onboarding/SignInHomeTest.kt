/*
 * Checks that signing in through the screens, for an account that is verified and already in a
 * space, reaches Home and registers the device's push token. The account is prepared through use
 * cases and then signed out. A Timber tree collects push-tagged log lines while the sign-in runs,
 * and the test waits for the registration success line. Finally, the Firebase token is compared
 * with the token the app has stored.
 */
package family.kin.kin_app.jobs.onboarding

import family.kin.kin_app.AppTest
import family.kin.kin_app.R
import family.kin.kin_app.data.repository.TokenRepository
import family.kin.kin_app.ui.home.HomeActivity
import family.kin.kin_app.usecase.family.JoinAFamilyUsecase
import com.google.firebase.messaging.FirebaseMessaging
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import timber.log.Timber

/** Sign in with e-mail as a member of a space: the device's push token is registered with the server, then Home. */
@RunWith(RobolectricTestRunner::class)
class SignInHomeTest : AppTest() {

    @Test
    fun signInOfAMemberOfASpaceRegistersThePushTokenAndGoesHome() {
        // The owner's space is fetched before this user signs up, because its first call ends with
        // a sign-out.
        val code = OtherOwnersSpace.code(this)
        val email = newEmail()
        followLink(signUp(email))
        setNames()
        call { koin<JoinAFamilyUsecase>()(code) }.data()
        signOut()
        // A copy-on-write list is used because log calls may arrive on background threads while
        // the main thread reads the list.
        val pushLog = CopyOnWriteArrayList<String>()
        val tree = object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                if (tag == "PUSH_NOTIFICATIONS") pushLog.add(message)
            }
        }
        // The tree is removed in finally so it cannot collect logs in later tests.
        Timber.plant(tree)
        try {
            val app = startApp { it.shows(R.id.i_have_a_kin_account_btn) }
            app.click(R.id.i_have_a_kin_account_btn)
            runUntil(30_000) { app.shows(R.id.forgot_password_tv) }
            app.type(R.id.email_kotiv, email)
            app.type(R.id.password_kotiv, PASSWORD)
            app.click(R.id.next_action_btn)
            // These waits are longer than the 20 s default because the sign-in includes several
            // server calls before Home starts.
            runUntil(60_000) { shadowOf(app).peekNextStartedActivity() != null }
            follow(app) { it is HomeActivity }
            // The app logs this once the server has answered EP POST /notifications/device/register.
            runUntil(30_000) { "register, success" in pushLog }
        } finally {
            Timber.uproot(tree)
        }
        // The device's current Firebase token must equal the token the app's repository holds.
        val token = call { FirebaseMessaging.getInstance().token.await() }
        assertEquals(token, call { koin<TokenRepository>().getFCMToken() })
    }
}
