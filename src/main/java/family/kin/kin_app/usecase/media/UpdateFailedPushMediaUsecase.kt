/*
 * Passes the id of a failed upload to the repository's updateFailedItem.
 */
package family.kin.kin_app.usecase.media

import family.kin.kin_app.data.repository.MediaUploadRepository

class UpdateFailedPushMediaUsecase(
    private val mediaUploadRepository: MediaUploadRepository,
) {
    suspend operator fun invoke(id: String) {
        mediaUploadRepository.updateFailedItem(id)
    }
}
