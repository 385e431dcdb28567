/*
 * Builds the mobile upload model from a stored Realm record, with no conversion or defaulting of
 * any value.
 */
@file:JvmName("MediaUploadDbModelKt")

package family.kin.kin_app.data.database.model

fun MediaUploadDbModel.toMobileModel(): MediaUploadMobileModel {
    // Named arguments bind each value to its parameter by name, so reordering the constructor's
    // parameters cannot swap fields here.
    return MediaUploadMobileModel(
        id = this.id,
        absolutePathToTheLocalFile = this.absolutePathToTheLocalFile,
        creationDateTime = this.creationDateTime,
        postId = this.postId,
        isFuture = this.isFuture,
        userId = this.userId,
        familyId = this.familyId,
        serverBucketId = this.serverBucketId,
        amountOfRetries = this.amountOfRetries
    )
}
