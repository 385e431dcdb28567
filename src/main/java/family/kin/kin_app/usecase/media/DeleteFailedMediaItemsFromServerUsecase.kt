/*
 * Collects the bucket ids of every stored media bucket, asks the server to delete their media
 * items, then clears the local bucket records, chaining the steps with flatMap.
 */
package family.kin.kin_app.usecase.media

import family.kin.kin_app.data.repository.MediaBucketsRepository
import family.kin.kin_app.extensions.toResourceSuccess
import family.kin.kin_app.util.logInfo
import family.kin.kin_app.util.reactive.flatMap

class DeleteFailedMediaItemsFromServerUsecase(
    val mediaBucketsRepository: MediaBucketsRepository
) {
    suspend operator fun invoke() = mediaBucketsRepository
        .getAllMediaBuckets()
        .flatMap { mediaBuckets ->
            val bucketIds = mediaBuckets.flatMap { it.bucketIds }
            logInfo("DeleteFailedMediaItemsFromServerUsecase // Buckets // Buckets to delete = ${bucketIds.map { it }}")

            // With no ids, the server call is skipped and only the local records are cleared.
            if (bucketIds.isEmpty()) mediaBucketsRepository.deleteAllBucketsInDb().toResourceSuccess()
            else mediaBucketsRepository
                .deleteMediaItemsFromServerByBucketIds(bucketIds)
                .flatMap { mediaBucketsRepository.deleteAllBucketsInDb().toResourceSuccess() }
        }
}
