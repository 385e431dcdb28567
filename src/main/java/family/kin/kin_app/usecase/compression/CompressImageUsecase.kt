/*
 * Loads the image behind a content Uri into a Bitmap with Glide and asks BitmapValidator whether
 * its width and height are acceptable. If they are not, it reloads the image at the validator's
 * new size. The bitmap is written to a new temporary file together with EXIF read from the
 * original Uri, and the repository then creates a temporary media record for that file. The result
 * is a one-element Flow of CompressionResponse: a Glide load failure or any exception in the write
 * stage becomes Failure, and otherwise Success pairs the original model with the record. The first
 * Glide load runs inside the suspend call before the flow is returned; validation, reloading and
 * file writing run only when the flow is collected.
 */
package family.kin.kin_app.usecase.compression

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.annotation.CheckResult
import androidx.annotation.VisibleForTesting
import androidx.exifinterface.media.ExifInterface
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import family.kin.kin_app.data.repository.MediaTemporaryRepository
import family.kin.kin_app.domain.media.UriIsMediaTakenNowModel
import family.kin.kin_app.extensions.toResourceSuccess
import family.kin.kin_app.responses.ErrorBody
import family.kin.kin_app.states.Resource
import family.kin.kin_app.util.BitmapToFileWriter
import family.kin.kin_app.util.UuidGenerator
import family.kin.kin_app.util.file.FileFactory
import family.kin.kin_app.util.file.PictureTemporaryFilePathDataProvider
import family.kin.kin_app.util.mediaprocessing.BitmapValidator
import family.kin.kin_app.util.mediaprocessing.ExifInterfaceWrapperImpl
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.suspendCancellableCoroutine

@Deprecated(
    message = "This class takes a boolean that is not necessary AND is not tested. Use the replacement",
    replaceWith = ReplaceWith("CompressImageV2Usecase")
)
/**
 * Context serves two roles: it scopes the Glide requests and it opens the original Uri again to
 * read EXIF.
 */
class CompressImageUsecase(
    private val context: Context,
    private val bitmapValidator: BitmapValidator,
    private val bitmapToFileWriter: BitmapToFileWriter,
    private val randomUuidGenerator: UuidGenerator,
    private val fileFactory: FileFactory,
    private val mediaTemporaryRepository: MediaTemporaryRepository,
) {
    /**
     * Suspends until the first Glide load finishes and returns a cold flow that emits exactly one
     * response per collection.
     */
    @CheckResult
    suspend operator fun invoke(uriModel: UriIsMediaTakenNowModel): Flow<CompressionResponse> = processUri(uriModel = uriModel)

    @CheckResult
    private suspend fun processUri(uriModel: UriIsMediaTakenNowModel): Flow<CompressionResponse> {
        val uri = uriModel.uri
        // The first decode has no size override, so the validator sees the dimensions Glide
        // produces by default.
        val argbCompressionResourceResponse = applyARGB_8888Compression(uri)

        val imageResourceResponse = flowOf(argbCompressionResourceResponse)
            .map { compressedBitmapResource ->
                when (compressedBitmapResource) {
                    is Resource.Failure -> compressedBitmapResource
                    is Resource.Success -> {
                        // A Success response lets the bitmap pass unchanged, while a Failure
                        // response carries the target newWidth and newHeight.
                        val validatorResponse = bitmapValidator.validate(
                            bitmapWidth = compressedBitmapResource.data.width,
                            bitmapHeight = compressedBitmapResource.data.height,
                        )

                        when (validatorResponse) {
                            is BitmapValidator.Response.Success -> compressedBitmapResource
                            is BitmapValidator.Response.Failure -> applyARGB_8888CompressionWithOverride(
                                uri = uriModel.uri,
                                newWidth = validatorResponse.newWidth,
                                newHeight = validatorResponse.newHeight,
                            )
                        }
                    }
                }
            }.map { validatorMappedResource ->
                when (validatorMappedResource) {
                    is Resource.Failure -> CompressionResponse.Failure(Exception(validatorMappedResource.errorMessage))
                    is Resource.Success -> {
                        // Any exception from creating the file, opening the stream, parsing EXIF,
                        // writing or creating the record becomes a Failure instead of ending the
                        // flow with an error.
                        try {
                            val bitmap = validatorMappedResource.data
                            val fileDataProvider = PictureTemporaryFilePathDataProvider()
                            // checkNotNull throws IllegalStateException with this message, which
                            // the catch below turns into a Failure.
                            val file = checkNotNull(fileFactory.createOrNull(fileDataProvider)) {
                                "There was a problem creating a temporary file"
                            }

                            val inputStream = checkNotNull(context.contentResolver.openInputStream(uriModel.uri)) {
                                "InputStream cannot be null"
                            }
                            // The stream is closed as soon as the wrapper is built, so EXIF
                            // attributes must be read during ExifInterface construction.
                            val exifInterfaceWrapper = inputStream.use { ExifInterfaceWrapperImpl(ExifInterface(it)) }

                            // The file must be written before the record is created, because the
                            // size below is read from disk.
                            bitmapToFileWriter.writeBitmapToFile(
                                bitmap = bitmap,
                                path = file.path,
                                exif = exifInterfaceWrapper,
                            )

                            val entry = mediaTemporaryRepository.createMediaTemporaryDbModel(
                                uuid = randomUuidGenerator.generateUuid(),
                                filePath = file.path,
                                fileSize = File(file.path).length(),
                                extension = fileDataProvider.provideSuffix(),
                            )
                            CompressionResponse.Success(
                                originUriModel = uriModel,
                                resource = entry,
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                            CompressionResponse.Failure(e)
                        }
                    }
                }
            }

        return imageResourceResponse
    }

    @CheckResult
    private suspend fun applyARGB_8888Compression(
        uri: Uri,
    ): Resource<Bitmap> = suspendCancellableCoroutine { continuation ->
        Glide.with(context)
            .asBitmap()
            .load(uri)
            .into(
                object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        continuation.resume(resource.toResourceSuccess())
                    }

                    override fun onLoadCleared(placeholder: Drawable?) { /** no-op **/ }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        continuation.resume(
                            glideCompressionOnLoadFailedResourceFailure(
                                errorMessage = "applyARGB_8888Compression onLoadFailed()",
                            ),
                        )
                    }
                },
            )
    }

    @CheckResult
    @VisibleForTesting
    internal suspend fun applyARGB_8888CompressionWithOverride(
        uri: Uri,
        newWidth: Int,
        newHeight: Int,
    ): Resource<Bitmap> = suspendCancellableCoroutine { continuation ->
        Glide.with(context)
            .asBitmap()
            .override(newWidth, newHeight)
            .load(uri)
            .into(
                object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        continuation.resume(resource.toResourceSuccess())
                    }

                    override fun onLoadCleared(placeholder: Drawable?) { /** no-op **/ }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        continuation.resume(
                            glideCompressionOnLoadFailedResourceFailure(
                                errorMessage = "applyARGB_8888CompressionWithOverride onLoadFailed()",
                            ),
                        )
                    }
                },
            )
    }

    @CheckResult
    @VisibleForTesting
    internal fun glideCompressionOnLoadFailedResourceFailure(errorMessage: String): Resource.Failure = Resource.Failure(
        exception = Throwable(errorMessage),
        errorCode = -99,
        errorBody = ErrorBody(
            code = "-99",
            message = errorMessage,
        ),
        errorMessage = errorMessage,
        isNetworkError = false,
    )
}
