/*
 * Sealed query type whose one case selects a record by id.
 */
package family.kin.kin_app.data.repository.querymodel.bucket

sealed class MediaBucketIdsMobileSingleQueryModel {
    class GetById(val id: String) : MediaBucketIdsMobileSingleQueryModel()
}
