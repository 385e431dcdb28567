/*
 * Single-case query type naming a request for all media bucket ids.
 */
package family.kin.kin_app.data.repository.querymodel.bucket

sealed class MediaBucketIdsMobileQueryModel {
    object GetAll : MediaBucketIdsMobileQueryModel()
}
