package family.kin.kin_app.domain.permission

import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import family.kin.kin_app.util.file.KinMediaIntentType
import family.kin.kin_app.util.file.TemporaryFilePathDataProvider

/**
 * Contains data needed in order to launch a media launcher,
 * including temporary file data provider
 *
 * @param kinMediaIntentType is an indicator of what type of media is handled -
 * photo or video
 * @param launcher is a launcher used to launch the media action
 */

data class LauncherModel<T>(
    private val kinMediaIntentType: KinMediaIntentType,
    private val launcher: ActivityResultLauncher<T>
) {
    /**
     * Launches the launcher with the input provided by [action]
     */
    fun launchLauncher(action: () -> T) {
        // The input is built only at launch time, not when the model is created, so each launch
        // gets a fresh value such as a new file Uri.
        launcher.launch(action.invoke())
    }

    /**
     * Provides the handler used to provide a temp file path and to get the actual file path
     */
    fun getTempFileDataProvider(): TemporaryFilePathDataProvider = kinMediaIntentType.provideTempFileDataProvider()

    /**
     * Both factories take a Uri launcher; they differ only in the media type, which decides the
     * temporary file provider.
     */
    companion object {
        /**
         * Creates a launcher model for pictures
         *
         * @param takePhoto which is [ActivityResultLauncher] instance for photos
         */
        fun forPhoto(takePhoto: ActivityResultLauncher<Uri>): LauncherModel<Uri> {
            return LauncherModel(
                kinMediaIntentType = KinMediaIntentType.Picture,
                launcher = takePhoto
            )
        }

        /**
         * Creates a launcher model for videos
         *
         * @param takeVideo which is [ActivityResultLauncher] instance for videos
         */
        fun forVideo(takeVideo: ActivityResultLauncher<Uri>): LauncherModel<Uri> {
            // Same launcher type as photos, so passing the wrong launcher is not caught by the
            // compiler.
            return LauncherModel(
                kinMediaIntentType = KinMediaIntentType.Video,
                launcher = takeVideo
            )
        }
    }
}
