/*
 * Drives the home screen's KIN tab under Robolectric and checks what it shows and what its rows
 * start. Each test builds a home activity through AppTest helpers and opens the tab. It then taps
 * rows through tapRow and answers confirmations through confirmDialog. Outcomes are read back from
 * started intents, from the bearer token in the key store, and from the server through use cases
 * taken from Koin.
 */
package family.kin.kin_app.jobs.profile

import family.kin.kin_app.touch
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import family.kin.kin_app.AppTest
import family.kin.kin_app.R
import family.kin.kin_app.states.Resource
import family.kin.kin_app.ui.home.HomeActivity
import family.kin.kin_app.ui.onboardingv3.OnboardingV3Activity
import family.kin.kin_app.ui.settings.upgrade.UpgradeActivity
import family.kin.kin_app.usecase.DeleteAccountUsecase
import family.kin.kin_app.usecase.login.SignInWithEmailPasswordUsecase
import family.kin.kin_app.usecase.user.GetCurrentUserUsecase
import family.kin.kin_app.util.crypto.NewKeyStore
import family.kin.kinuikit.customview.KinFamilyMenuItemView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The KIN tab: MyProfileMenuFunctionalityFragment and MyProfileMenuFragment on the home screen. */
@RunWith(RobolectricTestRunner::class)
class ProfileMenuTest : AppTest() {

    /**
     * Touches the row's binding.mainContainer rather than the row view itself. The id must name a
     * KinFamilyMenuItemView in this activity, or the lookup gives null and the call throws.
     */
    private fun HomeActivity.tapRow(id: Int) = touch(findViewById<KinFamilyMenuItemView>(id).binding.mainContainer)

    /**
     * Searches only the most recently shown dialog, so it must run after the tap that opens the
     * confirmation and before any other dialog appears.
     */
    private fun confirmDialog() = touch(ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnYes))


    @Test
    fun theKinTabShowsMyNamePlanAndStorage() {
        val home = homeWithOwnSpace(firstName = "Robin")
        openKinTab(home)

        // The expected full name joins the given first name with Lee, so homeWithOwnSpace must
        // give the account that surname.
        assertEquals("Robin Lee", home.findViewById<TextView>(R.id.profile_name_tv).text.toString())
        // runUntil polls until the plan text contains Lite, whereas the name above is asserted at
        // once; a plain assert here would fail if the plan is set later than the name.
        runUntil { home.findViewById<TextView>(R.id.current_plan_tv).text.contains("Lite") }
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.change_plan_kfmiv).visibility)
        // Only non-emptiness is checked, so any storage figure passes.
        assertTrue(home.findViewById<TextView>(R.id.gb_used_tv).text.isNotEmpty())
    }

    @Test
    fun aMemberOnTheFreePlanSeesNoPlanOrChangePlanRow() {
        val home = homeAsFreeMember(firstName = "Kit")
        openKinTab(home)

        assertEquals("Kit Lee", home.findViewById<TextView>(R.id.profile_name_tv).text.toString())
        // For a free member both the plan container and the change-plan row must be GONE, not
        // INVISIBLE; the own-space test expects the same row VISIBLE.
        assertEquals(View.GONE, home.findViewById<View>(R.id.current_plan_container).visibility)
        assertEquals(View.GONE, home.findViewById<View>(R.id.change_plan_kfmiv).visibility)
    }

    @Test
    fun changePlanOpensTheUpgradeScreen() {
        val home = homeWithOwnSpace()
        openKinTab(home)
        home.tapRow(R.id.change_plan_kfmiv)

        awaitStarted(home, UpgradeActivity::class.java)
    }

    @Test
    fun privacyTermsAndFaqRowsOpenTheVendorsPages() {
        val home = homeWithOwnSpace()
        openKinTab(home)

        // The three rows are tapped in order and each tap's started VIEW intent gives one URI, so
        // the list keeps the rows' order. It must match the expected list position by position;
        // for example, the third, the FAQ row, must give the path pricing-and-features with the
        // fragment faqs.
        val opened = listOf(R.id.privacy_policy_tv, R.id.terms_and_conditions_kfmiv, R.id.faqs_kfmiv).map { row ->
            home.tapRow(row)
            awaitStarted(home) { it.action == Intent.ACTION_VIEW }.data
        }
        assertEquals(
            listOf("privacy", "terms", "pricing-and-features#faqs").map { Uri.parse("https://www.app-vendor.example/$it") },
            opened
        )
    }

    @Test
    fun logOutClearsTheSessionAndReturnsToOnboarding() {
        val home = homeWithOwnSpace()
        openKinTab(home)
        home.tapRow(R.id.log_out_kfmiv)
        confirmDialog()

        awaitStarted(home, OnboardingV3Activity::class.java)
        // Logout is checked three ways: the home activity is finishing, the bearer token reads as
        // an empty string, and reading the current user from the database gives Resource.Failure.
        assertTrue(home.isFinishing)
        assertEquals("", bearerToken())
        assertTrue(await { koinGet<GetCurrentUserUsecase>().invokeFromDb() } is Resource.Failure)
    }

    @Test
    fun deleteAccountRemovesItOnTheServerAndReturnsToOnboarding() {
        val home = homeWithOwnSpace()
        // The email is captured before the account is deleted, so the sign-in attempt afterwards
        // can use it.
        val email = serverUser().email!!
        openKinTab(home)
        home.tapRow(R.id.delete_account_kfmiv)
        confirmDialog()

        awaitStarted(home, OnboardingV3Activity::class.java)
        val signIn = await { koinGet<SignInWithEmailPasswordUsecase>()(email, PASSWORD) }
        // The cast throws ClassCastException if the sign-in succeeded, which fails the test;
        // otherwise the failure must carry the error code 01-401-02.
        assertEquals("01-401-02", (signIn as Resource.Failure).errorBody?.code)
    }

    @Test
    fun aRequestThatTheServerNoLongerAuthorisesLogsOut() {
        val home = homeWithOwnSpace()
        // The account goes on the server (as from another device); this device still holds its session.
        await { koinGet<DeleteAccountUsecase>()() }.data()
        // Uses the local helper, which only touches the tab's item container and waits for
        // nothing, because this tab's requests are expected to end in a logout.
        openKinTabWithoutWaiting(home)

        awaitStarted(home, OnboardingV3Activity::class.java)
        // The empty token is polled for with runUntil, unlike the log-out test, which asserts it
        // once.
        runUntil { bearerToken().isEmpty() }
    }

    /**
     * Reads the token from the NewKeyStore bound in Koin's global context under the qualifier
     * NEW_KEY_STORE_IMPL_NAMED.
     */
    private fun bearerToken() = GlobalContext.get().get<NewKeyStore>(named("NEW_KEY_STORE_IMPL_NAMED")).getBearerToken()

    /**
     * Touches item_container inside the kin_bottom_nav_item view and returns at once, without
     * waiting for the tab's content.
     */
    private fun openKinTabWithoutWaiting(home: HomeActivity) =
        touch(home.findViewById<View>(R.id.kin_bottom_nav_item).findViewById<View>(R.id.item_container))
}
