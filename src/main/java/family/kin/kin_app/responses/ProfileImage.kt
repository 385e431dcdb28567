/*
 * Carries one image's record: owner and family ids, storage path, pixel dimensions, byte size,
 * MIME and media type, flags and timestamps.
 */
package family.kin.kin_app.responses

import java.util.Date

/**
 * Caption, title, location label and exif are typed Any, so their shape is left unchecked.
 */
data class ProfileImage(
    val active: Boolean,
    val caption: Any,
    val captureDate: Date,
    val captureLocationLabel: Any,
    val createdAt: Date,
    val exif: Any,
    val familyId: String,
    val flagged: Boolean,
    val height: Int,
    val id: String,
    val mediaType: String,
    val metadata: Metadata,
    val mimeType: String,
    val origin: String,
    val ownerId: String,
    val path: String,
    val size: Long,
    val title: Any,
    val updatedAt: Date,
    val variant: List<Any>,
    val verified: Boolean,
    val width: Int
)
