/*
 * Compresses a video file with the LightCompressor library and exposes the result as a suspending
 * call. The coroutine suspends while VideoCompressor.start runs. Its listener logs start and
 * progress, then resumes the coroutine with a Success, Failure or Cancelled result. Cancelling the
 * coroutine cancels the compressor in turn, and failures are also reported to the NonFatalLogger.
 */
package family.kin.kin_app.util.mediaprocessing

import com.abedelazizshe.lightcompressorlibrary.CompressionListener
import com.abedelazizshe.lightcompressorlibrary.VideoCompressor
import com.abedelazizshe.lightcompressorlibrary.VideoQuality
import family.kin.kin_app.util.logInfo
import family.kin.kin_app.util.logWarn
import family.kin.kin_app.util.nonfatallogger.NonFatalLogger
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class VideoCompressorManagerImpl(private val nonFatalLogger: NonFatalLogger) : VideoCompressorManager {

    override suspend fun compressVideo(
        sourceFilePath: String,
        destinationFilePath: String
    ): VideoCompressorManager.Result {
        // The handler is registered before compression starts, so cancelling the caller also stops
        // the running compression through VideoCompressor.cancel.
        return suspendCancellableCoroutine { continuation ->
            continuation.invokeOnCancellation { VideoCompressor.cancel() }

            // Compression quality is fixed at VideoQuality.MEDIUM for every call.
            VideoCompressor.start(
                sourceFilePath,
                destinationFilePath,
                object : CompressionListener {
                    override fun onProgress(percent: Float) {
                        logInfo("VideoCompressorManagerImpl // Compression // percent $percent")
                    }

                    override fun onStart() {
                        logInfo("VideoCompressorManagerImpl // Compression Start")
                    }

                    // The result carries only the destination path, where the compressed file was
                    // written.
                    override fun onSuccess() {
                        logInfo("VideoCompressorManagerImpl // Compression succeeded")

                        continuation.resume(
                            VideoCompressorManager.Result.Success(destinationFilePath)
                        )
                    }

                    // A failure is logged as a warning and as a non-fatal Throwable before the
                    // coroutine resumes with both paths and the message.
                    override fun onFailure(failureMessage: String) {
                        logWarn("VideoCompressorManagerImpl // Compression failed")

                        nonFatalLogger.log(
                            Throwable("VideoCompressorManager: " + failureMessage)
                        )

                        continuation.resume(
                            VideoCompressorManager.Result.Failure(
                                sourceFilePath,
                                destinationFilePath,
                                failureMessage
                            )
                        )
                    }

                    // Cancellation resumes normally rather than throwing, so callers have to check
                    // for this result themselves.
                    override fun onCancelled() {
                        logWarn("VideoCompressorManagerImpl // Compression cancelled")

                        continuation.resume(
                            VideoCompressorManager.Result.Cancelled(
                                sourceFilePath,
                                destinationFilePath
                            )
                        )
                    }
                },
                VideoQuality.MEDIUM,
                true,
                false
            )
        }
    }
}
