/*
 * Builds capture-date update requests for media whose date changed. Original post media are keyed
 * by id with their converted capture date, entries with blank ids are discarded, and each
 * remaining id is matched against newMediaItemsModel by serverBucketId.
 */
package family.kin.kin_app.util.media

import family.kin.kin_app.domain.media.MediaItemsModel
import family.kin.kin_app.domain.media.UpdateMediaBucketCaptureDateMobileRequestModel
import family.kin.kin_app.extensions.toLocalDateTimeWithDefaultZone
import family.kin.kin_app.extensions.toParcelableModel
import family.kin.kin_app.responses.MediaMobileModel

class UpdateMediaBucketCaptureDateMobileRequestModelFactory(
    private val originalPostMedia: List<MediaMobileModel>,
    private val newMediaItemsModel: MediaItemsModel,
) {
    fun create(): List<UpdateMediaBucketCaptureDateMobileRequestModel> {
        // Null ids become empty keys, which the next step removes; when ids repeat, toMap keeps
        // the last entry.
        val originalMediaIdToMediaTakenDateMap = originalPostMedia.map {
            (it.id ?: "") to (it.captureDate?.toLocalDateTimeWithDefaultZone()?.toParcelableModel())
        }.toMap()

        val originalMediaIdToMediaTakenDateMapWhereNoMediaIdIsEmpty = originalMediaIdToMediaTakenDateMap.filterNot { entryMap ->
            entryMap.key.isBlank()
        }

        return originalMediaIdToMediaTakenDateMapWhereNoMediaIdIsEmpty.map { entry ->
            val serverBucketId = entry.key
            val mediaTakenDate = entry.value

            val newMediaItem =
                newMediaItemsModel.mediaItems.find { mediaItemModel -> mediaItemModel.serverBucketId == serverBucketId }

            // No request is made when the id has no new item or the dates are equal; a null new
            // date against a non-null original still yields a request whose newCaptureDate is
            // null.
            if (newMediaItem == null || newMediaItem.mediaTakenDate == mediaTakenDate) {
                null
            } else {
                UpdateMediaBucketCaptureDateMobileRequestModel(
                    serverBucketId = serverBucketId,
                    newCaptureDate = newMediaItem.mediaTakenDate?.toUTCDateTimeString()
                )
            }
        }.filterNotNull()
    }
}
