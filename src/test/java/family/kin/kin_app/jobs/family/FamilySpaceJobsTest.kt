/*
 * Runs the space-management jobs end to end under Robolectric. Each test signs a new user up, buys
 * a plan, creates spaces through helpers, opens Home, then works the space menu or the screens it
 * starts. Results are checked on screen, mostly through the space name Home shows, and on the
 * server through the family use cases or serverSpace. Activities started along the way are taken
 * with started and closed back into the screen that started them with finishInto, innermost first.
 */
package family.kin.kin_app.jobs.family

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import family.kin.kin_app.AppTest
import family.kin.kin_app.R
import family.kin.kin_app.extensions.replaceFragment
import family.kin.kin_app.responses.UserMobileModel
import family.kin.kin_app.ui.common.singlefragment.SingleFragmentActivity
import family.kin.kin_app.ui.invitev3.InviteV3Activity
import family.kin.kin_app.ui.invitev3.InviteYoungFunctionalityFragment
import family.kin.kin_app.ui.joinv3.JoinV3Activity
import family.kin.kin_app.ui.profile.FamilyActivity
import family.kin.kin_app.ui.profile.ProfileActivity
import family.kin.kin_app.ui.settings.MemorialActivity
import family.kin.kin_app.ui.settings.YoungPersonActivity
import family.kin.kin_app.usecase.family.FamilyUsecase
import family.kin.kin_app.usecase.family.JoinAFamilyUsecase
import family.kin.kinuikit.customview.KinToolbarKinBotIconView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The jobs of the space menu on the home screen (FamilyMenuFragment) and of KinBot's Discover screen.
 * "Leave space" has no test: HomeActivity.onLeaveCurrentSpaceClicked is empty and the menu never calls it.
 */
@RunWith(RobolectricTestRunner::class)
class FamilySpaceJobsTest : AppTest() {

    @Test
    fun switchCurrentSpace() {
        signUp("Sam")
        buyPlan()
        val spaces = listOf(newSpace(), newSpace())
        val home = openHome()
        // Which space Home opens on is not fixed, so the other space is chosen by comparing its
        // name with the one Home shows.
        val other = spaces.first { it.name != spaceName(home) }

        openFamilyMenu(home)
        // The menu's space buttons are tagged with their space ids, so findViewWithTag finds the
        // button for the other space.
        tap(home.findViewById<ViewGroup>(R.id.family_buttons_container).findViewWithTag(other.id))

        runUntil { spaceName(home) == other.name }
        // The server's current family must also be the space the user tapped.
        assertEquals(other.id, call { koin<FamilyUsecase>().getCurrentFamily() }.data().id)
    }

