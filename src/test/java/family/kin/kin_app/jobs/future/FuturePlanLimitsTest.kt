/*
 * Fills the lite plan's future-item allowance by scheduling messages until the server refuses one.
 * That refusal, and a hand-built no-subscription failure, are then fed through ErrorMapper and
 * UiErrorHandler. Both tests share scheduleUntilRefused and mapAndShow, and the only difference is
 * which account signIn is given, so the role alone decides between the upgrade screen and the
 * dialog naming the admin.
 */
package family.kin.kin_app.jobs.future

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import family.kin.kin_app.AppTest
import family.kin.kin_app.R
import family.kin.kin_app.data.api.requestmodel.CreateFutureMessagesRequestModel
import family.kin.kin_app.domain.ErrorDomainModel
import family.kin.kin_app.domain.future.ScheduledFutureMessageUiModel
import family.kin.kin_app.error.ErrorMapper
import family.kin.kin_app.responses.ErrorBody
import family.kin.kin_app.states.Resource
import family.kin.kin_app.ui.error.UiErrorHandler
import family.kin.kin_app.ui.futurearea.functionality.message.FutureMessageFunctionalityViewModel.DataContainer
import family.kin.kin_app.ui.settings.upgrade.UpgradeActivity
import family.kin.kin_app.usecase.future.CreateFutureMessagesInServerUsecase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDateTime

/**
 * The plan limits of future items as the app maps them (ErrorMapper, then UiErrorHandler, as the future screens do):
 * the space's admin is sent to the upgrade screen, any other member gets a dialog that names the admin.
 */
@RunWith(RobolectricTestRunner::class)
class FuturePlanLimitsTest : AppTest() {

    /** A plan with 10 future items; the test fills them. */
    private val space = lite

    /** Schedules messages from the signed-in account until the server refuses one, and returns that refusal. */
    private fun scheduleUntilRefused(to: Account): Resource.Failure {
        // Twelve attempts go past the plan's ten items, so a refusal must come; the loop stops at
        // the first failure since the space may already hold some items.
        repeat(12) {
            val data = DataContainer(
                listOf(ScheduledFutureMessageUiModel.RecipientModel(to.id, to.fullName, null)),
                LocalDateTime.now().plusDays(30), "Message $it", "", true
            )
            val result = call { koin<CreateFutureMessagesInServerUsecase>()(CreateFutureMessagesRequestModel.build(data, null)) }
            // A non-local return out of repeat's inline lambda, leaving the function with the
            // refusal.
            if (result is Resource.Failure) return result
        }
        throw AssertionError("the plan's limit was never reached")
    }

    private fun mapAndShow(failure: Resource.Failure): Pair<ErrorDomainModel, FragmentActivity> {
        var mapped: ErrorDomainModel? = null
        // The mapper reports through a callback that is captured here; call waits for the block,
        // and mapped!! fails the test if no result arrived by then.
        call { koin<ErrorMapper>().map(failure) { mapped = it } }
        // A fresh activity per failure keeps the started-activity and dialog checks from seeing
        // the previous case.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        koin<UiErrorHandler>().handle(activity, mapped!!)
        return mapped!! to activity
    }

    /**
     * The lite plan lets messages through, so a no-subscription refusal is built by hand with
     * status 403 and code 01-403-52.
     */
    private fun noSubscription() = Resource.Failure(false, 403, ErrorBody("01-403-52", "Your plan does not include future messages"), "", null)

    @Test
    fun theAdminAtTheLimitIsSentToUpgrade() {
        space.signIn(this, space.admin)
        val refused = scheduleUntilRefused(space.members[0])
        // At the limit the server answers 01-401-22, which for the admin maps to
        // AdminInsufficientStorageModel.
        assertEquals("01-401-22", refused.errorBody?.code)
        for ((failure, expected) in listOf(
            refused to ErrorDomainModel.AdminInsufficientStorageModel,
            noSubscription() to ErrorDomainModel.AdminInsufficientServiceLevelModel
        )) {
            val (mapped, activity) = mapAndShow(failure)
            assertEquals(expected, mapped)
            // Both kinds of refusal send the admin to UpgradeActivity.
            assertEquals(UpgradeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        }
    }

    @Test
    fun aMemberAtTheLimitIsToldToAskTheAdmin() {
        space.signIn(this, space.members[0])
        // Roles swap: the member now schedules to the admin until refused.
        val refused = scheduleUntilRefused(space.admin)
        assertEquals("01-401-22", refused.errorBody?.code)
        for ((failure, title) in listOf(
            refused to R.string.storage_limit_reached_error_dialog_title_text,
            noSubscription() to R.string.service_level_0_error_dialog_title_text
        )) {
            val (_, activity) = mapAndShow(failure)
            runUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
            val dialog = ShadowDialog.getLatestDialog()
            assertEquals(activity.getString(title), dialog.findViewById<TextView>(R.id.txtTitle).text.toString())
            assertTrue(dialog.findViewById<TextView>(R.id.txtMessage).text.contains(space.admin.fullName))
            // A member is never sent to the upgrade screen, so no activity was started.
            assertEquals(null, shadowOf(activity).nextStartedActivity)
            // Dismissed so the next round waits for its own new dialog.
            dialog.dismiss()
        }
    }

    companion object {
        /**
         * Built once for the class: the lite_monthly plan with one member, Eve, who is members[0].
         */
        val lite = FutureSpace("lite_monthly", listOf("Eve"))
    }
}
