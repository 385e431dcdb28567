/*
 * Runs the upgrade screen end to end against PlayStoreStandIn and the test server. Each test signs
 * up, opens UpgradeActivity and taps buy. It reads the outcome from the congratulations view, the
 * activity result, the dialog shown last, or the user's service level model on the server. Before
 * a direct tapBuy that must succeed, the tests call PlayStoreStandIn.approveNextPurchase; the test
 * that skips it expects no purchase.
 */
package family.kin.kin_app.jobs.profile

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.android.billingclient.api.PlayStoreStandIn
import family.kin.kin_app.AppTest
import family.kin.kin_app.R
import family.kin.kin_app.TestHost
import family.kin.kin_app.ui.settings.upgrade.UpgradeActivity
import family.kin.kin_app.usecase.logout.LogoutUsecase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Upgrade or change subscription: UpgradeActivity -> Play Billing (stand-in) -> POST /iap/v2/validate. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionsTest : AppTest() {

    @Test
    fun buyingAPlanValidatesThePurchaseAndGrantsItsServiceLevel() {
        signUp()
        val upgrade = buyPlan()

        // congratulations()!! throws if no congratulations fragment is present. The shown text
        // must equal the resource formatted with Pat and Lite, so signUp's default first name must
        // be Pat.
        val shown = upgrade.congratulations()!!.requireView().findViewById<TextView>(R.id.congratulations_displayed_text).text
        assertEquals(upgrade.getString(R.string.congratulation_new_subscription_text, "Pat", "Lite"), shown.toString())
        val user = serverUser()
        // A lite_monthly purchase must map to service level 1.
        assertEquals(1, user.serviceLevelMobileModel.serviceLevel)
        assertEquals("lite_monthly", user.serviceLevelMobileModel.purchaseProduct)
    }

    @Test
    fun changingToAHigherPlanReplacesTheStorePurchase() {
        signUp()
        // The first upgrade activity is finished before openUpgrade starts the next one.
        buyPlan().finish()
        // The token held before the change is kept so the test can show that the new purchase
        // replaced it.
        val before = serverUser().serviceLevelMobileModel.purchaseToken
        PlayStoreStandIn.approveNextPurchase(RuntimeEnvironment.getApplication())
        val upgrade = openUpgrade()
        val buy = upgrade.findViewById<View>(R.id.btnChangePlan)
        // The plan bought now is the one shown, and buying it again is not offered.
        runUntil { !buy.isEnabled }
        // 500 ms after showing the plans the screen moves its pager to the plan held: let it, before choosing another.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // Pager item 1 is a plan other than the one held, which must re-enable the buy button. The
        // result checked below, level 2 with plus_monthly, is the higher plan.
        upgrade.findViewById<ViewPager2>(R.id.viewPager).currentItem = 1
        assertTrue(buy.isEnabled)
        tapBuy(upgrade)
        runUntil(20_000) { upgrade.congratulations()?.view != null }

        val user = serverUser().serviceLevelMobileModel
        assertEquals(2, user.serviceLevel)
        assertEquals("plus_monthly", user.purchaseProduct)
        // A new token on the server shows a new store purchase was validated rather than the old
        // one reused.
        assertNotEquals(before, user.purchaseToken)
    }

    @Test
    fun anUpgradeAskedForByTheCreateSpaceFlowHandsItsActionBackFromTheCongratulationsOnly() {
        signUp()
        val plain = openUpgrade()
        // launch is called with the create-family action, and awaitStarted returns the intent it
        // started. That one intent is then used to build two separate activities by hand.
        UpgradeActivity.launch(plain, UpgradeActivity.InitDTO(UpgradeActivity.UPGRADE_ACTIVITY_RESULT_VALUE_ACTION_ON_SUCCESS_START_CREATE_FAMILY_FLOW))
        val request = awaitStarted(plain, UpgradeActivity::class.java)

        // The first copy is set up and left with back before any purchase. It must finish with
        // RESULT_CANCELED, so no action is handed back.
        val leftEarly = Robolectric.buildActivity(UpgradeActivity::class.java, request).setup().get()
        leftEarly.onBackPressed()
        assertTrue(leftEarly.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(leftEarly).resultCode)

        PlayStoreStandIn.approveNextPurchase(RuntimeEnvironment.getApplication())
        // visible() attaches this copy to a window, unlike the copy above, before its plans are
        // waited for and bought.
        val bought = Robolectric.buildActivity(UpgradeActivity::class.java, request).setup().visible().get()
        // Waits until the pager holds at least one plan; the ?: 0 covers a pager or adapter that
        // is not there yet.
        runUntil(20_000) { (bought.findViewById<ViewPager2>(R.id.viewPager)?.adapter?.itemCount ?: 0) > 0 }
        tapBuy(bought)
        runUntil(20_000) { bought.congratulations()?.view != null }
        // Back from the congratulations must give RESULT_OK with the requested action under
        // UPGRADE_ACTIVITY_RESULT_KEY_ACTION_ON_SUCCESS.
        bought.onBackPressed()
        assertEquals(Activity.RESULT_OK, shadowOf(bought).resultCode)
        assertEquals(
            UpgradeActivity.UPGRADE_ACTIVITY_RESULT_VALUE_ACTION_ON_SUCCESS_START_CREATE_FAMILY_FLOW,
            shadowOf(bought).resultIntent.getStringExtra(UpgradeActivity.UPGRADE_ACTIVITY_RESULT_KEY_ACTION_ON_SUCCESS)
        )
    }

    @Test
    fun aBillingFlowThatTheStoreDoesNotApproveEndsWithoutAPurchase() {
        signUp()
        val upgrade = openUpgrade()
        // No approveNextPurchase precedes this tap, so the flow is not paid.
        tapBuy(upgrade)
        // The store answers the flow unpaid (USER_CANCELED): let it run out.
        TestHost.settle(upgrade)

        // With the flow run out, there must be no congratulations and the level must stay 0.
        assertNull(upgrade.congratulations())
        assertEquals(0, serverUser().serviceLevelMobileModel.serviceLevel)
    }

    @Test
    fun aStoreAccountThatAlreadyPaysForAnotherAccountCannotBuyAgain() {
        signUp()
        buyPlan().finish()
        // The first account logs out and a second signs up on the same device, whose store account holds the first one's subscription.
        await { koinGet<LogoutUsecase>()() }.data()
        // The second account signs up on the same device, so the store still holds the first
        // account's purchase.
        signUp(firstName = "Sam")
        val upgrade = openUpgrade()
        tapBuy(upgrade)
        // The refusal shows as a dialog whose title must equal the string for a store account that
        // is not valid, and the new account stays at level 0.
        runUntil(20_000) { ShadowDialog.getLatestDialog()?.isShowing == true }

        val title = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.txtTitle).text.toString()
        assertEquals(upgrade.getString(R.string.in_app_purchase_purchase_play_store_account_not_valid_title_text), title)
        assertNull(upgrade.congratulations())
        assertEquals(0, serverUser().serviceLevelMobileModel.serviceLevel)
    }
}
