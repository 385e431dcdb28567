package family.kin.kin_app.ui.chat.displaysinglechannel.helper

import family.kin.kin_app.responses.chat.GroupChannelMobileModel
import family.kin.kin_app.responses.chat.MessageMobileModel
import family.kin.kin_app.ui.chat.displaysinglechannel.DisplaySingleChannelFragmentViewModel.ChannelMessagesScrollBehaviour
import family.kin.kin_app.ui.chat.navigation.ChannelNavigationDTO

/**
 * Where the message list scrolls after a first pull of a channel opened from the channels list.
 * Only the first emission (counter 1) positions the list: at the message the navigation names, at
 * the first unread message, or at the end. Later emissions keep the position.
 */
class DisplayAllChannelsFirstPullScrollBehaviourProvider(
    private val currentChannel: GroupChannelMobileModel,
    private val newMessages: List<MessageMobileModel>,
    private val channelNavigationDTO: ChannelNavigationDTO,
    private val counter: Int,
) {

    fun provide(): ChannelMessagesScrollBehaviour {
        if (counter > 1) return ChannelMessagesScrollBehaviour.None

        if (channelNavigationDTO is ChannelNavigationDTO.MessageId) {
            return ChannelMessagesScrollBehaviour.ToMessage(channelNavigationDTO.messageId)
        }

        val unreadCount = (channelNavigationDTO as? ChannelNavigationDTO.UnreadMessagesCount)?.unreadMessagesCount
            ?: currentChannel.unreadMessageCount
        val sortedMessages = newMessages.sortedBy { it.createdAt }

        // With 3 unread of 10 pulled messages, the list opens at the 8th, the oldest unread one.
        return if (unreadCount in 1..sortedMessages.size) {
            ChannelMessagesScrollBehaviour.ToMessage(sortedMessages[sortedMessages.size - unreadCount].messageId)
        } else {
            ChannelMessagesScrollBehaviour.End
        }
    }
}
