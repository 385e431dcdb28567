/*
 * Turns a rejected Android permission name into a user-facing message. Each sealed subclass stands
 * for one action, such as taking a photo, recording video or picking gallery media. Each subclass
 * reads its text from string resources through the shared StringResourcesProvider. The caller
 * picks the subclass matching the action and passes the permission that was refused. Any
 * permission name a subclass does not match falls back to that action's default string.
 */
package family.kin.kin_app.util.permissions

import android.Manifest
import family.kin.kin_app.R
import family.kin.kin_app.util.android.StringResourcesProvider

sealed class PermissionRejectedMessageProvider(
    protected val stringResourcesProvider: StringResourcesProvider
) {

    /**
     * Receives a manifest permission constant, for example Manifest.permission.CAMERA, and returns
     * the resolved message text.
     */
    abstract fun buildMessage(permissionTechnicalName: String): String

    class TakePhoto(stringResourcesProvider: StringResourcesProvider) :
        PermissionRejectedMessageProvider(stringResourcesProvider) {

        override fun buildMessage(permissionTechnicalName: String): String {
            // CAMERA gets the photo-specific text; every other permission name gets the photo
            // default.
            return when (permissionTechnicalName) {
                Manifest.permission.CAMERA -> {
                    stringResourcesProvider
                        .provideString(R.string.permission_rejected_camera_take_photo)
                }
                else -> {
                    stringResourcesProvider
                        .provideString(R.string.permission_rejected_camera_take_photo_default)
                }
            }
        }
    }

    class TakeVideo(stringResourcesProvider: StringResourcesProvider) :
        PermissionRejectedMessageProvider(stringResourcesProvider) {

        override fun buildMessage(permissionTechnicalName: String): String {
            // Video capture can be refused for the camera or for storage access. A CAMERA
            // rejection gets the video text. A READ_EXTERNAL_STORAGE rejection reuses the gallery
            // default text. Anything else gets the video default.
            return when (permissionTechnicalName) {
                Manifest.permission.CAMERA -> {
                    stringResourcesProvider
                        .provideString(R.string.permission_rejected_camera_take_video)
                }
                Manifest.permission.READ_EXTERNAL_STORAGE -> {
                    stringResourcesProvider
                        .provideString(R.string.permission_rejected_media_from_gallery_default)
                }
                else -> {
                    stringResourcesProvider
                        .provideString(R.string.permission_rejected_camera_take_video_default)
                }
            }
        }
    }

    class MediaFromGallery(stringResourcesProvider: StringResourcesProvider) :
        PermissionRejectedMessageProvider(stringResourcesProvider) {

        override fun buildMessage(permissionTechnicalName: String): String {
            // READ_EXTERNAL_STORAGE and every other name resolve to the same gallery default
            // string.
            return when (permissionTechnicalName) {
                Manifest.permission.READ_EXTERNAL_STORAGE -> {
                    stringResourcesProvider
                        .provideString(R.string.permission_rejected_media_from_gallery_default)
                }
                else -> {
                    stringResourcesProvider
                        .provideString(R.string.permission_rejected_media_from_gallery_default)
                }
            }
        }
    }
}
