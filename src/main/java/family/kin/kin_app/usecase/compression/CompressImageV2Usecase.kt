/*
 * Turns the image at a URI into a compressed file and returns its path in a Resource. It decodes
 * the image to an ARGB_8888 bitmap, asks the validator whether that size is acceptable, and
 * decodes again with the validator's suggested dimensions when it is not. The chosen bitmap is
 * written to a new temporary file along with EXIF data read from the source URI. The stages are
 * chained with flatMap on each previous stage's Resource.
 */
package family.kin.kin_app.usecase.compression

import android.net.Uri

import family.kin.kin_app.domain.media.CompressionResultModel
import family.kin.kin_app.error.ErrorModelFactory
import family.kin.kin_app.responses.ErrorBody
import family.kin.kin_app.states.Resource
import family.kin.kin_app.util.BitmapToFileWriter
import family.kin.kin_app.util.file.FileFactory
import family.kin.kin_app.util.file.TemporaryFilePathDataProvider
import family.kin.kin_app.util.media.ExifExtractor
import family.kin.kin_app.util.mediaprocessing.BitmapValidator
import family.kin.kin_app.util.mediaprocessing.ImageCompressorManager
import family.kin.kin_app.util.reactive.flatMap
import family.kin.kin_app.extensions.toResourceSuccess
import kotlin.coroutines.cancellation.CancellationException

class CompressImageV2Usecase(
    private val bitmapValidator: BitmapValidator,
    private val bitmapToFileWriter: BitmapToFileWriter,
    private val exifExtractor: ExifExtractor,
    private val imageCompressorManager: ImageCompressorManager,
    private val fileFactory: FileFactory,
    private val filePathDataProvider: TemporaryFilePathDataProvider,
    private val errorModelFactory: ErrorModelFactory,
) {
    /**
     * Every exception below, except cancellation, is caught and returned as a Failure with code -99.
     */
    suspend operator fun invoke(uri: Uri): Resource<CompressionResultModel> {
        return try {
            // The retry in the Failure branch decodes from the URI again rather than scaling this
            // bitmap, and its result is not validated a second time.
            val resolution = imageCompressorManager.compressARGB8888(uri)
                .flatMap { bitmap ->
                    val response = bitmapValidator.validate(bitmap.width, bitmap.height)
                    // This when is the lambda's result, so it must cover every Response case.
                    when (response) {
                        BitmapValidator.Response.Success -> bitmap.toResourceSuccess()
                        // Compress again with the dimensions suggested by the validator
                        is BitmapValidator.Response.Failure ->
                            imageCompressorManager.compressARGB8888WithOverride(
                                uri,
                                response.newWidth,
                                response.newHeight
                            )
                    }
                }

            resolution.flatMap { bitmap ->
                val outputFile = fileFactory.createOrNull(filePathDataProvider)
                // A null file from the factory becomes a file-creation error returned from this
                // lambda rather than an exception.
                val outputPath = outputFile?.path ?: return@flatMap errorModelFactory.createError(
                    ErrorModelFactory.ErrorCode.ERROR_FILE_CREATION
                )
                exifExtractor.extract(uri).flatMap { exifReaderWrapper ->
                    bitmapToFileWriter.writeBitmapToFile(bitmap, outputPath, exifReaderWrapper)
                    CompressionResultModel(outputPath, true).toResourceSuccess()
                }
            }
        } catch (e: Exception) {
            // Rethrowing keeps coroutine cancellation reaching the caller instead of turning it
            // into a Failure.
            if (e is CancellationException) throw e
            e.printStackTrace()
            // A null exception message becomes an empty string in both the error body and the
            // message field.
            Resource.Failure(
                false,
                -99,
                ErrorBody("-99", e.message ?: ""),
                e.message.orEmpty(),
                e
            )
        }
    }
}
