/*
 * Copies the content behind a shared uri into a new file in the temporary files directory, running
 * on the io dispatcher. The uri's extension is resolved first, then the stream is opened, and only
 * then is the file created and written. A blank extension or a null stream therefore fails before
 * any file exists. Both failures carry the same localized message.
 */
package family.kin.kin_app.usecase

import android.app.Application
import android.net.Uri
import family.kin.kin_app.R
import family.kin.kin_app.extensions.getFileExtension
import family.kin.kin_app.responses.ErrorBody
import family.kin.kin_app.states.Resource
import family.kin.kin_app.util.DispatchersProvider
import family.kin.kin_app.util.file.FileWriter
import java.io.File
import kotlinx.coroutines.withContext

/**
 * Use case to copy the content behind a shared uri into a temporary file.
 */
class PersistTemporaryFileUsecase(
    private val application: Application,
    private val temporaryFilesDirectory: File,
    private val fileWriter: FileWriter,
    private val dispatchersProvider: DispatchersProvider
) {

    suspend operator fun invoke(uri: Uri): Resource<File> {
        return withContext(dispatchersProvider.io) {
            var fileName: String? = uri.getFileExtension(application)
            if (fileName.isNullOrBlank()) {
                return@withContext Resource.Failure(
                    false,
                    0,
                    null,
                    application.getString(R.string.error_not_possible_get_shared_content),
                    null
                )
            }
            val inputStream = application.contentResolver.openInputStream(uri)
                ?: return@withContext Resource.Failure(
                    false,
                    0,
                    ErrorBody(),
                    application.getString(R.string.error_not_possible_get_shared_content),
                    null
                )
            // The resolved extension is passed as the temp file's suffix, after the
            // share_functionality prefix and a generated name part.
            val tempFile =
                File.createTempFile("share_functionality", fileName, temporaryFilesDirectory)
            // use closes the stream even if writing throws.
            inputStream.use { fileWriter.writeToFile(tempFile, it) }
            Resource.Success(tempFile)
        }
    }

}
