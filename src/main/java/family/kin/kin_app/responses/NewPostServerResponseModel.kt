/*
 * Carries a post as parsed from the server, with every field nullable except family, so the mapper
 * must supply defaults.
 */
package family.kin.kin_app.responses

import java.util.Date

/**
 * Family is the only non-null field, and toMobileModel maps it directly with no fallback.
 */
data class NewPostServerResponseModel(
    val id: String?,
    val active: Boolean?,
    val content: String?,
    val createdAt: Date?,
    val family: FamilyServerResponseModel,
    val familyId: String?,
    val flagged: Boolean?,
    val media: MediaServerModel?,
    val mediaId: String?,
    val owner: MemberServerModel?,
    val ownerId: String?,
    val taggedUsers: List<MemberServerModel>?,
    val type: Int?,
    val updatedAt: Date?
)
