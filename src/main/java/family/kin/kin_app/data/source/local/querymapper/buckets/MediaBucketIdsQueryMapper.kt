/*
 * Turns repository list queries for media bucket ids into database query models; GetAll becomes a
 * query over every stored MediaBucketIdsDbModel record.
 */
package family.kin.kin_app.data.source.local.querymapper.buckets

import family.kin.kin_app.data.database.model.MediaBucketIdsDbModel
import family.kin.kin_app.data.database.querymodel.GetAllQueryModel
import family.kin.kin_app.data.database.querymodel.common.QueryModel
import family.kin.kin_app.data.repository.querymodel.bucket.MediaBucketIdsMobileQueryModel

class MediaBucketIdsQueryMapper {

    fun create(query: MediaBucketIdsMobileQueryModel): QueryModel<MediaBucketIdsDbModel> {
        // The when has no else branch, so every new query case needs a branch here.
        return when (query) {
            is MediaBucketIdsMobileQueryModel.GetAll -> GetAllQueryModel(MediaBucketIdsDbModel::class)
        }
    }
}
