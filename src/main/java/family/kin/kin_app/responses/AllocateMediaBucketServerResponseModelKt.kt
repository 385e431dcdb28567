/*
 * Maps the server bucket response to its mobile form, copying only the bucket id across.
 */
@file:JvmName("AllocateMediaBucketServerResponseModelKt")

package family.kin.kin_app.responses

fun AllocateMediaBucketServerResponseModel.toMobileModel(): AllocateMediaBucketMobileResponseModel =
	AllocateMediaBucketMobileResponseModel(bucketId = bucketId)
