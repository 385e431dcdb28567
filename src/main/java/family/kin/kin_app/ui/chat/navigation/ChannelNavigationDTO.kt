/*
 * Describes which chat channel to open and, optionally, where to land in it: just the channel,
 * with an unread count, or at a given message id. Each variant is made Parcelable by @Parcelize,
 * so it can travel in a Bundle.
 */
package family.kin.kin_app.ui.chat.navigation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class ChannelNavigationDTO(open val channelUrl: String): Parcelable {
    companion object {
        /**
         * The factories return the sealed base type, so callers handle the result through a when
         * over its three subclasses.
         */
        fun createOnlyChannelUrl(channelUrl: String): ChannelNavigationDTO {
            return OnlyChannelUrl(channelUrl)
        }

        fun createUnreadMessagesCount(channelUrl: String, unreadMessagesCount: Int): ChannelNavigationDTO {
            return UnreadMessagesCount(channelUrl, unreadMessagesCount)
        }

        fun createMessageId(channelUrl: String, messageId: Long): ChannelNavigationDTO {
            return MessageId(channelUrl, messageId)
        }
    }


    @Parcelize
    class OnlyChannelUrl(override val channelUrl: String): ChannelNavigationDTO(channelUrl), Parcelable

    @Parcelize
    class UnreadMessagesCount(
        override val channelUrl: String,
        val unreadMessagesCount: Int
    ): ChannelNavigationDTO(channelUrl), Parcelable

    @Parcelize
    class MessageId(
        override val channelUrl: String,
        val messageId: Long
    ): ChannelNavigationDTO(channelUrl), Parcelable
}
