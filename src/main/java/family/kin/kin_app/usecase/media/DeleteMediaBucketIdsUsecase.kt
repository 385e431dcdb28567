/*
 * Removes server bucket ids from a locally stored bucket-id wrapper, either on their own or after
 * asking the server to delete the media in those buckets. The combined path calls the repository's
 * server deletion first and chains the local removal behind it with flatMap, so the database
 * change follows the server call.
 */
package family.kin.kin_app.usecase.media

import family.kin.kin_app.data.database.realm.RealmDatabase
import family.kin.kin_app.data.repository.MediaBucketsRepository
import family.kin.kin_app.extensions.toResourceSuccess
import family.kin.kin_app.states.Resource
import family.kin.kin_app.util.reactive.flatMap

class DeleteMediaBucketIdsUsecase(
    private val mediaBucketsRepository: MediaBucketsRepository,
) {
    suspend fun invokeDbDeleteServerBucketIdFromWrapperByIds(
        mediaBucketIdsMobileModelId: String,
        serverBucketIds: List<String>
    ): RealmDatabase.TransactionResult {
        return mediaBucketsRepository.deleteBucketIdFromWrapperByBucketId(
            mediaBucketIdsMobileModelId = mediaBucketIdsMobileModelId,
            serverBucketIds = serverBucketIds
        )
    }

    suspend fun invokeServerAndDbDeleteServerBucketsIdsByIds(
        mediaBucketIdsMobileModelId: String,
        serverBucketIds: List<String>
    ): Resource<Any> {
        val remoteMediaDeleteResource =
            mediaBucketsRepository.deleteMediaItemsFromServerByBucketIds(serverBucketIds)
        // The database transaction result is converted with toResourceSuccess so that it fits the
        // Resource<Any> returned here.
        return remoteMediaDeleteResource.flatMap {
            invokeDbDeleteServerBucketIdFromWrapperByIds(
                mediaBucketIdsMobileModelId,
                serverBucketIds
            ).toResourceSuccess()
        }
    }
}
