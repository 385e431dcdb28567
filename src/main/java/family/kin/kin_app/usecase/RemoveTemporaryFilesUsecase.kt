package family.kin.kin_app.usecase

import family.kin.kin_app.extensions.removeFilesFromDirectory
import family.kin.kin_app.util.DispatchersProvider
import java.io.File
import kotlinx.coroutines.withContext

/**
 * Use case to delete the files in the temporary files directory.
 */
class RemoveTemporaryFilesUsecase(
    private val temporaryFilesDirectory: File,
    private val dispatchersProvider: DispatchersProvider
) {

    suspend operator fun invoke() {
        // File deletion blocks, so it runs on the IO dispatcher instead of the caller's context.
        return withContext(dispatchersProvider.io) {
            temporaryFilesDirectory.removeFilesFromDirectory()
        }
    }

}
