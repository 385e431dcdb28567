/*
 * Holds a post in the app's own form, built from NewPostServerResponseModel by toMobileModel,
 * where only media, mediaId and updatedAt may be null.
 */
package family.kin.kin_app.responses

import java.util.Date

data class NewPostMobileModel(
    val id: String,
    val active: Boolean,
    val content: String,
    val createdAt: Date,
    val family: FamilyMobileModel,
    val familyId: String,
    val flagged: Boolean,
    val media: MediaMobileModel?,
    val mediaId: String?,
    val owner: MemberMobileModel,
    val ownerId: String,
    val taggedUsers: List<MemberMobileModel>,
    val type: Int,
    val updatedAt: Date?,
)
