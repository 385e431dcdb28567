/*
 * Compresses a batch of media URIs and turns each outcome into a Resource of MediaItemModel.
 * Invoke drops URIs with no MIME type, sends images to the image compressor and everything else to
 * the video compressor on the IO dispatcher, then folds the results in input order into a list.
 * Each successful compression gains an isImage flag and a capture date read by the matching date
 * retriever.
 */
package family.kin.kin_app.usecase.compression

import android.net.Uri
import family.kin.kin_app.data.database.model.MediaTemporaryMobileModel
import family.kin.kin_app.domain.media.MediaItemModel
import family.kin.kin_app.domain.media.UriIsMediaTakenNowModel
import family.kin.kin_app.extensions.getErrorMessage
import family.kin.kin_app.extensions.toLocalDateTimeWithDefaultZone
import family.kin.kin_app.extensions.toParcelableModel
import family.kin.kin_app.states.Resource
import family.kin.kin_app.usecase.UriManager
import family.kin.kin_app.util.DispatchersProvider
import family.kin.kin_app.util.datetime.ParcelableLocalDateTime
import family.kin.kin_app.util.media.MediaDateRetriever
import java.io.File
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.fold
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.single

class CompressionUsecase(
    private val dispatchersProvider: DispatchersProvider,
    private val compressImageUsecase: CompressImageUsecase,
    private val compressVideoUsecase: CompressVideoUsecase,
    private val uriManager: UriManager,
    private val imageUriCaptureDateRetriever: MediaDateRetriever,
    private val videoUriCaptureDateRetriever: MediaDateRetriever
) {

    suspend operator fun invoke(newMediaUriModels: List<UriIsMediaTakenNowModel>): List<Resource<MediaItemModel>> {
        // Every URI must have a path, or require throws IllegalArgumentException before any
        // compression starts.
        require(newMediaUriModels.all { it.uri.path != null })

        // The MIME type is looked up twice, once here to filter and again inside map, so the throw
        // below fires only if the second lookup returns null.
        val flowCompressedMedia = newMediaUriModels
            .filter { uriManager.getMimeTypeOrNull(it.uri) != null }
            .asFlow()
            .map { newMediaUriModel ->
                val mimeType = uriManager.getMimeTypeOrNull(newMediaUriModel.uri)
                    ?: throw IllegalStateException("MimeType cannot be null")
                // Anything that is not an image is handled as a video
                if (mimeType.contains("image")) {
                    // single() takes the one CompressionResponse the flow emits and throws if it
                    // emits none or more than one.
                    compressImageUsecase(newMediaUriModel).single()
                } else {
                    compressVideoUsecase(newMediaUriModel).single()
                }
            }
            .flowOn(dispatchersProvider.io)

        // The list holds one entry per URI that passed the filter; for example, three URIs where
        // one has no MIME type give two entries.
        return flowCompressedMedia.fold(mutableListOf<Resource<MediaItemModel>>()) { list, response ->
            when (response) {
                is CompressionResponse.Failure -> list.add(
                    Resource.Failure(false, 0, null, response.e.getErrorMessage(), response.e)
                )
                is CompressionResponse.Success -> {
                    val newMediaUri = response.originUriModel
                    // A type without "image" counts as video here, as in compression; a null type
                    // gets the image date retriever and isImage true.
                    val isImage = uriManager.getMimeTypeOrNull(newMediaUri.uri)?.contains("image") != false
                    val originImageCapturedDate = if (isImage) {
                        imageUriCaptureDateRetriever
                    } else {
                        videoUriCaptureDateRetriever
                    }.provideDate(newMediaUri)
                        ?.toLocalDateTimeWithDefaultZone()
                        ?.toParcelableModel()
                    when (val resource = response.resource) {
                        is Resource.Success -> {
                            val mediaTemporaryMobileModel = resource.data.toMediaItemModel(
                                isImage = isImage,
                                captureDate = originImageCapturedDate
                            )
                            list.add(Resource.Success(mediaTemporaryMobileModel))
                        }
                        is Resource.Failure -> list.add(resource)
                    }
                }
            }
            list
        }
    }

    /**
     * Builds the item with a file Uri made from filePath and null as the second argument.
     */
    private fun MediaTemporaryMobileModel.toMediaItemModel(
        isImage: Boolean,
        captureDate: ParcelableLocalDateTime?
    ): MediaItemModel =
        MediaItemModel(
            this.uuid,
            null,
            File(this.filePath).let { Uri.fromFile(it) },
            this.filePath,
            isImage,
            captureDate,
        )
}
