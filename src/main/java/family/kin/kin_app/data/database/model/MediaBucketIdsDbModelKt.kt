/*
 * Converts the bucket-id record between its Realm form and its mobile model, in both directions.
 */
@file:JvmName("MediaBucketIdsDbModelKt")

package family.kin.kin_app.data.database.model

import family.kin.kin_app.domain.bucket.MediaBucketIdsMobileModel
import family.kin.kin_app.extensions.toRealmListOfStringsOrEmpty

fun MediaBucketIdsDbModel.toMobileModel() =
    MediaBucketIdsMobileModel(
        id = this.id,
        bucketIds = this.bucketIds?.toList().orEmpty()
    )

fun MediaBucketIdsMobileModel.toDbModel() =
    MediaBucketIdsDbModel().also {
        it.id = this.id
        it.bucketIds = this.bucketIds.toRealmListOfStringsOrEmpty()
    }
