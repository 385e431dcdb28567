/*
 * Converts the server upload response into the mobile model, copying shared fields in the mobile
 * constructor's order.
 */
@file:JvmName("ImageUploadServerResponseModelKt")

package family.kin.kin_app.responses

fun ImageUploadServerResponseModel.toMobileModel(): ImageUploadMobileModel {
	// Arguments are positional, so reordering same-typed constructor parameters such as height and
	// width would still compile but swap values.
	return ImageUploadMobileModel(
		id,
		active,
		flagged,
		error,
		familyId,
		ownerId,
		path,
		height,
		width,
		mediaType,
		mimeType,
		size.toLongOrNull() ?: -1,
		captureDate,
		this.metadata?.thumbnail,
		this.metadata?.duration,
		updatedAt,
		createdAt,
		title,
		caption
	)
}
