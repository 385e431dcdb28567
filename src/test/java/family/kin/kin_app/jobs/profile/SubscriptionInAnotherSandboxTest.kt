package family.kin.kin_app.jobs.profile

import family.kin.kin_app.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Buying a plan from a test class of another configuration: Robolectric runs it in a sandbox (class loader) of its
 * own, apart from SubscriptionsTest's, while one backend stand-in, started by whichever sandbox came first, serves
 * the run. The purchase the billing stand-in issues here must validate with that backend.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.android.billingclient"])
class SubscriptionInAnotherSandboxTest : AppTest() {

    @Test
    fun aPlanBoughtInAnotherSandboxValidates() {
        signUp()
        buyPlan()
        assertEquals(1, serverUser().serviceLevelMobileModel.serviceLevel)
    }
}
