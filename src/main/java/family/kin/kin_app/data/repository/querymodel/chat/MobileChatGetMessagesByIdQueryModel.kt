/*
 * Builds immutable parameter sets for fetching a page of chat messages anchored on a message id.
 * The create factory picks one of two presets by direction: one loads a full page before the
 * anchor, the other a full page after it. Both presets include the anchor message itself and
 * metadata, keep the default order and leave out reactions.
 */
package family.kin.kin_app.data.repository.querymodel.chat

import family.kin.kin_app.data.repository.querymodel.chat.getmessages.GetMessagesQueryDataProvider

class MobileChatGetMessagesByIdQueryModel(
        val messageId: Long,
        val channelUrl: String,
        val isInclusive: Boolean,
        val previousResultSize: Int,
        val nextResultSize: Int,
        val includeMetaArray: Boolean,
        val reverse: Boolean,
        val includeReactions: Boolean
) {

    companion object {
        fun create(channelUrl: String,
                   lastMessageId: Long,
                   isPrevious: Boolean): MobileChatGetMessagesByIdQueryModel {
            // When isPrevious is true the call goes to createPrevious, otherwise to
            // createSubsequent. With FULL_PAGE_SIZE at 90, one side of the anchor asks for 90
            // messages and the other for 0.
            return if (isPrevious) createPrevious(channelUrl, lastMessageId)
            else createSubsequent(channelUrl, lastMessageId)
        }

        fun createPrevious(channelUrl: String, messageId: Long): MobileChatGetMessagesByIdQueryModel {
            return MobileChatGetMessagesByIdQueryModel(
                    messageId,
                    channelUrl,
                    isInclusive = true,
                    previousResultSize = GetMessagesQueryDataProvider.FULL_PAGE_SIZE,
                    nextResultSize = 0,
                    includeMetaArray = true,
                    reverse = false,
                    includeReactions = false
            )
        }

        private fun createSubsequent(channelUrl: String, messageId: Long): MobileChatGetMessagesByIdQueryModel {
            return MobileChatGetMessagesByIdQueryModel(
                    messageId,
                    channelUrl,
                    isInclusive = true,
                    previousResultSize = 0,
                    nextResultSize = GetMessagesQueryDataProvider.FULL_PAGE_SIZE,
                    includeMetaArray = true,
                    reverse = false,
                    includeReactions = false
            )
        }
    }
}
