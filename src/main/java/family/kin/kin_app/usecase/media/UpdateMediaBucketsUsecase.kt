/*
 * Sends each capture-date update to the repository one at a time, in list order, and returns true
 * only when every response is a Resource.Success.
 */
package family.kin.kin_app.usecase.media

import family.kin.kin_app.data.repository.MediaBucketsRepository
import family.kin.kin_app.domain.media.UpdateMediaBucketCaptureDateMobileRequestModel
import family.kin.kin_app.states.Resource

class UpdateMediaBucketsUsecase constructor(
    private val mediaBucketsRepository: MediaBucketsRepository
) {
    suspend operator fun invoke(
        updateMediaBucketsRequest: List<UpdateMediaBucketCaptureDateMobileRequestModel>,
    ): Boolean {
        val list = arrayListOf<Resource<*>>()
        updateMediaBucketsRequest.forEach {
            val response = mediaBucketsRepository.updateMediaBucket(it)
            list.add(response)
        }

        // A failure does not stop later requests, and an empty list returns true.
        return list.all { it is Resource.Success }
    }
}
