package family.kin.kin_app.jobs.profile

import family.kin.kin_app.touch
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.exifinterface.media.ExifInterface
import family.kin.kin_app.AppTest
import family.kin.kin_app.R
import family.kin.kin_app.domain.permission.PermissionsRequestModel
import java.io.File
import java.net.URL
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Edit my profile, the photo: KIN tab "Edit" -> the picture -> the media sheet -> the gallery -> compressed, uploaded, set. */
@RunWith(RobolectricTestRunner::class)
class ProfilePhotoTest : AppTest() {

    @Test
    fun aPickedPhotoIsUploadedAndBecomesTheProfileImage() {
        val home = homeWithOwnSpace()
        openKinTab(home)
        tap { home.findViewById(R.id.edit_btn) }
        PermissionsRequestModel.ContentFromGallery.permissions.forEach { shadowOf(home.application).grantPermissions(it) }
        val photo = File(home.cacheDir, "picked.png").apply {
            outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }

        tap { home.findViewById(R.id.profile_picture_container) }
        tap { ShadowDialog.getLatestDialog()?.findViewById(R.id.btnLibraryPhoto) }
        val picker = awaitStarted(home) { it.action == Intent.ACTION_OPEN_DOCUMENT }
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        runUntil(60_000) { serverUser().profileImageId != null }
        // The gallery gave a PNG: the server holds the compressor's JPEG as the profile image.
        val image = serverUser().profileImage!!
        assertNotNull(image.path)
        assertEquals("image/jpeg", image.mimeType)
    }

    /** A camera photo picked from the gallery keeps its tags (when and with what it was taken) and shows upright. */
    @Test
    fun aPickedCameraPhotoKeepsItsTagsAndShowsUpright() {
        val home = homeWithOwnSpace()
        openKinTab(home)
        tap { home.findViewById(R.id.edit_btn) }
        PermissionsRequestModel.ContentFromGallery.permissions.forEach { shadowOf(home.application).grantPermissions(it) }
        // The camera stored the pixels 64x48 and asks, through its orientation tag, for a quarter turn.
        val photo = File(home.cacheDir, "camera.jpg").apply {
            outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
            ExifInterface(path).apply {
                setAttribute(ExifInterface.TAG_DATETIME, "2021:07:04 18:30:00")
                setAttribute(ExifInterface.TAG_MAKE, "Pinhole")
                setAttribute(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_ROTATE_90.toString())
                saveAttributes()
            }
        }

        tap { home.findViewById(R.id.profile_picture_container) }
        tap { ShadowDialog.getLatestDialog()?.findViewById(R.id.btnLibraryPhoto) }
        val picker = awaitStarted(home) { it.action == Intent.ACTION_OPEN_DOCUMENT }
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        runUntil(60_000) { serverUser().profileImageId != null }
        val saved = URL(serverUser().profileImage!!.path).readBytes()
        val exif = ExifInterface(saved.inputStream())
        assertEquals("2021:07:04 18:30:00", exif.getAttribute(ExifInterface.TAG_DATETIME))
        assertEquals("Pinhole", exif.getAttribute(ExifInterface.TAG_MAKE))
        // The pixels were turned upright (48x64), so no further turn is asked for.
        val bitmap = BitmapFactory.decodeByteArray(saved, 0, saved.size)
        assertEquals(listOf(48, 64, 0), listOf(bitmap.width, bitmap.height, exif.rotationDegrees))
    }

    /** Taps the view once it is shown with its click listener, after the app's double-tap guard (500 ms) has passed. */
    private fun tap(find: () -> View?) {
        var view: View? = null
        runUntil(30_000) { view = find()?.takeIf { it.isShown && it.hasOnClickListeners() }; view != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        touch(view!!)
    }
}
