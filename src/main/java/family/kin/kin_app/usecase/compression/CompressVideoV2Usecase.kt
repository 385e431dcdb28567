/*
 * Compresses the video behind a Uri into a new temporary file and reports the outcome as a
 * Resource<CompressionResultModel> instead of throwing. The temporary file is created first, then
 * the Uri is resolved to a path and both are given to the compressor. The compressor's Result is
 * mapped to one of three outcomes: a success flagged isCompressed true, a success holding a copy
 * of the original flagged false, or an error for cancellation.
 */
package family.kin.kin_app.usecase.compression

import android.net.Uri

import family.kin.kin_app.domain.media.CompressionResultModel
import family.kin.kin_app.error.ErrorModelFactory
import family.kin.kin_app.extensions.toResourceSuccess
import family.kin.kin_app.states.Resource
import family.kin.kin_app.util.AndroidMediaPathProvider
import family.kin.kin_app.util.file.FileFactory
import family.kin.kin_app.util.file.FileToFileWriter
import family.kin.kin_app.util.file.VideoTemporaryFilePathDataProvider
import family.kin.kin_app.util.mediaprocessing.VideoCompressorManager
import family.kin.kin_app.util.mediaprocessing.VideoCompressorManager.Result

class CompressVideoV2Usecase(
    private val videoCompressorManager: VideoCompressorManager,
    private val fileFactory: FileFactory,
    private val androidMediaPathProvider: AndroidMediaPathProvider,
    private val fileToFileWriter: FileToFileWriter,
    private val errorModelFactory: ErrorModelFactory
) {
    /**
     * The return inside the elvis exits invoke directly with the file-creation error, so no
     * compression is attempted when the temporary file cannot be made.
     */
    suspend operator fun invoke(uri: Uri): Resource<CompressionResultModel> {
        return (
            fileFactory.createOrNull(VideoTemporaryFilePathDataProvider())?.path
                ?: return errorModelFactory.createError(ErrorModelFactory.ErrorCode.ERROR_FILE_CREATION)
            )
            .let { temporaryFilePath ->
                videoCompressorManager.compressVideo(
                    androidMediaPathProvider.getPath(uri),
                    temporaryFilePath
                )
            }.let { result ->
                when (result) {
                    is Result.Cancelled ->
                        errorModelFactory.createError(ErrorModelFactory.ErrorCode.VIDEO_COMPRESSION_CANCELLED)
                    is Result.Failure -> {
                        // Compression failed: keep the original file by copying it to the destination
                        fileToFileWriter.copyFile(result.sourceFilePath, result.destinationFilePath)
                        // isCompressed false tells callers that destinationFilePath holds the
                        // original, uncompressed content, yet the call still counts as a success.
                        CompressionResultModel(filePath = result.destinationFilePath, isCompressed = false)
                            .toResourceSuccess()
                    }
                    is Result.Success ->
                        CompressionResultModel(
                            filePath = result.desFilePath,
                            isCompressed = true
                        ).toResourceSuccess()
                }
            }
    }

    /**
     * This nested type shares its name with the top-level CompressionResponse in the same package;
     * inside this class the name resolves to the nested one.
     */
    sealed class CompressionResponse {
        class Success(val filePath: String) : CompressionResponse()
        class Failure(val e: Exception) : CompressionResponse()
    }
}
