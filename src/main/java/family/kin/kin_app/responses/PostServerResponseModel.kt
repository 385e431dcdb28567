/*
 * Serializable post payload where nearly every field has a default, so only id, taggedUsers and
 * reactionCount must be passed. Construction throws IllegalStateException when any reaction-count
 * key is outside the supported emoji names; a null reactionCount skips the check.
 */
package family.kin.kin_app.responses

import family.kin.kin_app.data.database.model.ReadUserWebModel
import family.kin.kin_app.kindomain.model.KinEmojiType
import java.io.Serializable
import java.util.Date

class PostServerResponseModel(
    val id: String,
    val commentCount: Int = 0,
    val active: Boolean = false,
    val content: String? = null,
    val createdAt: Date? = null,
    val familyId: String? = null,
    val flagged: Boolean = false,
    val mediaId: String? = null,
    val ownerId: String? = null,
    val type: Int = -1,
    val updatedAt: Date? = null,
    val owner: MemberServerModel? = null,
    val media: MediaServerModel? = null,
    val additionalMedia: List<MediaServerModel>? = null,
    val taggedUsers: List<MemberServerModel>?,
    val curated: Boolean = false,
    val scheduledTime: String? = null,
    val readUsers: List<ReadUserWebModel>? = null,
    val future: Boolean = false,
    val originCreatedAt: String? = null,
    val reactionCount: ReactionCount?
) : Serializable {
    init {
        // Every reaction key must be an emoji name the server supports
        if (reactionCount != null)
            // An empty count map passes, since all() over no keys is true.
            check(reactionCount.count.keys.all { it in KinEmojiType.listOfServerSupportedEmojiNames })
    }

    /**
     * count maps emoji name to tally and stays mutable, so keys added after construction bypass
     * the init check.
     */
    class ReactionCount(val current: String?, val count: MutableMap<String, Int>) : Serializable
}
