package family.kin.kin_app.data.source.local

import family.kin.kin_app.data.database.model.toMobileModel
import family.kin.kin_app.data.database.realm.RealmDatabase
import family.kin.kin_app.data.repository.querymodel.bucket.MediaBucketIdsMobileQueryModel
import family.kin.kin_app.data.repository.querymodel.bucket.MediaBucketIdsMobileSingleQueryModel
import family.kin.kin_app.data.repository.querymodel.bucket.MediaBucketIdsMobileTransactionQueryModel
import family.kin.kin_app.data.source.local.querymapper.buckets.MediaBucketIdsQueryMapper
import family.kin.kin_app.data.source.local.querymapper.buckets.MediaBucketIdsTransactionQueryMapper
import family.kin.kin_app.data.source.local.querymapper.buckets.MediaBucketsIdsSingleQueryMapper
import family.kin.kin_app.domain.bucket.MediaBucketIdsMobileModel
import family.kin.kin_app.extensions.toResourceSuccess
import family.kin.kin_app.states.Resource

/**
 * Turns mobile bucket id queries into database query models through the three injected mappers,
 * runs them on RealmDatabase, and converts the returned database objects with toMobileModel.
 * single and get take the same path: map the query, run it, pass a Failure straight back,
 * otherwise convert the data and wrap it again as Success. transaction only maps the query and
 * returns the database result unchanged.
 */
class MediaBucketsLocalDataSourceImpl(
    private val realmDatabase: RealmDatabase,
    private val mediaBucketsIdsSingleQueryMapper: MediaBucketsIdsSingleQueryMapper,
    private val mediaBucketIdsQueryMapper: MediaBucketIdsQueryMapper,
    private val mediaBucketIdsTransactionQueryMapper: MediaBucketIdsTransactionQueryMapper
) : MediaBucketsLocalDataSource {

    override suspend fun single(
        queryModel: MediaBucketIdsMobileSingleQueryModel
    ): Resource<MediaBucketIdsMobileModel> {
        val queryResult = realmDatabase.single(
            mediaBucketsIdsSingleQueryMapper.create(queryModel)
        )

        // The Failure goes back unchanged, so the caller sees the database error itself.
        if (queryResult is Resource.Failure) {
            return queryResult
        }

        // The cast relies on every result that is not a Failure being a Success.
        val mediaBucketIdsMobileModel =
            (queryResult as Resource.Success).data.toMobileModel()

        return mediaBucketIdsMobileModel.toResourceSuccess()
    }

    override suspend fun get(
        queryModel: MediaBucketIdsMobileQueryModel
    ): Resource<List<MediaBucketIdsMobileModel>> {
        val queryResult = realmDatabase.get(
            mediaBucketIdsQueryMapper.create(queryModel)
        )

        if (queryResult is Resource.Failure) {
            return queryResult
        }

        // Each database row is converted on its own, and an empty list gives an empty Success
        // rather than a Failure.
        return (queryResult as Resource.Success).data.map { mediaBucketIdsDbModel ->
            mediaBucketIdsDbModel.toMobileModel()
        }.toResourceSuccess()
    }

    /**
     * No conversion happens afterwards. The TransactionResult from RealmDatabase is returned as
     * is.
     */
    override suspend fun transaction(
        queryModel: MediaBucketIdsMobileTransactionQueryModel
    ): RealmDatabase.TransactionResult = realmDatabase.transaction(
        mediaBucketIdsTransactionQueryMapper.create(queryModel)
    )

}
