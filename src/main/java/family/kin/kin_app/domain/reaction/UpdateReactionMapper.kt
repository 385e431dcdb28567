/*
 * Recomputes a post's reaction summary after the user sets, changes or clears their own reaction.
 * It lays the post's existing counts over a zero-count entry for each server-supported emoji. It
 * then moves one count from the previous reaction to the new one, drops zero entries and totals
 * the rest.
 */
package family.kin.kin_app.domain.reaction

import family.kin.kin_app.kindomain.model.KinEmojiType
import family.kin.kin_app.responses.PostMobileModel.ReactionModel
import family.kin.kin_app.responses.PostMobileModel.ReactionModel.ReactionAmountModel

class UpdateReactionMapper(
    private val postReactionModel: ReactionModel,
    private val newReactionAsStringOrNull: String?
) {
    fun map() : ReactionModel {

        // This zero-count baseline sets the output order to the supported-names list, so post
        // reactions not in that list are not carried over.
        val listOfAllEmojis = KinEmojiType.listOfServerSupportedEmojiNames.map {
            ReactionAmountModel(it, 0)
        }

        val lastListOfAllEmojisMergedReactionList =
            listOfAllEmojis.map { reactionAmount ->
                val reactionAmountOrNull = postReactionModel.listReactionAmount.firstOrNull {
                    it.reactionAsString == reactionAmount.reactionAsString
                }
                reactionAmountOrNull ?: reactionAmount
            }

        val listOfAllEmojisMergedWithCurrentPostReactions =
            lastListOfAllEmojisMergedReactionList.map {
                // A null new reaction means the user cleared theirs, so only the previous reaction
                // loses one count.
                if (newReactionAsStringOrNull == null) {
                    if (it.reactionAsString == postReactionModel.currentReactionOrNull) {
                        ReactionAmountModel(it.reactionAsString, it.count - 1)
                    } else {
                        it
                    }
                } else if (it.reactionAsString == newReactionAsStringOrNull) {
                    // Picking the same emoji again leaves its count unchanged.
                    if (it.reactionAsString == postReactionModel.currentReactionOrNull) {
                        it
                    } else {
                        ReactionAmountModel(it.reactionAsString, it.count + 1)
                    }
                } else if (it.reactionAsString == postReactionModel.currentReactionOrNull) {
                    // Switching from one emoji to another, for example from like at 3 to love at
                    // 0, gives like 2 and love 1, for a total of 3.
                    ReactionAmountModel(it.reactionAsString, it.count - 1)
                } else {
                    it
                }
            }

        // Emojis at zero are removed, so only emojis that have reactions are returned.
        val listOfAllEmojisMergedWithCurrentPostReactionsList =
            listOfAllEmojisMergedWithCurrentPostReactions.filterNot { it.count == 0 }

        val reactionAmountTotal =
            listOfAllEmojisMergedWithCurrentPostReactionsList.sumBy { it.count }
        // The new reaction, which may be null, becomes the post's current reaction.
        return ReactionModel(
            newReactionAsStringOrNull,
            listOfAllEmojisMergedWithCurrentPostReactionsList,
            reactionAmountTotal
        )
    }
}