    @Test
    fun createAnotherSpace() {
        signUp("Cora")
        buyPlan()
        newSpace()
        val home = openHome()

        val name = unique("Second home")
        openFamilyMenu(home)
        // nameANewSpace returns the primer started from Home and the naming screen started from
        // the primer; they are finished inner first.
        val (primer, naming) = nameANewSpace(home, R.id.create_a_family_kfmiv, name)
        finishInto(primer.activity, naming)
        finishInto(home, primer)

        runUntil { spaceName(home) == name }
        // Its maker is its admin: once the menu has closed, it opens again on the new space's admin part.
        runUntil { home.findViewById<View>(R.id.family_buttons_container) == null }
        openFamilyMenu(home)
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.admin_placeholder).visibility)
        // The new space is also confirmed in the user's space list read from the server.
        assertTrue(call { koin<FamilyUsecase>().getUserFamiliesFromServerAndPersist() }.data().any { it.name == name })
    }

    @Test
    fun joinAnotherSpace() {
        signUp("Ada")
        buyPlan()
        val first = newSpace()
        val second = newSpace()
        signOut()
        signUp("Ben")
        // Ben joins only the first space before Home opens, so the code entered in the UI is for a
        // space he is not in yet.
        call { koin<JoinAFamilyUsecase>()(first.inviteCode!!) }.data()
        val home = openHome()

        // Ben is not an admin, so the menu shows the non-admin join item.
        tapInFamilyMenu(home, R.id.not_admin_join_a_family_kfmiv)
        val join = started(home, JoinV3Activity::class.java)
        enterCode(join.activity, second.inviteCode!!)
        tap(join.activity.findViewById(R.id.next_action_btn))
        finishInto(home, join)

        runUntil { spaceName(home) == second.name }
    }

    @Test
    fun inviteWithTheSpaceCodeAndRegenerateIt() {
        signUp("Ivy")
        buyPlan()
        val space = newSpace()
        val home = openHome()

        tapInFamilyMenu(home, R.id.invite_kfmiv)
        val invite = started(home, InviteV3Activity::class.java).activity
        val shown = { invite.findViewById<TextView>(R.id.unique_code_tv).text.toString() }
        // The code loads asynchronously; once it shows, it must equal the server's current code
        // for the space.
        runUntil { shown().isNotEmpty() }
        assertEquals(serverSpace(space.id).inviteCode, shown())

        val old = shown()
        tap(invite.findViewById<View>(R.id.timer_view).findViewById(R.id.refresh_container))
        // Refresh regenerates the code; waiting for the text to change and then comparing it with
        // the server shows the server holds the new code.
        runUntil { shown() != old }
        assertEquals(serverSpace(space.id).inviteCode, shown())

        tap(invite.findViewById(R.id.share_code_btn))
        var chooser: Intent? = null
        // Started activities are polled until a chooser intent appears, skipping any other intent.
        runUntil { chooser = shadowOf(invite).nextStartedActivity?.takeIf { it.action == Intent.ACTION_CHOOSER }; chooser != null }
        val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The send intent wrapped in the chooser must carry the code currently shown.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains(shown()))
    }

    @Test
    fun inviteYoungPeopleEachWithTheirPersonalCode() {
        signUp("Pat")
        buyPlan()
        val space = newSpace()
        val jo = newJunior(space.id, "Jo", "Young")
        val rae = newJunior(space.id, "Rae", "Young")
        val home = openHome()
        // The text is empty when no code view is shown, so the helper can wait for the screen to
        // go away after Back.
        val shown = { home.findViewById<TextView>(R.id.unique_code_tv)?.text?.toString().orEmpty() }

        // As MemberProfileFragment's "convert account" opens it for a young member; Back leaves it.
        fun personalCode(junior: UserMobileModel): String {
            // The screen is put straight into Home's manual_navigation_fragment container with the
            // junior's id and display name.
            home.supportFragmentManager.replaceFragment(
                R.id.manual_navigation_fragment,
                InviteYoungFunctionalityFragment.newInstance(InviteYoungFunctionalityFragment.InitDTO(junior.id, "${junior.firstName} Young")),
                true
            )
            // A personal code counts as loaded once eight characters are shown.
            runUntil { shown().length == 8 }
            // Going Back and waiting for an empty code keeps the next call from reading the
            // previous junior's code.
            return shown().also { home.onBackPressed(); runUntil { shown().isEmpty() } }
        }
        val joCode = personalCode(jo)
        val raeCode = personalCode(rae)
        assertNotEquals(space.inviteCode, joCode)
        assertNotEquals(joCode, raeCode)

        // Rae signs up and joins with her code: she takes over her junior account's place; Jo's stays.
        signOut()
        signUp("Rae", "Young")
        call { koin<JoinAFamilyUsecase>()(raeCode) }.data()
        val members = serverSpace(space.id).members.map { it.memberId }
        assertFalse(rae.id in members)
        assertTrue(jo.id in members)
        // Three members: Pat, Jo's junior account and Rae's new account, which takes the place of
        // her junior entry.
        assertEquals(3, members.size)
    }

    @Test
    fun viewAndRemoveMembers() {
        signUp("Max")
        buyPlan()
        val space = newSpace()
        val junior = newJunior(space.id, "Rae", "Young")
        val home = openHome()

        tapInFamilyMenu(home, R.id.members_kfmiv)
        val members = started(home, SingleFragmentActivity::class.java)
        val list = members.activity.findViewById<RecyclerView>(R.id.recycler)
        runUntil { list.findViewHolderForAdapterPosition(0) != null }
        // Only texts that mention Rae are compared, so other texts in the rows do not matter.
        assertEquals(listOf("Rae Young"), texts(list).filter { it.contains("Rae") })

        tap(list.findViewHolderForAdapterPosition(0)!!.itemView)
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnYes))
        // After removal the list is empty, so Rae's row was the only one.
        runUntil { list.adapter!!.itemCount == 0 }
        // The server must no longer list the junior's id among the members.
        assertFalse(junior.id in serverSpace(space.id).members.map { it.memberId })

        members.activity.onBackPressed()
        finishInto(home, members)
    }

    @Test
    fun renameSpace() {
        signUp("Rita")
        buyPlan()
        val space = newSpace()
        val home = openHome()
        val name = unique("Renamed")

        tapInFamilyMenu(home, R.id.change_name_kfmiv)
        val rename = started(home, SingleFragmentActivity::class.java)
        type(rename.activity.findViewById(R.id.space_name_kin_text_input_view), name)
        tap(rename.activity.findViewById(R.id.fab))
        // Saving with the fab finishes the rename screen, which is handed back to Home.
        finishInto(home, rename)

        runUntil { spaceName(home) == name }
        assertEquals(name, serverSpace(space.id).name)
    }

    @Test
    fun createAJuniorAccount() {
        val kit = createAccountThroughTheWizard("Jan", R.id.create_junior_account_kfmiv, YoungPersonActivity::class.java, R.id.btn_create, "Kit", "Young")
        assertEquals("Young", kit.lastName)
        assertEquals(1, kit.accountType)
    }

    @Test
    fun createAMemorialAccount() {
        val gran = createAccountThroughTheWizard("Mo", R.id.create_memorial_account_kfmiv, MemorialActivity::class.java, R.id.btnCreate, "Gran", "Old")
        assertEquals(2, gran.accountType)
    }

    @Test
    fun skipStillLeadsOnInTheJuniorWizardAfterARotation() {
        signUp("Jen")
        buyPlan()
        val space = newSpace()
        val home = openHome()

        tapInFamilyMenu(home, R.id.create_junior_account_kfmiv)
        val intro = started(home, YoungPersonActivity::class.java)
        tap(intro.activity.findViewById(R.id.btn_create))
        var next: Intent? = null
        runUntil { next = shadowOf(intro.activity).nextStartedActivityForResult?.intent; next != null }
        // The wizard is built from the started intent with buildActivity, not with started, so
        // that the test holds a controller it can recreate.
        val wizard = Robolectric.buildActivity(ProfileActivity::class.java, next).setup().visible()
        type(wizard.get().findViewById(R.id.first_name_kin_text_input_view), "Kai")
        type(wizard.get().findViewById(R.id.last_name_kin_text_input_view), "Young")
        tap(wizard.get().findViewById(R.id.fab))
        runUntil { wizard.get().supportFragmentManager.findFragmentByTag(ProfileActivity.FRAG_DOB) != null }

        // The device turns on the dates step; skip still leads to the picture step and then creates the account.
        wizard.recreate()
        tap(wizard.get().findViewById(R.id.txtSkip))
        runUntil { wizard.get().supportFragmentManager.findFragmentByTag(ProfileActivity.FRAG_PIC) != null }
        tap(wizard.get().findViewById(R.id.txtSkip))
        // The second skip creates the account and finishes the wizard; the server must then hold
        // exactly one member named Kai.
        runUntil { wizard.get().isFinishing }
        assertEquals(1, serverSpace(space.id).members.single { it.firstName == "Kai" }.accountType)
    }

    /**
     * A new admin opens [item] in the space menu, taps [create] on the [primer] screen and gives the names in the
     * wizard; the dates, places and picture are optional, so both steps are skipped, which creates the account.
     */
    private fun <T : Activity> createAccountThroughTheWizard(admin: String, item: Int, primer: Class<T>, create: Int, first: String, last: String) =
        run {
            signUp(admin)
            buyPlan()
            val space = newSpace()
            val home = openHome()

            tapInFamilyMenu(home, item)
            val intro = started(home, primer)
            tap(intro.activity.findViewById(create))
            // Tapping create on the primer starts ProfileActivity, which runs the name, dates and
            // picture steps.
            val wizard = started(intro.activity, ProfileActivity::class.java)
            val steps = wizard.activity
            type(steps.findViewById(R.id.first_name_kin_text_input_view), first)
            type(steps.findViewById(R.id.last_name_kin_text_input_view), last)
            tap(steps.findViewById(R.id.fab))
            runUntil { steps.supportFragmentManager.findFragmentByTag(ProfileActivity.FRAG_DOB) != null }
            tap(steps.findViewById(R.id.txtSkip))
            runUntil { steps.supportFragmentManager.findFragmentByTag(ProfileActivity.FRAG_PIC) != null }
            tap(steps.findViewById(R.id.txtSkip))
            // The wizard finishes into the primer, and then the primer into Home.
            finishInto(intro.activity, wizard)
            finishInto(home, intro)
            // single fails if no member or more than one member has this first name; the member is
            // returned for the caller's asserts.
            serverSpace(space.id).members.single { it.firstName == first }
        }

    @Test
    fun discoverLeadsToCreatingASpace() {
        signUp("Dee")
        buyPlan()
        newSpace()
        val home = openHome()

        // The tap goes to the main container inside the KinBot toolbar icon.
        tap(home.findViewById<KinToolbarKinBotIconView>(R.id.toolbar_ktkbiv).binding.mainContainer)
        runUntil { home.findViewById<View>(R.id.creating_spaces_btn) != null }
        tap(home.findViewById(R.id.creating_spaces_btn))
        runUntil { home.findViewById<View>(R.id.get_started_btn) != null }
        tap(home.findViewById(R.id.get_started_btn))

        // Getting FamilyActivity started from Home is the whole check.
        started(home, FamilyActivity::class.java)
    }
}
