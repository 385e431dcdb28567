/*
 * Removes every plain file directly inside a given directory, leaving subdirectories and their
 * contents untouched. A missing path, a path that is not a directory, or an empty listing each end
 * the call quietly. Exceptions thrown while listing or deleting are printed and sent to the
 * non-fatal logger instead of reaching the caller.
 */
package family.kin.kin_app.usecase.file

import family.kin.kin_app.util.DispatchersProvider
import family.kin.kin_app.util.logInfo
import family.kin.kin_app.util.nonfatallogger.NonFatalLogger

import java.io.File
import javax.inject.Inject

import kotlinx.coroutines.withContext

class DeleteAllFilesInDirectoryUsecase @Inject constructor(
    private val dispatchersProvider: DispatchersProvider,
    private val nonFatalLogger: NonFatalLogger,
) {

    suspend operator fun invoke(fileDirectory: String) {
        logInfo("DeleteAllFilesInDirectoryUsecase // invoke called")
        // The blocking file-system calls run on the IO dispatcher, and invoke suspends until they
        // finish.
        withContext(dispatchersProvider.io) {
            val fileDirectoryObject = File(fileDirectory)
            if (!fileDirectoryObject.exists()) {
                return@withContext
            } else {
                if (!fileDirectoryObject.isDirectory) {
                    return@withContext
                }
            }
            try {
                // listFiles returns null when the path cannot be listed, and that case is handled
                // like an empty directory.
                val files = fileDirectoryObject.listFiles() ?: emptyArray()
                if (files.isEmpty()) {
                    logInfo("DeleteAllFilesInDirectoryUsecase // invoke // directory is empty")
                    return@withContext
                }
                // Only plain files are removed; subdirectories are left in place
                files.forEach { file ->
                    if (!file.isDirectory) {
                        file.delete()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                nonFatalLogger.log(e)
            }
        }
    }
}
