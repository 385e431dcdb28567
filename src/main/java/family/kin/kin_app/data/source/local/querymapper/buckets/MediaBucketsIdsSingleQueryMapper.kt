/*
 * Maps a repository request for one media bucket ids record to a database single-item query;
 * GetById becomes a lookup of MediaBucketIdsDbModel by the given id.
 */
package family.kin.kin_app.data.source.local.querymapper.buckets

import family.kin.kin_app.data.database.model.MediaBucketIdsDbModel
import family.kin.kin_app.data.database.querymodel.SingleByIdQueryModel
import family.kin.kin_app.data.database.querymodel.common.SingleQueryModel
import family.kin.kin_app.data.repository.querymodel.bucket.MediaBucketIdsMobileSingleQueryModel

class MediaBucketsIdsSingleQueryMapper {

    fun create(query: MediaBucketIdsMobileSingleQueryModel): SingleQueryModel<MediaBucketIdsDbModel> {
        return when (query) {
            is MediaBucketIdsMobileSingleQueryModel.GetById -> SingleByIdQueryModel(
                MediaBucketIdsDbModel::class,
                query.id
            )
        }
    }
}
