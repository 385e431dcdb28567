/*
 * Clears the recorded temporary media. It reads the stored entries, drops that record, then
 * deletes their files. If the read fails, that Failure is returned and nothing is dropped or
 * deleted.
 */
package family.kin.kin_app.usecase

import family.kin.kin_app.data.source.local.MediaTemporaryLocalDataSource
import family.kin.kin_app.states.Resource
import family.kin.kin_app.usecase.file.DeleteFileUsecase

class DeleteTemporaryMediaUsecase(
    private val deleteFileUsecase: DeleteFileUsecase,
    private val mediaTemporaryLocalDataSource: MediaTemporaryLocalDataSource
) {
    suspend operator fun invoke(): Resource<Unit> {
        return when (val mediaTemporary = mediaTemporaryLocalDataSource.get()) {
            is Resource.Failure -> mediaTemporary
            is Resource.Success -> {
                // The paths are collected before drop() so that the list still exists for file
                // deletion after the record is cleared.
                val copy = mediaTemporary.data.map { it.filePath }

                mediaTemporaryLocalDataSource.drop()
                deleteFileUsecase.invoke(copy)

                // Success is returned whatever deleteFileUsecase reports, because its result is
                // not checked.
                Resource.Success(Unit)
            }
        }
    }
}
