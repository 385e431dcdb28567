package family.kin.kin_app.jobs.profile

import android.widget.TextView
import family.kin.kin_app.AppTest
import family.kin.kin_app.R
import family.kin.kin_app.TestHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Upgrade or change subscription: UpgradeActivity -> Play Billing (stand-in) -> POST /iap/v2/validate. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionsTest : AppTest() {

    @Test
    fun buyingAPlanValidatesThePurchaseAndGrantsItsServiceLevel() {
        signUp()
        val upgrade = buyPlan()

        val shown = upgrade.congratulations()!!.requireView().findViewById<TextView>(R.id.congratulations_displayed_text).text
        assertTrue(shown.toString(), shown.contains("Lite"))
        val user = serverUser()
        assertEquals(1, user.serviceLevelMobileModel.serviceLevel)
        assertEquals("lite_monthly", user.serviceLevelMobileModel.purchaseProduct)
    }

    @Test
    fun aBillingFlowThatTheStoreDoesNotApproveEndsWithoutAPurchase() {
        signUp()
        val upgrade = openUpgrade()
        tapBuy(upgrade)
        // The store answers the flow unpaid (USER_CANCELED): let it run out.
        TestHost.settle(upgrade)

        assertNull(upgrade.congratulations())
        assertEquals(0, serverUser().serviceLevelMobileModel.serviceLevel)
    }

    @Test
    fun aStoreAccountThatAlreadyPaysForAnotherAccountCannotBuyAgain() {
        signUp()
        buyPlan().finish()
        // A second account signs up on the same device, whose store account already holds the first one's subscription.
        signUp(firstName = "Sam")
        val upgrade = openUpgrade()
        tapBuy(upgrade)
        runUntil(20_000) { ShadowDialog.getLatestDialog()?.isShowing == true }

        val title = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.txtTitle).text.toString()
        assertEquals(upgrade.getString(R.string.in_app_purchase_purchase_play_store_account_not_valid_title_text), title)
        assertNull(upgrade.congratulations())
        assertEquals(0, serverUser().serviceLevelMobileModel.serviceLevel)
    }
}
