/*
 * Drives each onboarding path through the real screens under Robolectric, starting from the splash
 * screen and following the activities it starts. Server state is set up first through the app's
 * own use cases (sign-up, names, joining), so each test begins at the step it checks. The test
 * then types into fields and taps buttons, waiting with runUntil after each step until the
 * expected view is shown. Results are checked against the account read back from the server,
 * against captured console output, or against the intents the app started. Order matters where a
 * shared space is involved: its invite code is fetched before this test's own sign-up.
 */
package family.kin.kin_app.jobs.onboarding

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import family.kin.kin_app.AppTest
import family.kin.kin_app.R
import family.kin.kin_app.ui.common.dialog.verifyemail.VerifyEmailDialogFragment
import family.kin.kin_app.ui.home.HomeActivity
import family.kin.kin_app.ui.onboardingv3.OnboardingV3Activity
import family.kin.kin_app.usecase.family.JoinAFamilyUsecase
import family.kin.kin_app.usecase.login.CheckUserStateForOnboardingUsecase
import com.google.android.gms.auth.api.signin.SignInActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The jobs of onboarding and the app's start, each driven through the screens as a user does. */
@RunWith(RobolectricTestRunner::class)
class OnboardingJobsTest : AppTest() {

    @Test
    fun newUserStartsAtTheLandingScreen() {
        // Nothing is signed up here, so the app has no session and must stop at the landing
        // screen, where both the get-started and the sign-in buttons are visible.
        startApp { it is OnboardingV3Activity && it.shows(R.id.get_started_btn) && it.shows(R.id.i_have_a_kin_account_btn) }
    }

    @Test
    fun signedInUserWithASpaceStartsAtHome() {
        // This must come first: the first call signs up the owner and then signs out, so calling
        // it after this test's sign-up would end this test's session.
        val code = OtherOwnersSpace.code(this)
        signUp(newEmail())
        setNames()
        // The space is joined through the use case rather than the screens; data() turns a failed
        // Resource into an AssertionError, so a refused join fails here and not later at the Home
        // check.
        call { koin<JoinAFamilyUsecase>()(code) }.data()
        startApp { it is HomeActivity }
    }

    /** Home opened with no one signed in (say from an old shortcut) logs out and goes to the landing screen. */
    @Test
    fun homeOpenedWhileSignedOutGoesToTheLandingScreen() {
        // Home is built directly rather than through the splash screen, and follow chases whatever
        // activities it starts until the landing screen is shown.
        follow(Robolectric.buildActivity(HomeActivity::class.java).setup().visible().get()) {
            it is OnboardingV3Activity && it.shows(R.id.get_started_btn)
        }
    }

    @Test
    fun signUpWithEmailLeadsToTheNamesStep() {
        val email = newEmail()
        val app = startApp { it.shows(R.id.get_started_btn) }
        app.click(R.id.get_started_btn)
        runUntil { app.shows(R.id.email_kotiv) }
        app.type(R.id.email_kotiv, email)
        app.type(R.id.password_kotiv, PASSWORD)
        app.click(R.id.next_action_btn)
        runUntil { app.shows(R.id.first_name_kotiv) }
        // userFromServer fetches the account from the server, so this proves the sign-up reached
        // the backend and not just local state.
        assertEquals(email, userFromServer().email)
    }

    @Test
    fun enteredNamesAreSavedAndLeadToJoinOrCreate() {
        signUp(newEmail())
        // The account exists but has no names yet, so starting the app must resume at the names
        // step rather than at landing.
        val app = startApp { it.shows(R.id.first_name_kotiv) }
        app.type(R.id.first_name_kotiv, "Grace")
        app.type(R.id.last_name_kotiv, "Hopper")
        app.click(R.id.next_action_btn)
        runUntil { app.shows(R.id.create_button) }
        val user = userFromServer()
        assertEquals("Grace Hopper", "${user.firstName} ${user.lastName}")
    }

    @Test
    fun signInWithEmailGoesOnToTheUsersNextStep() {
        val email = newEmail()
        // The verification link is followed here so the later sign-in counts as verified; the next
        // test leaves this out and is offered the verify-email dialog instead.
        followLink(signUp(email))
        setNames()
        signOut()
        val app = openSignIn()
        app.type(R.id.email_kotiv, email)
        app.type(R.id.password_kotiv, PASSWORD)
        app.click(R.id.next_action_btn)
        // The user has names but no space, so the step after sign-in is the join-or-create choice.
        runUntil { app.shows(R.id.create_button) }
    }

    @Test
    fun unverifiedSignInOffersToResendTheVerificationMail() {
        val email = newEmail()
        signUp(email)
        signOut()
        // The cast gives access to supportFragmentManager, which is where the verify-email dialog
        // fragment is looked up.
        val app = openSignIn() as FragmentActivity
        app.type(R.id.email_kotiv, email)
        app.type(R.id.password_kotiv, PASSWORD)
        app.click(R.id.next_action_btn)
        runUntil { app.supportFragmentManager.fragments.any { it is VerifyEmailDialogFragment } }
        val dialog = app.supportFragmentManager.fragments.first { it is VerifyEmailDialogFragment }
        val mails = printed {
            // Waiting until the dialog is removed keeps console capture running until the resend
            // has been handled.
            tap(dialog.requireView().findViewById(R.id.btn2nd))
            runUntil { !dialog.isAdded }
        }
        // The captured output is passed as the failure message, so a miss shows what was actually
        // printed.
        assertTrue(mails, mails.contains("verification mail to $email"))
    }

