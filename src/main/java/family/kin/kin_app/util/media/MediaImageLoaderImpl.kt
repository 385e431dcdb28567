/*
 * Turns three kinds of media records into MediaViewerMediaModel lists and opens them in
 * MediaViewerActivity at a starting index. Each load overload returns silently when the activity
 * is null, hides the keyboard, converts its input, and then calls MediaViewerActivity.launch with
 * an InitDTO that wraps the list. The single MediaMobileModel overload delegates to the list
 * overload at index 0. The MediaItemModel overload also drops items whose mime type getMimeType
 * cannot resolve, warns with a toast, and remaps the selected index into the filtered list.
 */
package family.kin.kin_app.util.media

import androidx.fragment.app.FragmentActivity

import family.kin.kin_app.R
import family.kin.kin_app.domain.future.ScheduledFutureMessageUiModel
import family.kin.kin_app.domain.media.MediaItemModel
import family.kin.kin_app.extensions.hideKeyboard
import family.kin.kin_app.extensions.showLongToast
import family.kin.kin_app.extensions.toDisplayFormat
import family.kin.kin_app.extensions.toDD_MMM_YYYYFormat
import family.kin.kin_app.responses.MediaMobileModel
import family.kin.kin_app.ui.mediaviewer.MediaViewerActivity
import family.kin.kin_app.ui.mediaviewer.model.MediaViewerMediaModel
import family.kin.kin_app.ui.mediaviewer.model.MediaViewerMediaModelWrapper
import family.kin.kin_app.usecase.UriManagerImpl

internal class MediaImageLoaderImpl : MediaImageLoader {

    /**
     * Opens a one-item viewer for a scheduled message's media; capture date and caption are left
     * null, so the viewer gets only id, mime type and path.
     */
    override fun load(activity: FragmentActivity?, messageModel: ScheduledFutureMessageUiModel) {
        if (activity == null) {
            return
        }

        activity.hideKeyboard()

        val startingPosition = 0
        val mediaViewerMediaModels =
            listOf(
                MediaViewerMediaModel(
                    id = messageModel.mediaData.mediaId,
                    mimeType = messageModel.mediaData.mimeType,
                    filePath = messageModel.mediaData.path,
                    captureDate = null,
                    caption = null
                )
            )
        MediaViewerActivity.launch(
            activity = activity,
            initDTO = MediaViewerActivity.InitDTO(
                startingPosition = startingPosition,
                mediaViewerMediaModelWrapper = MediaViewerMediaModelWrapper(mediaViewerMediaModels)
            )
        )
    }

    override fun load(activity: FragmentActivity?, media: MediaMobileModel) {
        load(activity, startingPosition = 0, listOf(media))
    }

    override fun load(
        activity: FragmentActivity?,
        startingPosition: Int,
        listMediaMobileModel: List<MediaMobileModel>
    ) {
        if (activity == null) {
            return
        }

        activity.hideKeyboard()

        // Records missing any of id, mime type or path are dropped rather than failing, and
        // startingPosition is not adjusted for removed records, so it is read as an index into the
        // filtered list.
        val mediaViewerMediaModels = listMediaMobileModel.filter {
            it.id != null && it.mimeType != null && it.path != null
        }.map {
            MediaViewerMediaModel(
                id = it.id!!,
                mimeType = it.mimeType!!,
                filePath = it.path!!,
                captureDate = it.captureDate?.toDisplayFormat(),
                caption = it.caption
            )
        }

        MediaViewerActivity.launch(
            activity = activity,
            initDTO = MediaViewerActivity.InitDTO(
                startingPosition = startingPosition,
                mediaViewerMediaModelWrapper = MediaViewerMediaModelWrapper(mediaViewerMediaModels)
            )
        )
    }

    override fun load(
        activity: FragmentActivity?,
        listMediaItemModel: List<MediaItemModel>,
        position: Int
    ) {
        if (activity == null) {
            return
        }

        activity.hideKeyboard()

        // getMimeType builds a UriManagerImpl and queries it per item, here and again in the
        // mapping below; the !! there relies on this filter having kept only items whose lookup
        // returned non-null.
        val mediaViewerMediaModels = listMediaItemModel
            .filter { getMimeType(it, activity) != null }

        // When nothing is viewable the viewer is not opened at all, and only the all-unsupported
        // warning is shown.
        if (mediaViewerMediaModels.isEmpty()) {
            activity.showLongToast(
                activity.getString(R.string.display_full_size_mime_types_all_not_supported_warning_text)
            )
            return
        }

        // A partial drop shows a different warning but still opens the viewer with the remaining
        // items.
        if (listMediaItemModel.size > mediaViewerMediaModels.size) {
            activity.showLongToast(
                activity.getString(R.string.display_full_size_mime_types_not_supported_warning_text)
            )
        }

        // The selected item is located in the filtered list. An unsupported or out-of-range
        // selection falls back to the first item.
        val selectedItem = listMediaItemModel.getOrNull(position)
        // Matching uses reference identity, so an equal but distinct object would not match.
        // Example: with items A, B, C and B unsupported, position 2 selects C, which sits at index
        // 1 of the filtered list [A, C]; selecting B gives -1, which becomes 0.
        val selectedPosition =
            mediaViewerMediaModels.indexOfFirst { it === selectedItem }.coerceAtLeast(0)

        MediaViewerActivity.launch(
            activity = activity,
            initDTO = MediaViewerActivity.InitDTO(
                startingPosition = selectedPosition,
                mediaViewerMediaModelWrapper = MediaViewerMediaModelWrapper(mediaViewerMediaModels.map {
                    MediaViewerMediaModel(
                        id = it.uuid,
                        mimeType = getMimeType(it, activity)!!,
                        filePath = it.currentMediaPath,
                        captureDate = it.mediaTakenDate?.toJavaLocalDateTime()
                            ?.toDD_MMM_YYYYFormat(),
                        caption = null
                    )
                })
            )
        )
    }

    //Falls back to the file extension when the content resolver has no mime type.
    private fun getMimeType(mediaItemModel: MediaItemModel, activity: FragmentActivity): String? {
        val uriManagerImpl = UriManagerImpl(activity)
        val contentResolverMimeType =
            uriManagerImpl.getMimeTypeOrNull(mediaItemModel.currentMediaPath)
        return if (contentResolverMimeType != null) {
            contentResolverMimeType
        } else {
            val fileName = mediaItemModel.currentMediaPath
            // Extensions are compared case-insensitively, so ".MOV" also matches ".mov"; a path
            // with any other ending yields null, which load treats as an unsupported item.
            when {
                fileName.endsWith(".jpeg", ignoreCase = true) -> "image/jpeg"
                fileName.endsWith(".jpg", ignoreCase = true) -> "image/jpeg"
                fileName.endsWith(".png", ignoreCase = true) -> "image/png"
                fileName.endsWith(".gif", ignoreCase = true) -> "image/gif"
                fileName.endsWith(".apng", ignoreCase = true) -> "image/apng"
                fileName.endsWith(".heic", ignoreCase = true) -> "image/heic"
                fileName.endsWith(".heif", ignoreCase = true) -> "image/heif"
                fileName.endsWith(".mp4", ignoreCase = true) -> "video/mp4"
                fileName.endsWith(".MOV", ignoreCase = true) -> "video/quicktime"
                else -> null
            }
        }
    }
}
