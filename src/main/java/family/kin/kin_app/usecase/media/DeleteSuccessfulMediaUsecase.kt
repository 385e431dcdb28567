/*
 * After an upload succeeds, removes its queued record from the upload repository and then deletes
 * the local file at the model's stored path.
 */
package family.kin.kin_app.usecase.media

import family.kin.kin_app.data.repository.MediaUploadRepository
import family.kin.kin_app.domain.media.IdMediaPathModel
import family.kin.kin_app.usecase.file.DeleteFileUsecase

class DeleteSuccessfulMediaUsecase(
    private val mediaUploadRepository: MediaUploadRepository,
    private val deleteFileUsecase: DeleteFileUsecase,
) {
    suspend operator fun invoke(successfulMedia: IdMediaPathModel) {
        // The id and the file path both come from the same model.
        mediaUploadRepository.deleteById(successfulMedia.id)
        deleteFileUsecase.invoke(successfulMedia.pathToFile)
    }
}
