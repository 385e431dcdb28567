/*
 * Declares access to stored media bucket id records in terms of mobile-layer query models and
 * MediaBucketIdsMobileModel, not Realm objects.
 */
package family.kin.kin_app.data.source.local

import family.kin.kin_app.data.database.realm.RealmDatabase
import family.kin.kin_app.data.repository.querymodel.bucket.MediaBucketIdsMobileQueryModel
import family.kin.kin_app.data.repository.querymodel.bucket.MediaBucketIdsMobileSingleQueryModel
import family.kin.kin_app.data.repository.querymodel.bucket.MediaBucketIdsMobileTransactionQueryModel
import family.kin.kin_app.domain.bucket.MediaBucketIdsMobileModel
import family.kin.kin_app.states.Resource

interface MediaBucketsLocalDataSource {

    /**
     * The declared model type is nullable. The shown implementation narrows it to non-null and
     * reports a missing record through Resource.
     */
    suspend fun single(
        queryModel: MediaBucketIdsMobileSingleQueryModel
    ): Resource<MediaBucketIdsMobileModel?>

    suspend fun get(
        queryModel: MediaBucketIdsMobileQueryModel
    ): Resource<List<MediaBucketIdsMobileModel>>

    suspend fun transaction(
        queryModel: MediaBucketIdsMobileTransactionQueryModel
    ): RealmDatabase.TransactionResult

}
