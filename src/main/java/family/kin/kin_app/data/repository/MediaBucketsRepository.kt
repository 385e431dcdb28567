/*
 * Connects media bucket operations to a remote service and a local Realm store. Server calls first
 * get a bearer token from TokenRepository and pass it with the request to
 * MediaBucketsRemoteDataSource. Local calls wrap their arguments in query models and run them
 * through MediaBucketsLocalDataSource. A stored wrapper pairs one id with a list of server bucket
 * ids. Saving or trimming that list is done by writing the whole wrapper again under the same id.
 */
package family.kin.kin_app.data.repository

import family.kin.kin_app.data.database.realm.RealmDatabase
import family.kin.kin_app.data.repository.querymodel.bucket.MediaBucketIdsMobileQueryModel
import family.kin.kin_app.data.repository.querymodel.bucket.MediaBucketIdsMobileSingleQueryModel
import family.kin.kin_app.data.repository.querymodel.bucket.MediaBucketIdsMobileTransactionQueryModel
import family.kin.kin_app.data.source.local.MediaBucketsLocalDataSource
import family.kin.kin_app.data.source.remote.MediaBucketsRemoteDataSource
import family.kin.kin_app.domain.bucket.MediaBucketIdsMobileModel
import family.kin.kin_app.domain.media.AllocateMediaBucketsGroupMobileRequestModel
import family.kin.kin_app.domain.media.AllocateMediaBucketsServerRequestModel
import family.kin.kin_app.domain.media.UpdateMediaBucketCaptureDateMobileRequestModel
import family.kin.kin_app.error.ErrorModelFactory
import family.kin.kin_app.responses.AllocateMediaBucketMobileResponseModel
import family.kin.kin_app.states.Resource
import family.kin.kin_app.util.BearerTokenNullException
import family.kin.kin_app.util.logInfo

