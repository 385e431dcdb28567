/*
 * Creates a uniquely named temporary file in the app's external files subdirectory named by the
 * provider's environment. An IOException is turned into a null result.
 */
package family.kin.kin_app.util.file

import android.content.Context
import java.io.File
import java.io.IOException

class TemporaryContentProviderToLocalFileFactoryImpl(
    private val context: Context
) : FileFactory {

    override fun createOrNull(temporaryFilePathDataProvider: TemporaryFilePathDataProvider): File? {
        return try {
            createMediaFile(temporaryFilePathDataProvider)
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    @Throws(IOException::class)
    private fun createMediaFile(temporaryFilePathDataProvider: TemporaryFilePathDataProvider): File {
        // getExternalFilesDir returns null when external storage is unavailable; createOrNull does
        // not catch the resulting IllegalStateException, so it reaches the caller.
        val storageDir =
            context.getExternalFilesDir(temporaryFilePathDataProvider.provideEnvironment())
                ?: throw IllegalStateException("storageDir cannot be null")

        return File.createTempFile(
            temporaryFilePathDataProvider.providePrefix(),
            temporaryFilePathDataProvider.provideSuffix(),
            storageDir
        )
    }
}
