/*
 * Sealed set of write operations on media bucket ids: store one model, delete one by id, or delete
 * everything.
 */
package family.kin.kin_app.data.repository.querymodel.bucket

import family.kin.kin_app.domain.bucket.MediaBucketIdsMobileModel

sealed class MediaBucketIdsMobileTransactionQueryModel {
    class InsertOrUpdateAll(val model: MediaBucketIdsMobileModel) : MediaBucketIdsMobileTransactionQueryModel()
    class DeleteById(val id: String) : MediaBucketIdsMobileTransactionQueryModel()
    object DeleteAll : MediaBucketIdsMobileTransactionQueryModel()
}
