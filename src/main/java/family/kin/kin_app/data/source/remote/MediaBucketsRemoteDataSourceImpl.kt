/*
 * Sends media bucket allocation, capture-date update and bucket deletion requests to the server.
 * Each method runs its request through doCall, which comes from the injected RemoteResponseHandler
 * through Kotlin delegation. Each call also passes a mapper that turns the raw response into the
 * payload of the returned Resource.
 */
package family.kin.kin_app.data.source.remote

import family.kin.kin_app.data.api.API
import family.kin.kin_app.data.source.remote.common.RemoteResponseHandler
import family.kin.kin_app.domain.media.AllocateMediaBucketsServerRequestModel
import family.kin.kin_app.domain.media.UpdateMediaBucketCaptureDateMobileRequestModel
import family.kin.kin_app.responses.AllocateMediaBucketMobileResponseModel
import family.kin.kin_app.responses.toMobileModel
import family.kin.kin_app.states.Resource

/**
 * Two API instances are injected: updateMediaBucket uses nullableAPI, while allocation and
 * deletion use api.
 */
class MediaBucketsRemoteDataSourceImpl(
    private val api: API,
    private val nullableAPI: API,
    remoteResponseHandler: RemoteResponseHandler
) : MediaBucketsRemoteDataSource, RemoteResponseHandler by remoteResponseHandler {

    override suspend fun allocateMediaBuckets(
        token: String,
        request: List<AllocateMediaBucketsServerRequestModel>
    ): Resource<List<AllocateMediaBucketMobileResponseModel>> {
        // Each server model in the response is converted with toMobileModel, keeping the list's
        // order and size, so an empty response list becomes an empty result list.
        return doCall(
            call = { api.allocateMediaBuckets(token = token, allocateMediaBucketsServerRequestModel = request) },
            mapper = { models -> models.map { model -> model.toMobileModel() } }
        )
    }

    /**
     * The mapper ignores the response, so a successful result has no useful payload, which is why
     * the return type is Resource<Any>.
     */
    override suspend fun updateMediaBucket(
        token: String,
        request: UpdateMediaBucketCaptureDateMobileRequestModel
    ): Resource<Any> {
        // The request body carries only the new capture date.
        val requestBody = mapOf("captureDate" to request.newCaptureDate)
        return doCall(
            call = {
                nullableAPI.postMediaUpdate(
                    token = token,
                    id = request.serverBucketId,
                    options = requestBody
                )
            },
            mapper = {
                // The response body is not needed; the result maps to Unit.
            }
        )
    }

    override suspend fun deleteMediaItemsByBucketIds(
        token: String,
        list: List<String>
    ): Resource<Any> {
        // The bucket ids are passed to the API exactly as given, with no filtering of empty or
        // duplicate ids, and the mapper discards the response.
        return doCall(
            call = {
                api.deleteMediaItems(
                    token = token,
                    bucketIds = list
                )
            },
            mapper = {}
        )
    }
}
