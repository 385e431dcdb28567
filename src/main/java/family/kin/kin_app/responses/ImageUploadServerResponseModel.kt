/*
 * Mirrors the upload response as received; size stays a string, and loosely shaped fields such as
 * variant, moderationLabels and exif are left as Any.
 */
package family.kin.kin_app.responses

class ImageUploadServerResponseModel(
	val id: String,
	val verified: Boolean,
	val active: Boolean,
	val flagged: Boolean,
	val variant: List<Any>,
	val error: Boolean,
	val moderated: Boolean,
	val moderationLabels: Any,
	val familyId: String?,
	val origin: String,
	val ownerId: String,
	val path: String,
	val height: Int,
	val width: Int,
	val mediaType: String,
	val mimeType: String,
	val size: String,
	val captureDate: String?,
	val metadata: Metadata?,
	val updatedAt: String,
	val createdAt: String,
	val title: String?,
	val caption: String?,
	val captureLocationLabel: String?,
	val exif: Any?,
	val errorData: Any?
) {
	/**
	 * Optional nested block; only its thumbnail and duration reach the mobile model, while awsKey
	 * and eTag are dropped.
	 */
	data class Metadata(
		val awsKey: String?,
		val eTag: String?,
		val thumbnail: String?,
		val duration: Int?
	)
}
