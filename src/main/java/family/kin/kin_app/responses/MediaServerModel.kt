package family.kin.kin_app.responses

import java.io.Serializable
import java.util.Date

/**
 * Media as the server sends it; verified, flagged, height and width may be missing.
 */
class MediaServerModel(
    val id: String?,
    val verified: Boolean?,
    val flagged: Boolean?,
    val title: String?,
    val caption: String?,
    val captureDate: Date?,
    val captureLocationLabel: String?,
    val createdAt: Date?,
    val height: Int?,
    val mimeType: String?,
    val path: String?,
    val updatedAt: Date?,
    val width: Int?,
    val mediaType: String?,
    val ownerId: String?,
    val metadata: MetadataServerModel?,
    val error: Boolean
) : Serializable
