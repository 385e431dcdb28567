package family.kin.kin_app.domain.navigation

/**
 * Contains data required to navigate to the selected messages channel
 *
 * @param channelUrl is a channel url
 * @param unreadMessagesCount is a count of unread messages
 * @param messageId is an id of a message in the channel
 */
class NavigationMessagesSelectedModel(
    val channelUrl: String,
    val unreadMessagesCount: Long?,
    val messageId: Long?
)
