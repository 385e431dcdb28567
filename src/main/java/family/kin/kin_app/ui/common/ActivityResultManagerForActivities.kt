/*
 * Routes camera and gallery requests from one FragmentActivity through permission checks to
 * AndroidX activity-result launchers, then hands the resulting URIs back through the constructor
 * callbacks. A click method asks PermissionsChecker what to do. If the permissions are held, it
 * opens the picker or creates a temp file and launches the camera. If not, it starts one of four
 * permission-request launchers, whose results either toast the first denied permission or continue
 * down the same path. Camera captures write to a file whose path and URI live in fields that
 * survive activity recreation through the saved-state registry.
 */
package family.kin.kin_app.ui.common

import android.net.Uri

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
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

@Deprecated(
    "Use ActivityResultManager instead. This is only used in MessagesActivity because of tech debt"
)
/**
 * Construction registers a saved-state provider under a fixed key, and SavedStateRegistry rejects
 * a second provider for the same key, so one activity can hold only one instance. All the
 * launchers below are registered in property initializers, which AndroidX allows only before the
 * activity reaches STARTED.
 */
class ActivityResultManagerForActivities(
    private val fileFactory: FileFactory,
    private val permissionsChecker: PermissionsChecker,
    private val uriForFileProvider: UriForFileProvider,
    private val stringResourcesProvider: StringResourcesProvider,

    activity: FragmentActivity,
    onGetMediaAction: (List<Uri>) -> Unit,
    onTakePhotoSuccessfulAction: (Uri?, String?) -> Unit,
    onTakeVideoSuccessfulAction: (Uri?, String?) -> Unit
) {

    /**
     * mediaPath and mediaUri are shared by photo and video. They are set just before the camera
     * launches and read back in its result. The activity's saved state keeps them, so a result
     * that reaches an activity recreated meanwhile, or a restarted process, still finds them.
     */
    private var mediaPath: String? = null
    private var mediaUri: Uri? = null

    init {
        // The provider runs when the activity saves its state and snapshots whatever the fields
        // hold at that moment, including nulls.
        activity.savedStateRegistry.registerSavedStateProvider(MEDIA_STATE_KEY) {
            bundleOf(MEDIA_PATH_KEY to mediaPath, MEDIA_URI_KEY to mediaUri)
        }
        // Restored state can only be consumed after the activity's own onCreate has restored the
        // registry, so this waits for ON_CREATE. An observer added later still receives ON_CREATE
        // while the lifecycle catches it up.
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_CREATE) {
                // This returns null when nothing was saved, which leaves both fields null. The
                // bundle is handed out only once, so later calls for the same key get null.
                activity.savedStateRegistry.consumeRestoredStateForKey(MEDIA_STATE_KEY)?.let {
                    mediaPath = it.getString(MEDIA_PATH_KEY)
                    mediaUri = it.getParcelable(MEDIA_URI_KEY)
                }
            }
        })
    }

    private val getContent: ActivityResultLauncher<Array<String>> =
        activity.registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
            if (uri == null) {
                // OpenDocument yields null when no document comes back, including when the user
                // leaves the picker. That case shows the generic error toast and never calls
                // onGetMediaAction.
                activity.showToastBackgroundThread(
                    ServiceLocator.application.getString(R.string.unexpected_error_occurred)
                )
                return@registerForActivityResult
            }
            onGetMediaAction(listOf(uri))
        }

    /**
     * OpenMultipleDocuments gives an empty list when nothing is picked, and that empty list is
     * still passed to onGetMediaAction.
     */
    private val getContents: ActivityResultLauncher<Array<String>> =
        activity.registerForActivityResult(ActivityResultContracts.OpenMultipleDocuments()) { uris ->
            onGetMediaAction(uris)
        }

    private val takePhoto: ActivityResultLauncher<Uri> =
        activity.registerForActivityResult(ActivityResultContracts.TakePicture()) { isFileSavedToUri ->
            if (isFileSavedToUri) {
                // The Boolean says whether the camera app saved to the URI; on false, nothing is
                // reported. The URI and path are whatever createFileAndLaunchIntentWithUri stored
                // before launching, or what the ON_CREATE observer restored.
                onTakePhotoSuccessfulAction(mediaUri, mediaPath)
            }
        }

    private val takeVideo: ActivityResultLauncher<Uri> =
        activity.registerForActivityResult(ActivityResultContracts.CaptureVideo()) { isFileSavedToUri ->
            if (isFileSavedToUri) {
                // This reads the same fields as the photo result. Starting a video before a
                // pending photo result arrives therefore replaces the values that photo result
                // will read.
                onTakeVideoSuccessfulAction(mediaUri, mediaPath)
            }
        }

    private val requestCameraPermissionsForTakePhotoLauncher: ActivityResultLauncher<Array<String>> =
        activity.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { grantResults ->
            val permissionRejectedCauseInkiForTakePhoto = grantResults.entries
                .firstOrNull { (permission, isGranted) -> !isGranted }
                ?.key

            // grantResults maps each requested permission to whether it was granted, and the first
            // false entry decides the message. For example, if one permission is granted and a
            // second is denied, the second's name goes to buildMessage. An empty map finds no
            // denial and falls through to the capture.
            if (permissionRejectedCauseInkiForTakePhoto != null) {
                val rejectedPermissionMessage = PermissionRejectedMessageProvider
                    .TakePhoto(stringResourcesProvider)
                    .buildMessage(permissionRejectedCauseInkiForTakePhoto)
                activity.showToastBackgroundThread(rejectedPermissionMessage)
                return@registerForActivityResult
            }

            // With every permission granted, this continues with the same temp-file and camera
            // path that a click takes when permissions are already held.
            createFileAndLaunchIntentWithUri(
                activity = activity,
                model = LauncherModel(KinMediaIntentType.Picture, takePhoto)
            )
        }

    private val requestCameraPermissionsForTakeVideoLauncher: ActivityResultLauncher<Array<String>> =
        activity.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { grantResults ->
            val permissionRejectedCauseInkiForTakeVideo = grantResults.entries
                .firstOrNull { (permission, isGranted) -> !isGranted }
                ?.key

            // Denial handling matches the photo launcher, but uses the wording from
            // PermissionRejectedMessageProvider.TakeVideo.
            if (permissionRejectedCauseInkiForTakeVideo != null) {
                val rejectedPermissionMessage = PermissionRejectedMessageProvider
                    .TakeVideo(stringResourcesProvider)
                    .buildMessage(permissionRejectedCauseInkiForTakeVideo)
                activity.showToastBackgroundThread(rejectedPermissionMessage)
                return@registerForActivityResult
            }

            createFileAndLaunchIntentWithUri(
                activity = activity,
                model = LauncherModel(KinMediaIntentType.Video, takeVideo)
            )
        }

    /**
     * Both single-pick click methods share this launcher. After a grant here, the picker therefore
     * opens with the image filter alone, even when onAddFromGallerySingleClicked asked.
     */
    private val requestStoragePermissionsSingleLauncher: ActivityResultLauncher<Array<String>> =
        activity.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { grantResults ->
            val permissionRejectedCauseInkiForAddFromGallery = grantResults.entries
                .firstOrNull { (permission, isGranted) -> !isGranted }
                ?.key

            if (permissionRejectedCauseInkiForAddFromGallery != null) {
                val rejectedPermissionMessage =
                    PermissionRejectedMessageProvider.MediaFromGallery(stringResourcesProvider)
                        .buildMessage(permissionRejectedCauseInkiForAddFromGallery)
                activity.showToastBackgroundThread(rejectedPermissionMessage)
                return@registerForActivityResult
            }

            getContent.launch(arrayOf("image/*"))
        }

    private val requestStoragePermissionsMultipleLauncher: ActivityResultLauncher<Array<String>> =
        activity.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { grantResults ->
            val permissionRejectedCauseInkiForAddFromGallery = grantResults.entries
                .firstOrNull { (permission, isGranted) -> !isGranted }
                ?.key

            if (permissionRejectedCauseInkiForAddFromGallery != null) {
                val rejectedPermissionMessage =
                    PermissionRejectedMessageProvider.MediaFromGallery(stringResourcesProvider)
                        .buildMessage(permissionRejectedCauseInkiForAddFromGallery)
                activity.showToastBackgroundThread(rejectedPermissionMessage)
                return@registerForActivityResult
            }

            // After every permission is granted, this continues the multiple-pick request with
            // images and MP4 videos.
            getContents.launch(arrayOf("image/*", "video/mp4"))
        }

    private fun checkPermissions(
        activity: FragmentActivity?,
        launcherModel: LauncherModel<Uri>,
        requestPermissionsLauncherModel: RequestMultiplePermissionsLauncherModel
    ) {
        // A null activity ends the request without showing anything.
        if (activity == null) return

        // PermissionsChecker chooses the branch. Declining its rationale dialog does nothing, so
        // no permission request is launched.
        permissionsChecker.checkPermissions(
            activity = activity,
            permissions = requestPermissionsLauncherModel.permissions,
            onPermissionsGranted = {
                createFileAndLaunchIntentWithUri(
                    activity = activity,
                    model = launcherModel
                )
            },
            onPermissionsNotGranted = {
                requestPermissionsLauncherModel.launchLauncher()
            },
            onRationaleDialogNegativeButtonClicked = {}
        )
    }

    private fun createFileAndLaunchIntentWithUri(
        activity: FragmentActivity?,
        model: LauncherModel<Uri>
    ) {
        if (activity == null) return

        // If the temp file cannot be created, the request ends silently and the stored path and
        // URI keep their earlier values.
        val file = fileFactory.createOrNull(model.getTempFileDataProvider()) ?: return
        // The path is stored before launch so the result callback can find it. The saved state can
        // also find it if the activity is recreated while the camera is open.
        mediaPath = file.absolutePath
        model.launchLauncher {
            // The content URI for the file is produced inside the block handed to launchLauncher
            // and kept in mediaUri, so the result callback reports the URI this block produced.
            uriForFileProvider.provideUriForFile(file).also {
                mediaUri = it
            }
        }
    }

    // CTA CALLBACKS

    fun onTakePhotoClicked(activity: FragmentActivity?) {
        // When permissions are held, the file and camera start at once. Otherwise the photo
        // permission launcher asks, and on success it creates the file and launches the camera
        // itself.
        checkPermissions(
            activity = activity,
            launcherModel = LauncherModel.forPhoto(takePhoto),
            requestPermissionsLauncherModel = RequestMultiplePermissionsLauncherModel.forTakePhoto(
                requestCameraPermissionsForTakePhotoLauncher
            )
        )
    }

    fun onTakeVideoClicked(activity: FragmentActivity?) {
        // This follows the same flow as the photo click, using takeVideo and the video permission
        // launcher.
        checkPermissions(
            activity = activity,
            launcherModel = LauncherModel.forVideo(takeVideo),
            requestPermissionsLauncherModel = RequestMultiplePermissionsLauncherModel.forTakeVideo(
                requestCameraPermissionsForTakeVideoLauncher
            )
        )
    }

    fun onAddFromGallerySingleOnlyImageClicked(activity: FragmentActivity?) {
        val contentFromGallery = PermissionsRequestModel.ContentFromGallery
        permissionsChecker.checkPermissions(
            activity = activity,
            model = contentFromGallery,
            onPermissionsGranted = {
                getContent.launch(arrayOf("image/*"))
            },
            onPermissionsNotGranted = {
                requestStoragePermissionsSingleLauncher.launch(contentFromGallery.permissions)
            },
            onRationaleDialogNegativeButtonClicked = {}
        )
    }

    fun onAddFromGallerySingleClicked(activity: FragmentActivity?) {
        val contentFromGallery = PermissionsRequestModel.ContentFromGallery
        // This allows images and MP4 videos when permissions are already held. A grant through the
        // request launcher narrows the filter to images.
        permissionsChecker.checkPermissions(
            activity = activity,
            model = contentFromGallery,
            onPermissionsGranted = {
                getContent.launch(arrayOf("image/*", "video/mp4"))
            },
            onPermissionsNotGranted = {
                requestStoragePermissionsSingleLauncher.launch(contentFromGallery.permissions)
            },
            onRationaleDialogNegativeButtonClicked = {}
        )
    }

    fun onAddFromGalleryMultipleClicked(activity: FragmentActivity?) {
        val contentFromGallery = PermissionsRequestModel.ContentFromGallery
        // This is a multiple pick of images and MP4 videos, and every selection arrives as one
        // list in onGetMediaAction.
        permissionsChecker.checkPermissions(
            activity = activity,
            model = contentFromGallery,
            onPermissionsGranted = {
                getContents.launch(arrayOf("image/*", "video/mp4"))
            },
            onPermissionsNotGranted = {
                requestStoragePermissionsMultipleLauncher.launch(contentFromGallery.permissions)
            },
            onRationaleDialogNegativeButtonClicked = {}
        )
    }

    private companion object {
        /**
         * This is the registry key for the bundle that holds the two fields, and it must not
         * collide with other saved-state providers on the same activity.
         */
        const val MEDIA_STATE_KEY = "activity_result_manager_media"
        /**
         * The path and URI keys name entries inside that bundle only, so they are read back under
         * MEDIA_STATE_KEY.
         */
        const val MEDIA_PATH_KEY = "media_path"
        const val MEDIA_URI_KEY = "media_uri"
    }
}
