/*
 * Flattened client-side view of an uploaded media item, filled by toMobileModel; size is numeric
 * here, and thumbnail and video length come from the server's metadata block.
 */
package family.kin.kin_app.responses

class ImageUploadMobileModel(
	val id: String,
	val active: Boolean,
	val flagged: Boolean,
	val error: Boolean,
	val familyId: String?,
	val ownerId: String,
	val path: String,
	val height: Int,
	val width: Int,
	val mediaType: String,
	val mimeType: String,
	val size: Long,
	val captureDate: String?,
	val thumbnail: String?,
	val videoLengthInSeconds: Int?,
	val updatedAt: String,
	val createdAt: String,
	val title: String?,
	val caption: String?
) {
}
