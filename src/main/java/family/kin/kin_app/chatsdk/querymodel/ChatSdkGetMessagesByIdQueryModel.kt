/*
 * Describes a message query anchored on one message id in a group channel. It sets how many
 * messages to fetch before and after that message, and which extras to include. Callers build it
 * either from a repository query or as a single-message lookup. They then turn it into
 * MessageListParams for the SDK call.
 */
package family.kin.kin_app.chatsdk.querymodel

import com.sendbird.android.GroupChannel
import com.sendbird.android.MessageListParams
import family.kin.kin_app.data.repository.querymodel.chat.MobileChatGetMessagesByIdQueryModel

class ChatSdkGetMessagesByIdQueryModel(
    val messageId: Long,
    val groupChannel: GroupChannel,
    val isInclusive: Boolean,
    val previousResultSize: Int,
    val nextResultSize: Int,
    val includeMetaArray: Boolean,
    val reverse: Boolean,
    val includeReactions: Boolean
) {

    /**
     * Copies every option field except messageId and groupChannel into a new MessageListParams.
     * The caller must pass those two to the channel query itself.
     */
    fun toMessageListParams(): MessageListParams {
        val params = MessageListParams()
        params.setInclusive(isInclusive)
        params.setPreviousResultSize(previousResultSize)
        params.setNextResultSize(nextResultSize)
        params.setIncludeMetaArray(includeMetaArray)
        params.setReverse(reverse)
        params.setIncludeReactions(includeReactions)
        return params
    }

    companion object {
        /**
         * Inclusive, with zero messages before and zero after, so the result holds only the anchor
         * message. Meta arrays, reactions and reversed order are all off.
         */
        fun singleMessageQuery(
            messageId: Long,
            groupChannel: GroupChannel
        ): ChatSdkGetMessagesByIdQueryModel {
            return ChatSdkGetMessagesByIdQueryModel(
                messageId,
                groupChannel,
                true,
                0,
                0,
                false,
                false,
                false
            )
        }

        /**
         * The channel comes in separately; every other field is copied from the repository query.
         */
        fun from(
            queryModel: MobileChatGetMessagesByIdQueryModel,
            groupChannel: GroupChannel
        ): ChatSdkGetMessagesByIdQueryModel {
            return ChatSdkGetMessagesByIdQueryModel(
                queryModel.messageId,
                groupChannel,
                queryModel.isInclusive,
                queryModel.previousResultSize,
                queryModel.nextResultSize,
                queryModel.includeMetaArray,
                queryModel.reverse,
                queryModel.includeReactions
            )
        }
    }
}
