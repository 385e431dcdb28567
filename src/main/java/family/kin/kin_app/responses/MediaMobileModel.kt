package family.kin.kin_app.responses

import android.net.Uri
import family.kin.kin_app.domain.media.MediaItemModel
import family.kin.kin_app.extensions.toLocalDateTimeWithDefaultZone
import family.kin.kin_app.extensions.toParcelableModel
import family.kin.kin_app.util.UuidGenerator
import family.kin.kin_app.util.nonfatallogger.NonFatalLogger
import java.io.Serializable
import java.util.Date

/**
 * Uploaded media as the app uses it; the same fields as the stored Media.
 */
class MediaMobileModel(
    var id: String?,
    var verified: Boolean,
    var flagged: Boolean,
    var title: String?,
    var caption: String?,
    var captureDate: Date?,
    var captureLocationLabel: String?,
    var createdAt: Date?,
    var height: Int,
    var mimeType: String?,
    var path: String?,
    var updatedAt: Date?,
    var width: Int,
    var mediaType: String?,
    var ownerId: String?,
    var metadata: MetadataMobileModel?,
    var error: Boolean
) : Serializable {

    companion object {
        /**
         * One item per media of the post, in order, each with a new uuid and the media id as its
         * bucket. Media without a path are logged and left out.
         */
        fun createMediaItems(
            post: PostMobileModel,
            uuidGenerator: UuidGenerator,
            nonFatalLogger: NonFatalLogger
        ): List<MediaItemModel> = post.media.mapNotNull { media ->
            val path = media.path
            if (path == null) {
                nonFatalLogger.log(Throwable("Media path is null // postId: ${post.id} // mediaId: ${media.id}"))
                null
            } else {
                MediaItemModel(
                    uuidGenerator.generateUuid(),
                    media.id,
                    Uri.parse(path),
                    path,
                    media.mimeType != "video/mp4",
                    media.captureDate?.toLocalDateTimeWithDefaultZone()?.toParcelableModel()
                )
            }
        }

        /**
         * The chat image is an image already on the server, so it has no bucket.
         */
        fun createMediaItemForChat(imageUrl: String, uuidGenerator: UuidGenerator): List<MediaItemModel> =
            listOf(MediaItemModel(uuidGenerator.generateUuid(), null, Uri.parse(imageUrl), imageUrl, true, null))
    }
}
