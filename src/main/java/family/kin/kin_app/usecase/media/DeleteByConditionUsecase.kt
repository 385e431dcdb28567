/*
 * Removes an upload record by id, rereads that record, and deletes its local file only when the
 * stored retry count equals the configured maximum.
 */
package family.kin.kin_app.usecase.media

import family.kin.kin_app.data.database.model.MediaUploadMobileModel
import family.kin.kin_app.data.repository.MediaUploadRepository
import family.kin.kin_app.domain.media.IdMediaPathModel
import family.kin.kin_app.states.Resource
import family.kin.kin_app.usecase.file.DeleteFileUsecase

class DeleteByConditionUsecase(
    private val mediaUploadRepository: MediaUploadRepository,
    private val deleteFileUsecase: DeleteFileUsecase,
    private val defaultMaxRetries: Int
) {

    suspend operator fun invoke(model: IdMediaPathModel) {
        mediaUploadRepository.deleteByCondition(model.id)

        val resource = mediaUploadRepository.getById(model.id)
        // Any result other than Success, not just Failure, ends the call with the file kept.
        if (resource is Resource.Failure) return

        if (resource is Resource.Success) {
            val itemToDelete: MediaUploadMobileModel = resource.data

            // The local file is only removed once the item has used up all its retries
            if (itemToDelete.amountOfRetries != defaultMaxRetries) return

            deleteFileUsecase.invoke(model.pathToFile)
        }
    }
}
