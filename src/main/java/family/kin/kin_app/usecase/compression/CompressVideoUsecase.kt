/*
 * Compresses the video behind a Uri into a newly created temporary file and hands back the outcome
 * as a one-element Flow of CompressionResponse. processUri creates the temporary file, resolves
 * the Uri to a path and runs the compressor. invoke then records a file through
 * mediaTemporaryRepository with a fresh UUID, its size on disk and the video suffix. On success
 * that file is the compressed output; on failure it is a copy of the original. A cancelled result
 * or a failed file creation ends in IllegalStateException.
 */
package family.kin.kin_app.usecase.compression

import android.net.Uri

import family.kin.kin_app.data.repository.MediaTemporaryRepository
import family.kin.kin_app.domain.media.UriIsMediaTakenNowModel
import family.kin.kin_app.util.AndroidMediaPathProvider
import family.kin.kin_app.util.UuidGenerator
import family.kin.kin_app.util.file.FileFactory
import family.kin.kin_app.util.file.FileToFileWriter
import family.kin.kin_app.util.file.VideoTemporaryFilePathDataProvider
import family.kin.kin_app.util.mediaprocessing.VideoCompressorManager
import family.kin.kin_app.util.mediaprocessing.VideoCompressorManager.Result

import java.io.File

import kotlin.ReplaceWith

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/**
 * Callers are pointed at CompressVideoV2Usecase, which takes a plain Uri and returns a Resource
 * instead of a Flow.
 */
@Deprecated(
    message =
    "This class takes a UriIsMediaTakenNowModel that is not necessary AND is not tested. " +
        "Use the replacement",
    replaceWith = ReplaceWith("CompressVideoV2Usecase")
)
class CompressVideoUsecase(
    private val videoCompressorManager: VideoCompressorManager,
    private val fileFactory: FileFactory,
    private val androidMediaPathProvider: AndroidMediaPathProvider,
    private val mediaTemporaryRepository: MediaTemporaryRepository,
    private val fileToFileWriter: FileToFileWriter,
    private val randomUuidGenerator: UuidGenerator
) {
    /**
     * flowOf receives an already computed value, so processUri, and with it the compression and
     * any file-creation exception, runs as soon as invoke is called. The repository writes and the
     * Cancelled exception happen only when the returned flow is collected.
     */
    suspend operator fun invoke(uriModel: UriIsMediaTakenNowModel): Flow<CompressionResponse> {
        val uri = uriModel.uri
        return flowOf(processUri(uri))
            .map { result ->
                when (result) {
                    is Result.Cancelled -> {
                        // A cancelled compression surfaces as an exception thrown to the
                        // collector, not as a CompressionResponse.Failure.
                        throw IllegalStateException("Result not supported yet: $result")
                    }
                    is Result.Failure -> {
                        // Compression failed: keep the original file by copying it to the destination
                        fileToFileWriter.copyFile(result.sourceFilePath, result.destinationFilePath)
                        // The size is read after the copy, so it measures the copied original;
                        // uriModel is passed through unchanged so the caller can match the
                        // response to its input.
                        mediaTemporaryRepository.createMediaTemporaryDbModel(
                            uuid = randomUuidGenerator.generateUuid(),
                            filePath = result.destinationFilePath,
                            fileSize = File(result.destinationFilePath).length(),
                            extension = VideoTemporaryFilePathDataProvider().provideSuffix()
                        ).let { CompressionResponse.Success(uriModel, it) }
                    }
                    is Result.Success -> {
                        // desFilePath holds the compressed output written into the temporary file
                        // created in processUri.
                        mediaTemporaryRepository.createMediaTemporaryDbModel(
                            uuid = randomUuidGenerator.generateUuid(),
                            filePath = result.desFilePath,
                            fileSize = File(result.desFilePath).length(),
                            extension = VideoTemporaryFilePathDataProvider().provideSuffix()
                        ).let { CompressionResponse.Success(uriModel, it) }
                    }
                }
            }
    }

    private suspend fun processUri(uri: Uri): Result {
        // Without a temporary file there is no destination to compress into, so a null from
        // createOrNull, or a null path, aborts before the compressor is called.
        return fileFactory.createOrNull(VideoTemporaryFilePathDataProvider())?.path?.let { path ->
            videoCompressorManager.compressVideo(
                androidMediaPathProvider.getPath(uri),
                path
            )
        } ?: throw IllegalStateException("There was a problem creating a temporary file")
    }
}
