/*
 * Loads the pending media upload records and returns them ordered by parsed creation time, or an
 * empty list when the repository reports a failure.
 */
package family.kin.kin_app.usecase.media

import family.kin.kin_app.data.database.model.MediaUploadMobileModel
import family.kin.kin_app.data.repository.MediaUploadRepository
import family.kin.kin_app.states.Resource
import family.kin.kin_app.util.datetime.StringToDateParser

class GetMediaUploadItemsUsecase(
    private val mediaUploadRepository: MediaUploadRepository,
    private val stringToDateConverter: StringToDateParser,
) {

    suspend fun invokeOrEmpty(): List<MediaUploadMobileModel> {
        return when (val mediaResource = mediaUploadRepository.getMediaUploadModels()) {
            is Resource.Failure -> {
                listOf()
            }
            is Resource.Success -> {
                // A timestamp that fails to parse gives a null key, and sortedBy puts that before
                // every dated entry.
                mediaResource.data.sortedBy { stringToDateConverter.parseOrNull(it.creationDateTime) }
            }
        }
    }

}
