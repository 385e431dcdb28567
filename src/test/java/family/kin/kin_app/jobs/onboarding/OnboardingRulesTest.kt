/*
 * Checks onboarding's form validation and the error dialogs the app shows when the server refuses
 * a request. Each test reaches the screen through the app, enters input that should be rejected,
 * and waits until the newest showing dialog has the expected title or message. That text is
 * compared with the app's string resources rather than literals, and the test then confirms the
 * user stays on the same screen.
 */
package family.kin.kin_app.jobs.onboarding

import android.app.Dialog
import android.widget.TextView
import family.kin.kin_app.AppTest
import family.kin.kin_app.R
import family.kin.kin_app.usecase.family.JoinAFamilyUsecase
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The rules and error paths that onboarding rests on: the form checks, the server's refusals and what the app says about them. */
@RunWith(RobolectricTestRunner::class)
class OnboardingRulesTest : AppTest() {

    @Test
    fun signUpButtonWaitsForAnEmailAndAPasswordOfEightCharacters() {
        val app = startApp { it.shows(R.id.get_started_btn) }
        app.click(R.id.get_started_btn)
        runUntil { app.shows(R.id.email_kotiv) }
        // The fully qualified View is needed because android.view.View is not imported in this
        // file.
        val next = app.findViewById<android.view.View>(R.id.next_action_btn)
        app.type(R.id.email_kotiv, "not-an-email")
        app.type(R.id.password_kotiv, "12345678")
        assertFalse(next.isEnabled)
        app.type(R.id.email_kotiv, "ada@example.com")
        // Seven characters with a valid email must still keep the button disabled; eight, set
        // next, enables it.
        app.type(R.id.password_kotiv, "1234567")
        assertFalse(next.isEnabled)
        app.type(R.id.password_kotiv, "12345678")
        assertTrue(next.isEnabled)
    }

    @Test
    fun signUpWithAnEmailInUseSaysSo() {
        val email = newEmail()
        signUp(email)
        // The account already exists and is signed out, so the second sign-up with the same email
        // must be refused by the server.
        signOut()
        val app = startApp { it.shows(R.id.get_started_btn) }
        app.click(R.id.get_started_btn)
        runUntil { app.shows(R.id.email_kotiv) }
        app.type(R.id.email_kotiv, email)
        app.type(R.id.password_kotiv, PASSWORD)
        app.click(R.id.next_action_btn)
        runUntil { shownDialog()?.text(R.id.txtMessage) == app.getString(R.string.invalid_email_already_in_use_message_text) }
        assertTrue(app.shows(R.id.email_kotiv))
    }

    @Test
    fun signInWithAWrongPasswordSaysTheCredentialsAreWrong() {
        val email = newEmail()
        // The account is verified first, so the wrong password is the only reason the sign-in can
        // fail.
        followLink(signUp(email))
        signOut()
        val app = startApp { it.shows(R.id.i_have_a_kin_account_btn) }
        app.click(R.id.i_have_a_kin_account_btn)
        runUntil { app.shows(R.id.forgot_password_tv) }
        app.type(R.id.email_kotiv, email)
        app.type(R.id.password_kotiv, "wrong-password")
        app.click(R.id.next_action_btn)
        runUntil { shownDialog()?.text(R.id.txtTitle) == app.getString(R.string.server_error_invalid_credentials_title_text) }
        assertTrue(app.shows(R.id.forgot_password_tv))
    }

    @Test
    fun joinWithAnUnknownCodeOrASpaceAlreadyJoinedSaysWhy() {
        val code = OtherOwnersSpace.code(this)
        signUp(newEmail())
        setNames()
        val app = startApp { it.shows(R.id.join_button) }
        app.click(R.id.join_button)
        runUntil { app.shows(R.id.input_unique_code_view) }
        // A code that no space has must produce the unknown-code error.
        app.enterCode("11111111")
        app.click(R.id.next_action_btn)
        runUntil { shownDialog()?.text(R.id.txtTitle) == app.getString(R.string.error_invalid_unique_code_title_text) }
        // The error dialog is dismissed first; tap waits out the double-tap guard and fails if the
        // button is disabled.
        tap(shownDialog()!!.findViewById(R.id.btnDone))
        // Joined meanwhile on another device.
        call { koin<JoinAFamilyUsecase>()(code) }.data()
        // The same code is now valid but already joined, so a different error is expected.
        app.enterCode(code)
        app.click(R.id.next_action_btn)
        runUntil { shownDialog()?.text(R.id.txtTitle) == app.getString(R.string.error_invalid_unique_code_already_member_title_text) }
        assertTrue(app.shows(R.id.input_unique_code_view))
    }

    /**
     * Only a dialog that is still showing counts, so a dismissed earlier dialog cannot satisfy a
     * later wait.
     */
    private fun shownDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /**
     * This returns null when the view is missing, so a wait on a dialog without that view keeps
     * polling instead of throwing.
     */
    private fun Dialog.text(id: Int) = findViewById<TextView>(id)?.text?.toString()
}
