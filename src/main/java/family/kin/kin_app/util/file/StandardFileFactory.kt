/*
 * Creates a uniquely named temporary file inside a fixed directory path, making the directory
 * first if it is missing. An IOException is turned into a null result.
 */
package family.kin.kin_app.util.file

import java.io.File
import java.io.IOException

class StandardFileFactory(
    private val directoryPath: String
) : FileFactory {

    override fun createOrNull(temporaryFilePathDataProvider: TemporaryFilePathDataProvider): File? {
        return try {
            createMediaFile(temporaryFilePathDataProvider)
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    @Throws(IOException::class, SecurityException::class)
    private fun createMediaFile(temporaryFilePathDataProvider: TemporaryFilePathDataProvider): File {
        val storageDir = File(directoryPath)
        // mkdir creates only the last path segment, so if a parent directory is missing, the
        // directory is still absent afterwards.
        if (!storageDir.exists()) {
            storageDir.mkdir()
        }
        if (!storageDir.isDirectory) {
            storageDir.mkdir()
        }
        // If the directory is still unusable, check throws IllegalStateException; like
        // SecurityException, createOrNull does not catch it, so it reaches the caller.
        check(storageDir.exists() && storageDir.isDirectory)

        return File.createTempFile(
            temporaryFilePathDataProvider.providePrefix(),
            temporaryFilePathDataProvider.provideSuffix(),
            storageDir
        )
    }
}
