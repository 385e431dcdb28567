/*
 * Holds one comment's data; only id is non-null, every other field may be absent, and it is
 * Serializable.
 */
package family.kin.kin_app.responses

import java.io.Serializable
import java.util.Date

class CommentServerResponseModel(
    val id: String,
    val active: Boolean?,
    val flagged: Boolean?,
    val content: String?,
    val createdAt: Date?,
    val updatedAt: Date?,
    val mediaId: String?,
    val ownerId: String?,
    val owner: MemberServerModel?
) : Serializable
