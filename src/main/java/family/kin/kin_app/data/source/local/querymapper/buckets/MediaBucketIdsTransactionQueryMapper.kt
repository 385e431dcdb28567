/*
 * Turns repository write requests for media bucket ids into database transaction models. A request
 * can insert or update a converted model, delete every record of the type, or delete one record by
 * id through a custom transaction block.
 */
package family.kin.kin_app.data.source.local.querymapper.buckets

import family.kin.kin_app.data.database.model.MediaBucketIdsDbModel
import family.kin.kin_app.data.database.model.toDbModel
import family.kin.kin_app.data.database.querymodel.DeleteAllQueryModel
import family.kin.kin_app.data.database.querymodel.InsertOrUpdateQueryModel
import family.kin.kin_app.data.database.querymodel.common.TransactionQueryModel
import family.kin.kin_app.data.repository.querymodel.bucket.MediaBucketIdsMobileTransactionQueryModel
import io.realm.Realm

class MediaBucketIdsTransactionQueryMapper {

    fun create(
        query: MediaBucketIdsMobileTransactionQueryModel
    ): TransactionQueryModel<MediaBucketIdsDbModel> {
        return when (query) {
            is MediaBucketIdsMobileTransactionQueryModel.InsertOrUpdateAll -> {
                InsertOrUpdateQueryModel(query.model.toDbModel())
            }

            // DeleteAll is matched by value, not with is, because it is a single object.
            MediaBucketIdsMobileTransactionQueryModel.DeleteAll -> {
                DeleteAllQueryModel(MediaBucketIdsDbModel::class)
            }

            is MediaBucketIdsMobileTransactionQueryModel.DeleteById -> {
                // Finds the first record whose id field equals the requested id; if there is none,
                // findFirst gives null and nothing is deleted.
                TransactionQueryModel.create { realm: Realm ->
                    realm.where(MediaBucketIdsDbModel::class.java)
                        .equalTo("id", query.id)
                        .findFirst()?.deleteFromRealm()
                }
            }
        }
    }
}
