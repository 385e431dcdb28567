/*
 * Declares suspend calls that allocate media buckets, delete media items by bucket ids and update
 * a bucket's capture date. Each call takes a token string and returns a Resource.
 */
package family.kin.kin_app.data.source.remote

import family.kin.kin_app.domain.media.AllocateMediaBucketsServerRequestModel
import family.kin.kin_app.domain.media.UpdateMediaBucketCaptureDateMobileRequestModel
import family.kin.kin_app.responses.AllocateMediaBucketMobileResponseModel
import family.kin.kin_app.states.Resource

interface MediaBucketsRemoteDataSource {
    suspend fun allocateMediaBuckets(
        token: String,
        request: List<AllocateMediaBucketsServerRequestModel>
    ): Resource<List<AllocateMediaBucketMobileResponseModel>>

    /**
     * Both this method and updateMediaBucket return Resource<Any>, so callers receive no typed
     * payload.
     */
    suspend fun deleteMediaItemsByBucketIds(
        token: String,
        list: List<String>
    ): Resource<Any>


    suspend fun updateMediaBucket(
        token: String,
        request: UpdateMediaBucketCaptureDateMobileRequestModel
    ): Resource<Any>
}
