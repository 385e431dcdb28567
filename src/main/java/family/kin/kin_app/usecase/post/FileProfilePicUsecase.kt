/*
 * Sends media to the server through PostRepository using two invoke overloads. One updates an
 * existing media item, named by mediaId, with string key-value fields and declares it may throw
 * BearerTokenNullException. The other uploads a multipart image part with a request body for a
 * family. Both return the repository's Resource unchanged.
 */
package family.kin.kin_app.usecase.post

import family.kin.kin_app.data.repository.PostRepository
import family.kin.kin_app.responses.ImageUploadMobileModel
import family.kin.kin_app.states.Resource
import family.kin.kin_app.util.BearerTokenNullException
import okhttp3.MultipartBody
import okhttp3.RequestBody

class FileProfilePicUsecase(private val postRepository: PostRepository) {
    @Throws(BearerTokenNullException::class)
    suspend operator fun invoke(
        mediaId: String,
        map: Map<String, String>
    ): Resource<ImageUploadMobileModel> {
        return postRepository.postMediaUpdate(mediaId, map)
    }

    suspend operator fun invoke(
        familyUuid: String,
        part: MultipartBody.Part,
        requestBody: RequestBody
    ): Resource<ImageUploadMobileModel> {
        return postRepository.uploadImage(
            familyUuid, part, requestBody
        )
    }
}
