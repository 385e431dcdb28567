/*
 * Drives the family-space screens under Robolectric and checks four rules. An unknown invite code
 * or the code of a space the user already belongs to each gets its own error title. A second space
 * on the Free plan sends its admin to UpgradeActivity, while a non-admin gets a slimmer menu and a
 * dialog that names the plan holder. A space name is checked by the name validator. The screen
 * tests build accounts and spaces with the fixture helpers, then open HomeActivity and poll with
 * runUntil for the expected dialog or started activity.
 */
package family.kin.kin_app.jobs.family

import android.view.View
import android.widget.TextView
import family.kin.kin_app.AppTest
import family.kin.kin_app.R
import family.kin.kin_app.domain.validation.family.FamilyNameValidator
import family.kin.kin_app.states.Resource
import family.kin.kin_app.ui.joinv3.JoinV3Activity
import family.kin.kin_app.ui.settings.upgrade.UpgradeActivity
import family.kin.kin_app.usecase.family.FamilyUsecase
import family.kin.kin_app.usecase.family.JoinAFamilyUsecase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The rules the space jobs rest on: who may do what, the invite-code errors the app maps, the space name check. */
@RunWith(RobolectricTestRunner::class)
class FamilySpaceRulesTest : AppTest() {

    /**
     * Gives the view's text only while the newest dialog is showing, else null, so a dismissed
     * earlier dialog never satisfies a runUntil wait.
     */
    private fun dialogText(id: Int) = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(id)?.text?.toString()

    @Test
    fun joiningWithAnUnknownCodeOrTheCodeOfMyOwnSpaceSaysWhy() {
        signUp("Una")
        buyPlan()
        val space = newSpace()
        val home = openHome()
        tapInFamilyMenu(home, R.id.join_a_family_kfmiv)
        val join = started(home, JoinV3Activity::class.java).activity

        // Eight characters fill the eight code boxes; no space is expected to have this code, so
        // the server's refusal shows the invalid-code title.
        enterCode(join, "ZZZZ2222")
        tap(join.findViewById(R.id.next_action_btn))
        runUntil { dialogText(R.id.txtTitle) == join.getString(R.string.error_invalid_unique_code_title_text) }
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnDone))

        // The code of Una's own space brings a different title, and the join screen stays open
        // rather than finishing.
        enterCode(join, space.inviteCode!!)
        tap(join.findViewById(R.id.next_action_btn))
        runUntil { dialogText(R.id.txtTitle) == join.getString(R.string.error_invalid_unique_code_already_member_title_text) }
        assertFalse(join.isFinishing)
    }

    @Test
    fun aSecondSpaceOnTheFreePlanSendsTheAdminToTheUpgradeScreen() {
        signUp("Fay")
        newSpace()
        val home = openHome()

        openFamilyMenu(home)
        val (_, naming) = nameANewSpace(home, R.id.create_a_family_kfmiv, "Fay's second")

        // The server refuses (01-403-52): the Free plan's one space is taken.
        runUntil { shadowOf(naming.activity).nextStartedActivity?.component?.className == UpgradeActivity::class.java.name }
        // The server's list still holds only the first space, so the refused create made nothing.
        assertEquals(1, call { koin<FamilyUsecase>().getUserFamiliesFromServerAndPersist() }.data().size)
    }

    @Test
    fun aMemberWhoIsNotAdminGetsTheMembersMenuAndNeedsAPlanForASecondSpaceOfTheirOwn() {
        signUp("Ada", "Admin")
        buyPlan()
        val space = newSpace()
        signOut()
        signUp("Bo")
        newSpace()
        // Bo joins Ada's space and makes it current, so home opens where Bo is a plain member
        // while Bo's own space exists too.
        call { koin<JoinAFamilyUsecase>()(space.inviteCode!!) }.data()
        call { koin<FamilyUsecase>().setCurrentFamilyId(space.id) }.data()
        val home = openHome()

        openFamilyMenu(home)
        assertFalse(home.findViewById<View>(R.id.change_name_kfmiv).isShown)
        assertFalse(home.findViewById<View>(R.id.members_kfmiv).isShown)
        val (_, naming) = nameANewSpace(home, R.id.not_admin_create_a_family_kfmiv, "Bo's own")

        // The server refuses (01-403-52); the app names the admin who holds the plan.
        runUntil { dialogText(R.id.txtMessage)?.contains("Ada Admin") == true }
        assertFalse(naming.activity.isFinishing)
    }

    @Test
    fun aSpaceNameMustNotBeBlankNorLongerThan250Characters() {
        val validator = koin<FamilyNameValidator>()
        // A name made only of spaces fails, 251 characters fail and exactly 250 pass, so the
        // length bound includes 250.
        assertTrue(validator.validate("   ") is Resource.Failure)
        assertTrue(validator.validate("x".repeat(251)) is Resource.Failure)
        assertEquals(Resource.Success(true), validator.validate("x".repeat(250)))
    }
}