class MediaBucketsRepository(
    private val tokenRepository: TokenRepository,
    private val familyRepository: FamilyRepository,
    private val mediaBucketsRemoteDataSource: MediaBucketsRemoteDataSource,
    private val mediaBucketsLocalDataSource: MediaBucketsLocalDataSource,
    private val errorModelFactory: ErrorModelFactory,
) {
    /**
     * Turns the mobile request into server requests that carry the current family id. If no family
     * id can be found, it returns an error Resource and makes no server call.
     */
    @JvmName("allocateMediaBuckets")
    suspend fun allocateMediaBuckets(
        model: AllocateMediaBucketsGroupMobileRequestModel,
    ): Resource<List<AllocateMediaBucketMobileResponseModel>> {
        // An empty list fails here with IllegalArgumentException, before any token or family
        // lookup.
        require(model.list.isNotEmpty())

        // The token is fetched before the family check, so it is fetched even when the family id
        // is missing.
        val bearer = tokenRepository.getBearerToken()

        val familyId = familyRepository.getCurrentFamily()
            .getOrNull()?.data?.id
            ?: return errorModelFactory.createError(ErrorModelFactory.ErrorCode.FAMILY_NULL)
        // Each mobile item becomes one server model with the same familyId. For example, three
        // items give three server models that all carry the current family's id.
        val serverModel = model.list.map { mobileModel ->
            AllocateMediaBucketsServerRequestModel(
                familyId = familyId,
                mimeType = mobileModel.mimeType,
                size = mobileModel.size,
                captureDate = mobileModel.captureDate,
                caption = mobileModel.caption,
            )
        }

        return mediaBucketsRemoteDataSource.allocateMediaBuckets(bearer, serverModel)
    }

    /**
     * Sends server-shaped requests as given, with no family lookup. Callers must already have set
     * familyId on each item.
     */
    @Deprecated(
        message = "Use the flow that uses mobile model",
        replaceWith = ReplaceWith("allocateMediaBuckets(model: AllocateMediaBucketsGroupMobileRequestModel)"),
    )
    @JvmName("allocateMediaBuckets")
    @Throws(BearerTokenNullException::class)
    suspend fun allocateMediaBuckets(
        request: List<AllocateMediaBucketsServerRequestModel>,
    ): Resource<List<AllocateMediaBucketMobileResponseModel>> {
        // As in the mobile overload, an empty list throws IllegalArgumentException before the
        // token is read.
        require(request.isNotEmpty())

        val bearer = tokenRepository.getBearerToken()
        return mediaBucketsRemoteDataSource.allocateMediaBuckets(bearer, request)
    }

    @JvmName("updateMediaBucket")
    @Throws(BearerTokenNullException::class)
    suspend fun updateMediaBucket(
        request: UpdateMediaBucketCaptureDateMobileRequestModel,
    ): Resource<Any> {
        // Passes the capture-date update on unchanged, with the bearer token.
        val bearer = tokenRepository.getBearerToken()
        return mediaBucketsRemoteDataSource.updateMediaBucket(bearer, request)
    }

    @JvmName("getAllMediaBuckets")
    suspend fun getAllMediaBuckets(): Resource<List<MediaBucketIdsMobileModel>> {
        // Reads every stored wrapper in one GetAll query.
        return mediaBucketsLocalDataSource.get(MediaBucketIdsMobileQueryModel.GetAll)
    }

    @JvmName("persistBucketsInDb")
    suspend fun persistBucketsInDb(
        model: MediaBucketIdsMobileModel,
    ): Resource<MediaBucketIdsMobileModel?> {
        // Writes the wrapper first. The read below then returns it as stored, looked up by the
        // same id.
        val insertOrUpdateQueryModel = MediaBucketIdsMobileTransactionQueryModel.InsertOrUpdateAll(model)
        mediaBucketsLocalDataSource.transaction(insertOrUpdateQueryModel)

        // Returns the stored wrapper with this id, read back after the write above.
        val gotQueryModel = MediaBucketIdsMobileSingleQueryModel.GetById(model.id)
        return mediaBucketsLocalDataSource.single(gotQueryModel)

    }

    @JvmName("deleteMediaItemsFromServerByBucketIds")
    suspend fun deleteMediaItemsFromServerByBucketIds(bucketIds: List<String>): Resource<Any> {
        // Asks the server to delete the media items for these bucket ids. The local wrappers are
        // not changed.
        val bearer = tokenRepository.getBearerToken()
        return mediaBucketsRemoteDataSource.deleteMediaItemsByBucketIds(bearer, bucketIds)
    }

    @JvmName("deleteBucketsWrapperByWrapperId")
    suspend fun deleteBucketsWrapperByWrapperId(
        mediaBucketIdsMobileModelId: String,
    ): RealmDatabase.TransactionResult {
        // Removes the whole wrapper with this id, together with all its bucket ids.
        val queryModel = MediaBucketIdsMobileTransactionQueryModel.DeleteById(mediaBucketIdsMobileModelId)
        return mediaBucketsLocalDataSource.transaction(queryModel)
    }

    // Removes the given server bucket ids from the stored wrapper and saves the remaining ids.
    @JvmName("deleteBucketIdFromWrapperByBucketId")
    suspend fun deleteBucketIdFromWrapperByBucketId(
        mediaBucketIdsMobileModelId: String,
        serverBucketIds: List<String>,
    ): RealmDatabase.TransactionResult {
        // An empty id list changes nothing, so it returns Success without reading the store.
        if (serverBucketIds.isEmpty()) return RealmDatabase.TransactionResult.Success

        val getQueryModel = MediaBucketIdsMobileSingleQueryModel.GetById(mediaBucketIdsMobileModelId)
        // A missing wrapper or a failed read is also reported as Success, and nothing is written.
        val dbModel = mediaBucketsLocalDataSource.single(getQueryModel).getOrNull()?.data
            ?: return RealmDatabase.TransactionResult.Success

        logInfo("MediaBucketsRepository // Buckets // db model list = ${dbModel.bucketIds.map { it }}")

        // Keeps only the ids that are not in serverBucketIds. For example, stored [a, b, c] minus
        // server [b, d] gives [a, c].
        val updatedList = dbModel.bucketIds.filter { !serverBucketIds.contains(it) }
        // Reusing the same id makes the InsertOrUpdateAll below overwrite the stored wrapper
        // rather than add a new one.
        val updatedModel = MediaBucketIdsMobileModel(
            id = mediaBucketIdsMobileModelId,
            bucketIds = updatedList,
        )

        logInfo("MediaBucketsRepository // Buckets // updated model list = $updatedList")
        return mediaBucketsLocalDataSource.transaction(MediaBucketIdsMobileTransactionQueryModel.InsertOrUpdateAll(updatedModel))
    }

    @JvmName("deleteAllBucketsInDb")
    suspend fun deleteAllBucketsInDb(): RealmDatabase.TransactionResult {
        // Clears every stored wrapper in one transaction.
        return mediaBucketsLocalDataSource.transaction(MediaBucketIdsMobileTransactionQueryModel.DeleteAll)
    }

}
