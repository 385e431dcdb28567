package family.kin.kin_app.domain.permission

import android.Manifest.permission.CAMERA
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import androidx.activity.result.ActivityResultLauncher

/**
 * Equality as a data class also compares the launcher, not only the permission list.
 */
data class RequestMultiplePermissionsLauncherModel(
    val permissions: List<String>,
    private val launcher: ActivityResultLauncher<Array<String>>
) {
    /**
     * Launches the permissions request popup
     */
    fun launchLauncher() {
        // Copies the list into the array the launcher expects; every call shows the request again.
        launcher.launch(permissions.toTypedArray())
    }

    /**
     * Video also asks for READ_EXTERNAL_STORAGE, while photo asks for CAMERA alone.
     */
    companion object {
        /**
         * Returns the permissions launcher model for Photo
         */
        fun forTakePhoto(launcher: ActivityResultLauncher<Array<String>>) =
            RequestMultiplePermissionsLauncherModel(
                listOf(CAMERA),
                launcher
            )

        /**
         * Returns the permissions launcher model for Video
         */
        fun forTakeVideo(launcher: ActivityResultLauncher<Array<String>>) =
            RequestMultiplePermissionsLauncherModel(
                listOf(
                    CAMERA,
                    READ_EXTERNAL_STORAGE
                ),
                launcher
            )

        /**
         * Returns the permissions launcher model for a gallery permission
         */
        fun forReadExternalStorage(launcher: ActivityResultLauncher<Array<String>>) =
            RequestMultiplePermissionsLauncherModel(
                listOf(
                    READ_EXTERNAL_STORAGE
                ),
                launcher
            )
    }
}
