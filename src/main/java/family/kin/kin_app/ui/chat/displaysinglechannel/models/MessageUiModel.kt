/*
 * Holds the display data for one chat message, which may stand for a group of messages, along with
 * its attachments and optional future-message state; its only logic matches an id against the
 * message or its group.
 */
package family.kin.kin_app.ui.chat.displaysinglechannel.models

data class MessageUiModel(
    val isIncoming: Boolean,
    val senderFullName: String,
    val senderViewHolderDisplayName: String,
    val senderUserId: String,
    val senderProfileUrl: String?,
    val createdAt: Long,
    val date: String,
    val time: String,
    val messageId: Long,
    val message: String,
    val groupId: String?,
    val groupMessageIds: List<Long>?,
    val attachments: List<MessageAttachment>?,
    val futureMessage: FutureMessageUiModel?,
) {
    /**
     * Returns true when the id equals this message's own id or appears in groupMessageIds; a null
     * or empty group list gives false, so an ungrouped message matches only itself.
     */
    fun hasOrContainsMessageId(messageId: Long): Boolean {
        if (this.messageId == messageId) return true
        val messageIds = groupMessageIds ?: return false
        return if (messageIds.isEmpty()) {
            false
        } else {
            messageIds.contains(messageId)
        }
    }

    data class MessageAttachment(
        val mediaId: String?,
        val caption: String?,
        val width: Int,
        val height: Int,
        val fileUrl: String,
        val fileSize: Int,
        val fileMimeType: String,
        val thumbnailWidth: Int,
        val thumbnailHeight: Int,
        val video: VideoAttachment?,
    ) {
        data class VideoAttachment(
            val length: Int,
            val thumbnail: String
        )
    }

    /**
     * Unlike the other models this is a plain class, so it has no value-based equals, hashCode or
     * copy.
     */
    class FutureMessageUiModel(
        val futureMessageCreatedAt: String,
        val isFutureMessageRead: Boolean
    )
}
