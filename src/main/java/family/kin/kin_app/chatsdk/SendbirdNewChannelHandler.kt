/*
 * Forwards SendBird channel events into a producer scope as success Resources, one event per
 * callback. Each callback drops the event when its needed argument is null, and extra arguments
 * such as the deleted channel's type or the joining user are not passed on. trySendBlocking runs
 * on the SDK's callback thread and blocks it while the scope's buffer is full.
 */
package family.kin.kin_app.chatsdk

import com.sendbird.android.BaseChannel
import com.sendbird.android.BaseMessage
import com.sendbird.android.GroupChannel
import com.sendbird.android.SendBird
import com.sendbird.android.User
import family.kin.kin_app.extensions.toResourceSuccess
import family.kin.kin_app.states.Resource
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.trySendBlocking

class SendbirdNewChannelHandler(
    private val scope : ProducerScope<Resource<out SendbirdChatSdkHelper.ChatSdkChannelHandlerEvent>>
) : SendBird.ChannelHandler() {
    override fun onMessageReceived(baseChannel: BaseChannel?, baseMessage: BaseMessage?) {
        if(baseChannel == null) return
        if(baseMessage == null) return
        scope.trySendBlocking(SendbirdChatSdkHelper.ChatSdkChannelHandlerEvent.NewMessageReceived(baseChannel, baseMessage).toResourceSuccess())
    }

    override fun onChannelChanged(baseChannel: BaseChannel?) {
        if(baseChannel == null) return
        scope.trySendBlocking(SendbirdChatSdkHelper.ChatSdkChannelHandlerEvent.ChannelUpdated(baseChannel).toResourceSuccess())
    }

    override fun onChannelDeleted(channelUrl: String?, channelType: BaseChannel.ChannelType?) {
        if(channelUrl == null) return
        scope.trySendBlocking(SendbirdChatSdkHelper.ChatSdkChannelHandlerEvent.ChannelDeleted(channelUrl).toResourceSuccess())
    }

    override fun onUserJoined(groupChannel: GroupChannel?, user: User?) {
        if(groupChannel == null) return
        // Any user joining a group channel is reported as ChannelCreated, not only the first
        // member.
        scope.trySendBlocking(SendbirdChatSdkHelper.ChatSdkChannelHandlerEvent.ChannelCreated(groupChannel).toResourceSuccess())
    }

    override fun onMessageDeleted(baseChannel: BaseChannel?, messageId: Long) {
        if(baseChannel == null) return
        // Only the deleted message's id reaches subscribers, since the callback gives no message
        // object.
        scope.trySendBlocking(SendbirdChatSdkHelper.ChatSdkChannelHandlerEvent.MessageDeleted(baseChannel, messageId).toResourceSuccess())
    }
}
