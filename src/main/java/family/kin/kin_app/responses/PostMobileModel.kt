/*
 * Holds one family post for the app, with its owner, media, tagged members, read receipts and
 * reactions, and is Serializable so it can be passed whole. A reaction change yields a new
 * instance through copy, with UpdateReactionMapper computing the new reaction counts.
 */
package family.kin.kin_app.responses

import family.kin.kin_app.data.database.model.ReadUserMobileModel
import family.kin.kin_app.domain.reaction.UpdateReactionMapper
import java.io.Serializable
import java.time.LocalDateTime
import java.util.Date

data class PostMobileModel(
    val id: String,
    var commentCount: Int,
    val active: Boolean,
    var content: String,
    val createdAt: Date?,
    val familyId: String,
    val flagged: Boolean,
    val mediaId: String,
    val ownerId: String?,
    val type: Int = -1,
    val updatedAt: Date?,
    val owner: MemberMobileModel?,
    var media: List<MediaMobileModel>,
    var taggedUsers: List<MemberMobileModel>,
    val curated: Boolean,
    val scheduledTime: LocalDateTime?,
    val readUsers: List<ReadUserMobileModel>,
    val future: Boolean,
    val originCreatedAt: String,
    val state: State,
    val reactionModel: ReactionModel
) : Serializable {

    fun isFuturePost(): Boolean = future
    /**
     * Compares ids of the read users, so an empty readUsers gives false.
     */
    fun isAlreadyReadByCurrentUser(currentUserUuid: String): Boolean =
        readUsers.map { it.id }.contains(currentUserUuid)
    /**
     * A null ownerId never matches, since currentUserUuid is non-null.
     */
    fun isFromUser(currentUserUuid: String): Boolean = ownerId == currentUserUuid

    /**
     * The receiver is left unchanged and only reactionModel differs in the returned copy.
     */
    fun copyWithUpdatedReaction(newReaction: String?): PostMobileModel {
        val newReactionModel = UpdateReactionMapper(reactionModel, newReaction).map()
        return copy(reactionModel = newReactionModel)
    }

    enum class State { UNKNOWN, READY, UPLOADING }

    class ReactionModel(
        val currentReactionOrNull: String?,
        val listReactionAmount: List<ReactionAmountModel>,
        val totalCount: Int,
    ): Serializable {
        class ReactionAmountModel(
            val reactionAsString: String,
            val count: Int,
        ): Serializable

        /**
         * Sorts by count, highest first, and keeps at most three; counts 5, 2, 9, 1 give 9, 5, 2.
         */
        fun getTopThreeReactions() = this.listReactionAmount.sortedByDescending { reaction -> reaction.count }.take(3)

        companion object {
            // No current reaction and zero totals.
            fun empty() = ReactionModel(
                currentReactionOrNull = null,
                listReactionAmount = emptyList(),
                totalCount = 0)
        }
    }
}
