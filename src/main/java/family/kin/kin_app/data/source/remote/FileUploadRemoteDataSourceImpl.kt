/*
 * Uploads a local file to the server as a multipart request, either into a family's bucket or as a
 * plain family upload. Each method follows the same path: open the file by path, pick a MIME type
 * from its extension, wrap it in an UploadRequestBody that logs progress, build a form part named
 * "file", and pass an API call to doCall. doCall is not defined here; the class gets it by
 * delegating RemoteResponseHandler to the injected remoteResponseHandler. The class keeps no state
 * of its own beyond its three collaborators.
 */
package family.kin.kin_app.data.source.remote

import family.kin.kin_app.data.api.API
import family.kin.kin_app.data.database.model.MediaUploadMobileModel
import family.kin.kin_app.data.source.remote.common.RemoteResponseHandler
import family.kin.kin_app.domain.media.UploadFileToBucketMobileRequestModel
import family.kin.kin_app.models.UploadRequestBody
import family.kin.kin_app.responses.ImageUploadMobileModel
import family.kin.kin_app.responses.ImageUploadServerResponseModel
import family.kin.kin_app.responses.toMobileModel
import family.kin.kin_app.states.Resource
import family.kin.kin_app.util.logInfo
import family.kin.kin_app.util.mediaprocessing.MimeTypeDetector

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

class FileUploadRemoteDataSourceImpl(
    private val fileServiceAPI: API,
    private val mimeTypeDetector: MimeTypeDetector,
    private val remoteResponseHandler: RemoteResponseHandler
) : FileUploadRemoteDataSource, RemoteResponseHandler by remoteResponseHandler {

    /**
     * Returns the server reply mapped to ImageUploadMobileModel through toMobileModel. The bearer
     * token, family and bucket all come from the request model.
     */
    override suspend fun uploadFileToBucket(requestModel: UploadFileToBucketMobileRequestModel): Resource<ImageUploadMobileModel> {
        val file = File(requestModel.filePath)
        logInfo(file.length().toString())
        // Only the extension is passed in, so a file named "photo.jpg" is typed by "jpg" whatever
        // its contents are.
        val mimeType = mimeTypeDetector.get(file.extension)
        val uploadBody = UploadRequestBody(
            file,
            mimeType,
            object : UploadRequestBody.UploadCallback {
                override fun onProgressUpdate(percentage: Int) {
                    logInfo("FileUploadRemoteDataSourceImpl // onProgressUpdate: $percentage")
                }
            })
        // The part is sent under the form field name "file", with file.name as its filename.
        val fileToUpload = MultipartBody.Part.createFormData("file", file.name, uploadBody)
        // This second part has the literal text "json" as its body and is sent to the API
        // alongside the file.
        val json = "json".toRequestBody("multipart/form-data".toMediaTypeOrNull())
        return doCall(
            {
                fileServiceAPI.uploadImageToBucket(
                    requestModel.bearerToken,
                    requestModel.familyUuid,
                    requestModel.serverBucketId,
                    fileToUpload,
                    json
                )
            },
            mapper = ImageUploadServerResponseModel::toMobileModel
        )
    }

    /**
     * Used when each upload is tracked by a MediaUploadMobileModel. The result carries that
     * model's id and local path, so the caller can tell which queued file succeeded or failed.
     */
    override suspend fun uploadFileToBucket(bearerToken: String, familyUuid: String, mediaUploadMobileModel: MediaUploadMobileModel): FileUploadRemoteDataSource.Response {
        val file = File(mediaUploadMobileModel.absolutePathToTheLocalFile)
        logInfo(file.length().toString())
        val mimeType = mimeTypeDetector.get(file.extension)
        val uploadBody = UploadRequestBody(
            file,
            mimeType,
            object : UploadRequestBody.UploadCallback {
                override fun onProgressUpdate(percentage: Int) {
                    logInfo("FileUploadRemoteDataSourceImpl // onProgressUpdate: $percentage")
                }
            })
        val fileToUpload = MultipartBody.Part.createFormData("file", file.name, uploadBody)
        val json = "json".toRequestBody("multipart/form-data".toMediaTypeOrNull())
         return when (val resource = doCall(
            {
                fileServiceAPI.uploadImageToBucket(
                    bearerToken,
                    familyUuid,
                    mediaUploadMobileModel.serverBucketId,
                    fileToUpload,
                    json
                )
            },
            mapper = {}
        )) {
            is Resource.Success -> FileUploadRemoteDataSource.Response.Success(mediaUploadMobileModel.id, mediaUploadMobileModel.absolutePathToTheLocalFile)
            is Resource.Failure -> FileUploadRemoteDataSource.Response.Failure(mediaUploadMobileModel.id, mediaUploadMobileModel.absolutePathToTheLocalFile, resource)
        }
    }

    /**
     * Does the same upload without a bucket id, calling uploadImage instead of
     * uploadImageToBucket, and maps the reply like the first overload.
     */
    override suspend fun uploadFile(
        bearerToken: String,
        familyUuid: String,
        absolutePathToFile: String
    ): Resource<ImageUploadMobileModel> {
        val file = File(absolutePathToFile)
        logInfo(file.length().toString())
        val mimeType = mimeTypeDetector.get(file.extension)
        val uploadBody = UploadRequestBody(
            file,
            mimeType,
            object : UploadRequestBody.UploadCallback {
                override fun onProgressUpdate(percentage: Int) {
                    logInfo("FileUploadRemoteDataSourceImpl // onProgressUpdate: $percentage")
                }
            })
        val fileToUpload = MultipartBody.Part.createFormData("file", file.name, uploadBody)
        val json = "json".toRequestBody("multipart/form-data".toMediaTypeOrNull())
        return doCall(
            {
                fileServiceAPI.uploadImage(
                    bearerToken,
                    familyUuid,
                    fileToUpload,
                    json
                )
            },
            mapper = ImageUploadServerResponseModel::toMobileModel
        )
    }
}
