/*
 * Closed set of channel events: a new message carries the channel and the message, a deletion
 * carries the channel and the message id, updates and creations carry only the channel, and
 * channel deletion carries only its url.
 */
package family.kin.kin_app.domain.chat

import family.kin.kin_app.responses.chat.GroupChannelMobileModel
import family.kin.kin_app.responses.chat.MessageMobileModel

sealed class MobileChannelHandlerEvent {
    class NewMessageReceived(
        val channel: GroupChannelMobileModel,
        val message: MessageMobileModel,
    ) : MobileChannelHandlerEvent()

    class MessageDeleted(
        val channel: GroupChannelMobileModel,
        val messageId: Long,
    ) : MobileChannelHandlerEvent()

    class ChannelUpdated(
        val channel: GroupChannelMobileModel,
    ) : MobileChannelHandlerEvent()

    class ChannelCreated(
        val channel: GroupChannelMobileModel,
    ) : MobileChannelHandlerEvent()

    class ChannelDeleted(
        val channelUrl: String,
    ) : MobileChannelHandlerEvent()
}
