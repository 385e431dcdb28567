/*
 * Uploads a file to a server bucket through FileUploadRemoteDataSource. One overload looks up the
 * bearer token and current family itself. The other two take the token and family id from the
 * caller and pass them straight on. When no current family is found, the first overload returns a
 * FAMILY_NULL error from ErrorModelFactory and never calls the remote source.
 */
package family.kin.kin_app.data.repository

import family.kin.kin_app.data.database.model.MediaUploadMobileModel
import family.kin.kin_app.data.source.remote.FileUploadRemoteDataSource
import family.kin.kin_app.domain.media.UploadFileToBucketMobileRequestModel
import family.kin.kin_app.error.ErrorModelFactory
import family.kin.kin_app.responses.ImageUploadMobileModel
import family.kin.kin_app.states.Resource

class FileUploadRepository(private val tokenRepository: TokenRepository,
                           private val familyRepository: FamilyRepository,
                           private val fileUploadRemoteDataSource: FileUploadRemoteDataSource,
                           private val errorModelFactory: ErrorModelFactory
) {

    suspend fun uploadFile(serverBucketId: String, filePath: String): Resource<ImageUploadMobileModel> {
        val bearerToken = tokenRepository.getBearerToken()
        val family = familyRepository.getCurrentFamily()
        // The request is built only when both getOrNull() and its data are non-null; otherwise
        // control falls through to the error return below.
        family.getOrNull()?.data?.let {
            val model = UploadFileToBucketMobileRequestModel(bearerToken, it.id, serverBucketId, filePath)
            return fileUploadRemoteDataSource.uploadFileToBucket(model)
        }

        //family == null
        return errorModelFactory.createError(ErrorModelFactory.ErrorCode.FAMILY_NULL)
    }

    /**
     * Unlike the other overloads, this one returns the data source's own Response type rather than
     * a Resource.
     */
    suspend fun uploadFile(bearerToken: String, familyUuid: String, mediaUploadMobileModel: MediaUploadMobileModel): FileUploadRemoteDataSource.Response {
        return fileUploadRemoteDataSource.uploadFileToBucket(bearerToken, familyUuid, mediaUploadMobileModel)
    }

    suspend fun uploadFile(bearerToken: String, familyUuid: String, absolutePathToFile: String): Resource<ImageUploadMobileModel> {
        return fileUploadRemoteDataSource.uploadFile(bearerToken, familyUuid, absolutePathToFile)
    }
}
