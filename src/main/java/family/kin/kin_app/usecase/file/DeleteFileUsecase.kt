/*
 * Deletes one file or a list of files by path on the IO dispatcher, and reports a missing file to
 * the non-fatal logger rather than throwing.
 */
package family.kin.kin_app.usecase.file

import family.kin.kin_app.util.DispatchersProvider
import family.kin.kin_app.util.nonfatallogger.NonFatalLogger

import java.io.File
import javax.inject.Inject

import kotlinx.coroutines.withContext

class DeleteFileUsecase @Inject constructor(
    private val dispatchersProvider: DispatchersProvider,
    private val nonFatalLogger: NonFatalLogger,
) {

    suspend operator fun invoke(filePath: String) {
        withContext(dispatchersProvider.io) {
            val fileObject = File(filePath)
            if (fileObject.exists()) {
                try {
                    fileObject.delete()
                } catch (e: Exception) {
                    e.printStackTrace()
                    nonFatalLogger.log(e)
                }
            } else {
                // A missing path is not an error for the caller; it is only logged as a non-fatal
                // Throwable.
                nonFatalLogger.log(Throwable("DeleteFileUsecase // Trying to delete a file that does not exist"))
            }
        }
    }

    suspend operator fun invoke(filePaths: List<String>) {
        if (filePaths.isEmpty()) {
            return
        }
        // Each path goes through the single-path overload in order, so one missing file does not
        // stop the rest.
        filePaths.forEach { filePath ->
            invoke(filePath)
        }
    }
}
