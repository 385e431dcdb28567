package family.kin.kin_app.jobs.profile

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

    private fun openEditProfile(): HomeActivity {
        val home = homeWithOwnSpace()
        openKinTab(home)
        home.findViewById<View>(R.id.edit_btn).performClick()
        runUntil { (home.findViewById<ViewGroup>(R.id.cells_container)?.childCount ?: 0) > 0 }
        return home
    }

    @Test
    fun aNewFirstNameIsSavedOnTheServerAndShownOnTheMenu() {
        val home = openEditProfile()
        // The first cell is the first name.
        home.findViewById<ViewGroup>(R.id.cells_container).getChildAt(0).performClick()
        runUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.text_input_edit_text) != null }
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.text_input_edit_text).setText("Jordan")
        dialog.findViewById<View>(R.id.positive_btn).performClick()

        runUntil { serverUser().firstName == "Jordan" }
        home.onBackPressed()
        runUntil { home.findViewById<TextView>(R.id.profile_name_tv)?.text?.toString() == "Jordan Lee" }
    }

    @Test
    fun aPhotoFromTheGalleryBecomesTheProfileImageUntilRemoved() {
        val home = openEditProfile()
        PermissionsRequestModel.ContentFromGallery.permissions.forEach { shadowOf(home.application).grantPermissions(it) }
        val photo = File(home.cacheDir, "picked.png").apply {
            outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }

        home.findViewById<View>(R.id.profile_picture_container).performClick()
        runUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btnLibraryPhoto) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnLibraryPhoto).performClick()
        val picker = awaitStarted(home) { it.action == Intent.ACTION_OPEN_DOCUMENT }
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))

        runUntil(30_000) { serverUser().profileImage != null }
        assertNotNull(serverUser().profileImage!!.path)

        home.findViewById<View>(R.id.profile_picture_container).performClick()
        runUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btnRemove)?.isShown == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnRemove).performClick()
        runUntil { serverUser().profileImageId == null }
    }
}