    @Test
    fun continueWithGoogleSignsInANewAccount() {
        val email = newEmail()
        // The account email for the Google flow is set as a system property, and the finally block
        // clears it so no later test in the same JVM sees it.
        System.setProperty("kin.auth.email", email)
        try {
            val app = startApp { it.shows(R.id.get_started_btn) }
            app.click(R.id.get_started_btn)
            runUntil { app.shows(R.id.continue_with_google_btn) }
            app.click(R.id.continue_with_google_btn)
            runUntil { shadowOf(app).peekNextStartedActivityForResult() != null }
            // Robolectric only records started activities, so the sign-in request is taken from
            // the shadow and run as a separate activity.
            val request = shadowOf(app).nextStartedActivityForResult.intent
            val chooser = Robolectric.buildActivity(SignInActivity::class.java, request).setup().get()
            // The chooser's result code and intent are handed back by hand, standing in for the
            // result delivery a real device would do.
            shadowOf(app).receiveResult(request, shadowOf(chooser).resultCode, shadowOf(chooser).resultIntent)
            runUntil { app.shows(R.id.first_name_kotiv) }
            assertEquals(email, userFromServer().email)
        } finally {
            System.clearProperty("kin.auth.email")
        }
    }

    @Test
    fun forgotPasswordOpensTheResetPageForTheTypedEmail() {
        // No account is needed, because the reset page is only opened in a browser with the typed
        // email.
        val app = openSignIn()
        app.type(R.id.email_kotiv, "ada+kin@example.com")
        app.click(R.id.forgot_password_tv)
        runUntil { shadowOf(app).peekNextStartedActivity() != null }
        val page = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, page.action)
        // The email is percent-encoded in the query, so the plus becomes %2B and the at sign %40,
        // and the whole address arrives as a single value.
        assertEquals("https://www.app.example/request-reset-password?email=ada%2Bkin%40example.com", page.dataString)
    }

    @Test
    fun joinOrCreateOpensTheChosenStep() {
        signUp(newEmail())
        setNames()
        val app = startApp { it.shows(R.id.join_button) }
        app.click(R.id.join_button)
        runUntil { app.shows(R.id.input_unique_code_view) }
        // Back from code entry must return to the join-or-create choice, not leave onboarding.
        app.onBackPressed()
        runUntil { app.shows(R.id.create_button) }
        app.click(R.id.create_button)
        runUntil { app.shows(R.id.create_space_kotiv) }
    }

    @Test
    fun aNewUserSignsUpCreatesTheFirstSpaceWithNoPlanThenSkipsInvitingAndGoesHome() {
        val app = startApp { it.shows(R.id.get_started_btn) }
        app.click(R.id.get_started_btn)
        runUntil { app.shows(R.id.email_kotiv) }
        app.type(R.id.email_kotiv, newEmail())
        app.type(R.id.password_kotiv, PASSWORD)
        app.click(R.id.next_action_btn)
        runUntil { app.shows(R.id.first_name_kotiv) }
        app.type(R.id.first_name_kotiv, "Grace")
        app.type(R.id.last_name_kotiv, "Hopper")
        app.click(R.id.next_action_btn)
        runUntil { app.shows(R.id.create_button) }
        app.click(R.id.create_button)
        runUntil { app.shows(R.id.create_space_kotiv) }
        app.type(R.id.create_space_kotiv, "The Hoppers")
        app.click(R.id.next_action_btn)
        runUntil { app.shows(R.id.skip_for_now_btn) }
        // The invite is shared through a chooser; the actual send intent is wrapped inside
        // EXTRA_INTENT.
        app.click(R.id.share_code_btn)
        runUntil { shadowOf(app).peekNextStartedActivity()?.action == Intent.ACTION_CHOOSER }
        val send = shadowOf(app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // single() fails unless the user has exactly one space, and that space's invite code must
        // appear in the shared text.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains(userFromServer().families.single().inviteCode!!))
        app.click(R.id.skip_for_now_btn)
        // Home is a new activity, so follow is used to take it from the started intents.
        follow(app) { it is HomeActivity }
        assertEquals(listOf("The Hoppers"), userFromServer().families.map { it.name })
    }

    @Test
    fun joinASpaceWithItsCodeGoesHome() {
        val code = OtherOwnersSpace.code(this)
        signUp(newEmail())
        setNames()
        val app = startApp { it.shows(R.id.join_button) }
        app.click(R.id.join_button)
        runUntil { app.shows(R.id.input_unique_code_view) }
        // The code is pasted through the clipboard into the first box, the way a user enters a
        // code they were sent.
        app.enterCode(code)
        app.click(R.id.next_action_btn)
        follow(app) { it is HomeActivity }
        assertEquals(listOf(OtherOwnersSpace.NAME), userFromServer().families.map { it.name })
    }

    @Test
    fun signOutDuringOnboardingReturnsToLanding() {
        signUp(newEmail())
        setNames()
        val app = startApp { it.shows(R.id.sign_out_btn) }
        app.click(R.id.sign_out_btn)
        runUntil { app.shows(R.id.get_started_btn) }
        // The use case is asked directly so the check covers the app's stored session state, not
        // just which screen is visible.
        assertEquals(CheckUserStateForOnboardingUsecase.Response.UserAtStart, call { koin<CheckUserStateForOnboardingUsecase>()() }.data())
    }

    /**
     * Opens the sign-in form; the forgot-password link is the sign that the form is on screen.
     */
    private fun openSignIn() = startApp { it.shows(R.id.i_have_a_kin_account_btn) }.also { app ->
        app.click(R.id.i_have_a_kin_account_btn)
        runUntil { app.shows(R.id.forgot_password_tv) }
    }
}
