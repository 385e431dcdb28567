/*
 * Carries several message ids together with their shared channel URL.
 */
package family.kin.kin_app.data.repository.querymodel.chat

class MobileChatDeleteMessagesQueryModel(
    val messageIds: List<Long>,
    val channelUrl: String
)
