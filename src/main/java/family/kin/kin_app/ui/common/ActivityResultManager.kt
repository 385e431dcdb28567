/*
 * Connects a fragment to the system gallery picker and to the camera for photos and video, and
 * hands each result to a callback given by the caller. Each public click method first asks
 * PermissionsChecker. If the permissions are already held, it launches the picker or the capture
 * directly. Otherwise it starts a permission request whose handler either shows a toast for the
 * first denied permission or goes on to the same launch. A capture first creates a local file and
 * records its path and content Uri, which the capture result handlers pass back.
 */
package family.kin.kin_app.ui.common

import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import family.kin.kin_app.R
import family.kin.kin_app.domain.permission.LauncherModel
import family.kin.kin_app.domain.permission.PermissionsRequestModel
import family.kin.kin_app.domain.permission.RequestMultiplePermissionsLauncherModel
import family.kin.kin_app.extensions.showToastBackgroundThread
import family.kin.kin_app.util.ServiceLocator
import family.kin.kin_app.util.android.StringResourcesProvider
import family.kin.kin_app.util.file.FileFactory
import family.kin.kin_app.util.file.KinMediaIntentType
import family.kin.kin_app.util.file.UriForFileProvider
import family.kin.kin_app.util.permissions.PermissionRejectedMessageProvider
import family.kin.kin_app.util.permissions.PermissionsChecker

/**
 * All launchers are registered while this object is being built, so it must be created before the
 * fragment reaches STARTED, or registration throws. Registering the saved-state key twice on one
 * fragment also throws, so one fragment can hold only one instance.
 */
