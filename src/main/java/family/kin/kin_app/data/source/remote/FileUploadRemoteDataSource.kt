/*
 * Declares uploads of local files to the remote side, either by absolute path for a family or
 * through a request model to a bucket, each yielding an ImageUploadMobileModel in a Resource.
 */
package family.kin.kin_app.data.source.remote

import family.kin.kin_app.data.database.model.MediaUploadMobileModel
import family.kin.kin_app.domain.media.UploadFileToBucketMobileRequestModel
import family.kin.kin_app.responses.ImageUploadMobileModel
import family.kin.kin_app.states.Resource

interface FileUploadRemoteDataSource {
    suspend fun uploadFile(
        bearerToken: String,
        familyUuid: String,
        absolutePathToFile: String
    ): Resource<ImageUploadMobileModel>

    suspend fun uploadFileToBucket(
        requestModel: UploadFileToBucketMobileRequestModel
    ): Resource<ImageUploadMobileModel>

    /**
     * Result of the deprecated bucket upload; both cases carry the id and file path so a caller
     * can tell which upload ended, and Failure also keeps the Resource.Failure.
     */
    sealed class Response {
        class Failure(
            val id: String,
            val pathToFile: String,
            val resource: Resource.Failure
        ) : Response()

        class Success(
            val id: String,
            val pathToFile: String
        ) : Response()
    }

    /**
     * Returns Response rather than Resource; the replacement takes a single request model.
     */
    @Deprecated(message = "To be removed", replaceWith = ReplaceWith("uploadFileToBucket(requestModel: UploadFileToBucketMobileRequestModel)"))
    suspend fun uploadFileToBucket(
        bearerToken: String,
        familyUuid: String,
        mediaUploadMobileModel: MediaUploadMobileModel
    ): Response
}
