/*
 * Forwards a bucket allocation request model straight to the media buckets repository and returns
 * that suspending call's result unchanged.
 */
package family.kin.kin_app.usecase.media

import family.kin.kin_app.data.repository.MediaBucketsRepository
import family.kin.kin_app.domain.media.AllocateMediaBucketsGroupMobileRequestModel

class AllocateMediaBucketsUsecase(
    private val mediaBucketsRepository: MediaBucketsRepository,
) {

    suspend operator fun invoke(model: AllocateMediaBucketsGroupMobileRequestModel) =
        mediaBucketsRepository.allocateMediaBuckets(model)

}