class ActivityResultManager(
    private val fileFactory: FileFactory,
    private val permissionsChecker: PermissionsChecker,
    private val uriForFileProvider: UriForFileProvider,
    private val stringResourcesProvider: StringResourcesProvider,
    fragment: Fragment,
    onGetMediaAction: (List<Uri>) -> Unit,
    onTakePhotoSuccessfulAction: (Uri?, String?) -> Unit,
    onTakeVideoSuccessfulAction: (Uri?, String?) -> Unit
) {

    /**
     * Only one capture is tracked at a time. Each launch overwrites these, and the capture
     * callbacks read whatever the last launch stored. The fragment's saved state keeps them, so a
     * result that reaches a fragment recreated meanwhile, or a restarted process, still finds them.
     */
    private var mediaUri: Uri? = null
    private var mediaPath: String? = null

    init {
        // The provider runs each time the fragment saves state and bundles the current values,
        // nulls included.
        fragment.savedStateRegistry.registerSavedStateProvider(MEDIA_STATE_KEY) {
            bundleOf(MEDIA_PATH_KEY to mediaPath, MEDIA_URI_KEY to mediaUri)
        }
        // On first creation consumeRestoredStateForKey returns null, so both fields stay null.
        // After a recreation they are refilled before any result callback can read them.
        fragment.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_CREATE) {
                fragment.savedStateRegistry.consumeRestoredStateForKey(MEDIA_STATE_KEY)?.let {
                    mediaPath = it.getString(MEDIA_PATH_KEY)
                    mediaUri = it.getParcelable(MEDIA_URI_KEY)
                }
            }
        })
    }

    // Mime types for the single picker opened after the storage permission is granted.
    private var singleMimeTypes: Array<String> = arrayOf("image/*")

    /**
     * A null Uri does not reach onGetMediaAction; it shows the generic error toast instead.
     */
    private val getContent =
        fragment.registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
            uri?.let { onGetMediaAction(listOf(it)) } ?: fragment.context?.showToastBackgroundThread(
                ServiceLocator.application.getString(R.string.unexpected_error_occurred)
            )
        }

    /**
     * OpenMultipleDocuments gives an empty list when nothing is chosen, and that list is passed on
     * unchanged.
     */
    private val getContents =
        fragment.registerForActivityResult(ActivityResultContracts.OpenMultipleDocuments()) { uris ->
            onGetMediaAction(uris)
        }

    /**
     * Runs the callback only when the camera reports a saved file. It passes the Uri and path
     * recorded by the last createFileAndLaunchIntentWithUri call, or the restored values, which
     * may be null.
     */
    private val takePhoto =
        fragment.registerForActivityResult(ActivityResultContracts.TakePicture()) { isFileSavedToUri ->
            if (isFileSavedToUri) onTakePhotoSuccessfulAction(
                mediaUri,
                mediaPath
            )
        }

    /**
     * Reads the same two fields as takePhoto, because only the most recent capture is tracked.
     */
    private val takeVideo =
        fragment.registerForActivityResult(ActivityResultContracts.CaptureVideo()) { isFileSavedToUri ->
            if (isFileSavedToUri) onTakeVideoSuccessfulAction(
                mediaUri,
                mediaPath
            )
        }

    // On the first denied permission a toast explains it; otherwise the capture starts.
    private val requestCameraPermissionsForTakePhotoLauncher =
        fragment.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            val failedPermission = permissions.entries.firstOrNull { (_, isGranted) ->
                !isGranted
            }?.key

            // Example: the result map {CAMERA=true, RECORD_AUDIO=false} yields RECORD_AUDIO, and
            // the message is built for that key. Only the first denied entry, in map order, is
            // reported.
            failedPermission?.let { key ->
                val message = PermissionRejectedMessageProvider.TakePhoto(stringResourcesProvider)
                    .buildMessage(key)

                // The `?: return` either gives a non-null value or leaves the lambda. A denial
                // therefore never falls through to the launch on the right of the outer `?:`, even
                // when there is no context to show the toast in.
                fragment.context?.showToastBackgroundThread(message)
                    ?: return@registerForActivityResult
            } ?: createFileAndLaunchIntentWithUri(
                fragment.activity,
                LauncherModel(KinMediaIntentType.Picture, takePhoto)
            )
        }

    /**
     * Does the same as the photo handler, but a full grant creates a video file and launches
     * takeVideo.
     */
    private val requestCameraPermissionsForTakeVideoLauncher =
        fragment.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            val failedPermission = permissions.entries.firstOrNull { (_, isGranted) ->
                !isGranted
            }?.key

            failedPermission?.let { key ->
                val message = PermissionRejectedMessageProvider.TakeVideo(stringResourcesProvider)
                    .buildMessage(key)

                fragment.context?.showToastBackgroundThread(message)
                    ?: return@registerForActivityResult
            } ?: createFileAndLaunchIntentWithUri(
                fragment.activity,
                LauncherModel(KinMediaIntentType.Video, takeVideo)
            )
        }

    /**
     * On a full grant it opens the single picker with singleMimeTypes. The click method that
     * started the request set that field.
     */
    private val requestStoragePermissionsSingleLauncher =
        fragment.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            val failedPermission = permissions.entries.firstOrNull { (_, isGranted) ->
                !isGranted
            }?.key

            failedPermission?.let { key ->
                val message =
                    PermissionRejectedMessageProvider.MediaFromGallery(stringResourcesProvider)
                        .buildMessage(key)

                // Same early-return rule as the camera handlers: a denial only ever shows the
                // toast.
                fragment.context?.showToastBackgroundThread(message)
                    ?: return@registerForActivityResult
            } ?: getContent.launch(singleMimeTypes)
        }

    /**
     * Unlike the single handler, the mime types here are fixed rather than read from a field.
     */
    private val requestStoragePermissionsMultipleLauncher =
        fragment.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            val failedPermission = permissions.entries.firstOrNull { (_, isGranted) ->
                !isGranted
            }?.key

            failedPermission?.let { key ->
                val message =
                    PermissionRejectedMessageProvider.MediaFromGallery(stringResourcesProvider)
                        .buildMessage(key)

                fragment.context?.showToastBackgroundThread(message)
                    ?: return@registerForActivityResult
            } ?: getContents.launch(arrayOf("image/*", "video/mp4"))
        }

    /**
     * When activity is null it returns null and nothing is launched. With permissions held it goes
     * straight to file creation; otherwise it starts the permission request built into the model.
     */
    private fun checkPermissions(
        activity: FragmentActivity?,
        launcherModel: LauncherModel<Uri>,
        requestPermissionsLauncherModel: RequestMultiplePermissionsLauncherModel
    ) = activity?.let {
        permissionsChecker.checkPermissions(
            activity,
            requestPermissionsLauncherModel.permissions,
            { createFileAndLaunchIntentWithUri(activity, launcherModel) },
            {
                requestPermissionsLauncherModel.launchLauncher()
            }
        ) { }
    }

    private fun createFileAndLaunchIntentWithUri(
        activity: FragmentActivity?,
        model: LauncherModel<Uri>
    ) {
        // The activity is only checked here; the file and Uri come from the injected helpers.
        activity ?: return

        // If no file can be created, it returns quietly. No launch happens and the stored path and
        // Uri keep their old values.
        val localFile = fileFactory.createOrNull(model.getTempFileDataProvider()) ?: return

        // Set before launching so that the result handler, or saved state taken while the camera
        // is open, sees the new path.
        mediaPath = localFile.absolutePath
        // The lambda stores the Uri it builds in mediaUri and then returns that same Uri, so the
        // result handler reports the Uri that was built for this file.
        model.launchLauncher {
            val uri = uriForFileProvider.provideUriForFile(localFile)
            mediaUri = uri
            uri
        }
    }

    /**
     * Unlike the video version, this returns Unit, because the checkPermissions result is
     * discarded.
     */
    fun onTakePhotoClicked(activity: FragmentActivity?) {
        checkPermissions(
            activity,
            LauncherModel.forPhoto(takePhoto),
            RequestMultiplePermissionsLauncherModel.forTakePhoto(
                requestCameraPermissionsForTakePhotoLauncher
            )
        )
    }

    fun onTakeVideoClicked(activity: FragmentActivity?) =
        checkPermissions(
            activity,
            LauncherModel.forVideo(takeVideo),
            RequestMultiplePermissionsLauncherModel.forTakeVideo(
                requestCameraPermissionsForTakeVideoLauncher
            )
        )

    /**
     * The field is written before the request because the request handler reads it later. The
     * direct-grant path passes its types inline.
     */
    fun onAddFromGallerySingleOnlyImageClicked(activity: FragmentActivity?) =
        permissionsChecker.checkPermissions(
            activity,
            PermissionsRequestModel.ContentFromGallery,
            { getContent.launch(arrayOf("image/*")) },
            {
                singleMimeTypes = arrayOf("image/*")
                requestStoragePermissionsSingleLauncher.launch(PermissionsRequestModel.ContentFromGallery.permissions)
            }
        ) { }

    /**
     * Same flow as the image-only version, but it also offers mp4 video in both paths.
     */
    fun onAddFromGallerySingleClicked(activity: FragmentActivity?) =
        permissionsChecker.checkPermissions(
            activity,
            PermissionsRequestModel.ContentFromGallery,
            { getContent.launch(arrayOf("image/*", "video/mp4")) },
            {
                singleMimeTypes = arrayOf("image/*", "video/mp4")
                requestStoragePermissionsSingleLauncher.launch(PermissionsRequestModel.ContentFromGallery.permissions)
            }
        ) { }

    /**
     * Allows several items at once. Its permission handler uses a fixed list of types, so no field
     * is set.
     */
    fun onAddFromGalleryMultipleClicked(activity: FragmentActivity?) =
        permissionsChecker.checkPermissions(
            activity,
            PermissionsRequestModel.ContentFromGallery,
            { getContents.launch(arrayOf("image/*", "video/mp4")) },
            {
                requestStoragePermissionsMultipleLauncher.launch(PermissionsRequestModel.ContentFromGallery.permissions)
            }
        ) { }

    private companion object {
        /**
         * This key must not clash with any other provider key in the fragment's saved-state
         * registry.
         */
        const val MEDIA_STATE_KEY = "activity_result_manager_media"
        const val MEDIA_PATH_KEY = "media_path"
        const val MEDIA_URI_KEY = "media_uri"
    }
}
