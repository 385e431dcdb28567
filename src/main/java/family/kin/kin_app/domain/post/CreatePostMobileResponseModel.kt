/*
 * Holds a created post's data, with every field nullable so that any of them may be null.
 */
package family.kin.kin_app.domain.post

import family.kin.kin_app.responses.Family
import family.kin.kin_app.responses.Media
import family.kin.kin_app.responses.Member
import java.util.Date

/**
 * Family, media and owner appear both as nested objects and as separate id strings, so either form
 * may be null while the other is set.
 */
data class CreatePostMobileResponseModel(
    val active: Boolean?,
    val content: String?,
    val createdAt: Date?,
    val family: Family?,
    val familyId: String?,
    val flagged: Boolean?,
    val id: String?,
    val media: Media?,
    val mediaId: String?,
    val owner: Member?,
    val ownerId: String?,
    val taggedUsers: List<Member>?,
    val type: Int?,
    val updatedAt: Date?
) {
}
