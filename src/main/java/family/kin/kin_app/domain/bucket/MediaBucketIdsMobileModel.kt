/*
 * Pairs an id with its list of bucket ids; plain data, no behavior.
 */
package family.kin.kin_app.domain.bucket

class MediaBucketIdsMobileModel(
    val id: String,
    val bucketIds: List<String>,
)
