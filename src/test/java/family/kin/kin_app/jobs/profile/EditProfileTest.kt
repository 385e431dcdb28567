/*
 * Signs up an account with a plan and its own space, opens the KIN tab's edit screen, and changes
 * the first name through a cell's dialog. The test waits for the new name on the server, then goes
 * back and checks the profile menu.
 */
package family.kin.kin_app.jobs.profile

import family.kin.kin_app.touch
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import family.kin.kin_app.AppTest
import family.kin.kin_app.R
import family.kin.kin_app.domain.permission.PermissionsRequestModel
import family.kin.kin_app.ui.home.HomeActivity
import java.io.File
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Edit my profile: KIN tab "Edit" -> EditCurrentUserProfileFragment -> EditProfileDetailsFragment. */
@RunWith(RobolectricTestRunner::class)
class EditProfileTest : AppTest() {

    /**
     * Waits for the details screen's cells before returning, since they are filled asynchronously
     * after the tap.
     */
    private fun openEditProfile(): HomeActivity {
        val home = homeWithOwnSpace()
        openKinTab(home)
        touch(home.findViewById<View>(R.id.edit_btn))
        runUntil { (home.findViewById<ViewGroup>(R.id.cells_container)?.childCount ?: 0) > 0 }
        return home
    }

    @Test
    fun aNewFirstNameIsSavedOnTheServerAndShownOnTheMenu() {
        val home = openEditProfile()
        // The first cell is the first name.
        touch(home.findViewById<ViewGroup>(R.id.cells_container).getChildAt(0))
        runUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.text_input_edit_text) != null }
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.text_input_edit_text).setText("Jordan")
        touch(dialog.findViewById<View>(R.id.positive_btn))

        // serverUser fetches the user from the server and stores it, so this checks the saved
        // value, not just the screen.
        runUntil { serverUser().firstName == "Jordan" }
        home.onBackPressed()
        // Lee is the default last name given at sign-up, so the menu must show the new first name
        // with it.
        runUntil { home.findViewById<TextView>(R.id.profile_name_tv)?.text?.toString() == "Jordan Lee" }
    }
}
