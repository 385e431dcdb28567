/*
 * Sends media uploads through the file upload repository. Three of the four methods first fetch an
 * auth token and the current family uuid from use cases and pass them along with the file.
 */
package family.kin.kin_app.usecase

import family.kin.kin_app.data.database.model.MediaUploadMobileModel
import family.kin.kin_app.data.repository.FileUploadRepository
import family.kin.kin_app.data.source.remote.FileUploadRemoteDataSource
import family.kin.kin_app.responses.ImageUploadMobileModel
import family.kin.kin_app.states.Resource
import family.kin.kin_app.usecase.family.GetCurrentFamilyUuidUsecase
import family.kin.kin_app.usecase.token.GetTokenUsecase

class FileUploadUsecase(
    private val fileUploadRepository: FileUploadRepository,
    private val getTokenUsecase: GetTokenUsecase,
    private val getCurrentFamilyUuidUsecase: GetCurrentFamilyUuidUsecase,
) {

    /**
     * Passes the bucket id and path straight through, with no token or family uuid fetched here.
     */
    suspend fun uploadFile(serverBucketId: String, filePath: String): Resource<ImageUploadMobileModel> {
        return fileUploadRepository.uploadFile(serverBucketId = serverBucketId, filePath = filePath)
    }

    /**
     * Fetches the token and family uuid on every call, so each item in a batch upload asks for
     * them again.
     */
    suspend fun uploadFile(mediaUploadMobileModel: MediaUploadMobileModel): FileUploadRemoteDataSource.Response =
            fileUploadRepository.uploadFile(
                    getTokenUsecase.invoke(),
                    getCurrentFamilyUuidUsecase.invoke(),
                    mediaUploadMobileModel
            )

    /**
     * Uploads run one after another in list order, because map calls the suspending upload
     * sequentially. An empty list returns an empty list without any upload.
     */
    suspend fun uploadFiles(list: List<MediaUploadMobileModel>): List<FileUploadRemoteDataSource.Response> =
            list.map { uploadFile(it) }

    /**
     * Same token and family lookup as the model overload, but for a bare path, and it returns a
     * Resource.
     */
    suspend fun uploadFile(absolutePathToFile: String): Resource<ImageUploadMobileModel> {
        return fileUploadRepository.uploadFile(
                getTokenUsecase.invoke(),
                getCurrentFamilyUuidUsecase.invoke(),
                absolutePathToFile
        )
    }

}
