/*
 * Wraps a list of bucket ids in a new MediaBucketIdsMobileModel with a freshly generated UUID,
 * persists it, and returns the repository's Resource.
 */
package family.kin.kin_app.usecase.media

import family.kin.kin_app.data.repository.MediaBucketsRepository
import family.kin.kin_app.domain.bucket.MediaBucketIdsMobileModel
import family.kin.kin_app.states.Resource
import family.kin.kin_app.util.UuidGenerator

class SaveMediaBucketIdsUsecase(
    private val mediaBucketsRepository: MediaBucketsRepository,
    private val uuidGenerator: UuidGenerator,
) {
    suspend operator fun invoke(bucketIds: List<String>): Resource<MediaBucketIdsMobileModel?> {
        // A new id is generated on every call, so saving the same bucket list twice produces two
        // models with different ids.
        val bucketIdsMobileModel = MediaBucketIdsMobileModel(
            id = uuidGenerator.generateUuid(),
            bucketIds = bucketIds,
        )
        return mediaBucketsRepository.persistBucketsInDb(bucketIdsMobileModel)
    }
}
