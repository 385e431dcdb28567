/*
 * Calls VerifyUserCanPurchaseSubscriptionUsecase.verify directly, with no screen, against users
 * built in memory with a chosen service level, store platform, product and purchase token. verify
 * takes the user and the token the store reports (null for none). It answers Response.Success or a
 * Failure, whose ErrorDomainModel is compared by identity.
 */
package family.kin.kin_app.jobs.profile

import family.kin.kin_app.AppTest
import family.kin.kin_app.domain.ErrorDomainModel
import family.kin.kin_app.responses.UserMobileModel
import family.kin.kin_app.responses.UserStorageUseMobileModel
import family.kin.kin_app.usecase.inapppurchases.VerifyUserCanPurchaseSubscriptionUsecase
import family.kin.kin_app.usecase.inapppurchases.VerifyUserCanPurchaseSubscriptionUsecase.Response
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules that VerifyUserCanPurchaseSubscriptionUsecase applies before the upgrade screen starts a billing flow. */
@RunWith(RobolectricTestRunner::class)
class PurchaseRulesTest : AppTest() {

    /**
     * The service level model gets, in constructor order, the level, an empty string, the token,
     * the platform and the product. With the defaults this is a google lite_monthly user holding
     * token-1.
     */
    private fun user(serviceLevel: Int, platform: String = "google", product: String = "lite_monthly", token: String = "token-1") =
        UserMobileModel(
            userId = "user-1",
            accountType = 0,
            serviceLevelMobileModel = UserMobileModel.ServiceLevelMobileModel(serviceLevel, "", token, platform, product),
            admins = emptyList(),
            notificationsShowMobileModel = emptyList(),
            storageUse = UserStorageUseMobileModel(0, 0, 0),
            blockedUsers = emptyList()
        )

    /**
     * Casts to Response.Failure, so a Success here throws ClassCastException and fails the test.
     */
    private fun error(response: Response) = (response as Response.Failure).errorDomainModel

    @Test
    fun aPaidAccountMayChangeOnlyTheStorePurchaseItHolds() {
        val verify = koinGet<VerifyUserCanPurchaseSubscriptionUsecase>()

        // Level 1 holding token-1 while the store reports token-2 counts as a mismatch.
        assertSame(
            ErrorDomainModel.IN_APP_PURCHASES_PLAY_STORE_KIN_ACCOUNT_SUBSCRIPTION_MATCH_ERROR,
            error(verify.verify(user(1), "token-2"))
        )
        // Level 1 while the store reports no purchase (null).
        assertSame(
            ErrorDomainModel.IN_APP_PURCHASES_USER_HAS_SERVICE_LEVEL_BUT_PLAY_STORE_DOES_NOT_HAVE_SUBS_ERROR,
            error(verify.verify(user(1), null))
        )
        // Level 2 bought on platform apple, with the store holding nothing.
        assertSame(
            ErrorDomainModel.IN_APP_PURCHASES_SUBSCRIPTION_PURCHASED_IN_ANOTHER_PLATFORM_ERROR,
            error(verify.verify(user(2, platform = "apple"), null))
        )
        // A plan set by hand, and the free-for-life level, leave the store open.
        assertEquals(Response.Success, verify.verify(user(3, platform = "", product = "family.kin.kin_app.businessTrial"), null))
        // Level 4 with an empty platform and an empty token succeeds with no store purchase.
        assertEquals(Response.Success, verify.verify(user(4, platform = "", token = ""), null))
    }
}
