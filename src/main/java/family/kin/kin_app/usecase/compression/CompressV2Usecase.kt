/*
 * Sends a URI to video or image compression, chosen by an exact match on its MIME type.
 */
package family.kin.kin_app.usecase.compression

import android.net.Uri

import family.kin.kin_app.domain.media.CompressionResultModel
import family.kin.kin_app.states.Resource

class CompressV2Usecase(
    private val compressImageV2Usecase: CompressImageV2Usecase,
    private val compressVideoV2Usecase: CompressVideoV2Usecase
) {

    suspend operator fun invoke(uri: Uri, mimeType: String?): Resource<CompressionResultModel> {
        // Only these two types go to video; a null type or any other type, including other video
        // types, is treated as an image.
        return if (mimeType == "video/mp4" || mimeType == "video/quicktime") {
            compressVideoV2Usecase(uri)
        } else {
            compressImageV2Usecase(uri)
        }
    }
}
