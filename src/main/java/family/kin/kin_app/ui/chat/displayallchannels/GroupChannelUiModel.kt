/*
 * Holds one channel row's display data and a nested last-message model; the read-only properties
 * are other names for constructor fields or are worked out from the unread count.
 */
package family.kin.kin_app.ui.chat.displayallchannels

import family.kin.kin_app.util.StringManager

/**
 * One row of the channels list, built by ModelMappers.toUiChannelMobileModel.
 */
data class GroupChannelUiModel(
    val channelUrl: String,
    val channelName: String,
    val channelImageUrl: String?,
    val unreadMessageCount: Int,
    val isGroup: Boolean,
    val members: List<String>,
    val isUserAdmin: Boolean,
    val lastMessage: LastMessageUiModel?,
    val channelHasUnreadMessages: Boolean,
    val isLastMessageUnreadFutureMessage: Boolean,
) {

    val channelUnreadCount: Int get() = unreadMessageCount

    /**
     * True only at zero unread: a count of 3 gives false, whatever channelHasUnreadMessages holds.
     */
    val isLastMessageRead: Boolean get() = unreadMessageCount == 0

    val hasUnreadFutureMessage: Boolean get() = isLastMessageUnreadFutureMessage

    // Null when the channel has no last message, so the row hides its subtitle.
    fun subtitle(stringManager: StringManager): String? = lastMessage?.subtitle

    /**
     * subtitle is the text that subtitle() returns for the row.
     */
    data class LastMessageUiModel(
        val type: LastMessageType,
        val messageId: Long,
        val createdAt: Long,
        val date: String,
        val subtitle: String,
    ) {
        /**
         * Other names for type and date; they hold no value of their own.
         */
        val messageType: LastMessageType get() = type
        val formattedDate: String get() = date
    }

    /**
     * A closed set of three kinds, so a when over it needs no else branch.
     */
    sealed class LastMessageType {
        object TextMessage : LastMessageType()
        object ImageMessage : LastMessageType()
        object VideoMessage : LastMessageType()
    }
}
