/*
 * Sealed query type selecting the chat messages of one channel URL.
 */
package family.kin.kin_app.data.repository.querymodel.chat

sealed class ChatMessagesQueryModel {
    class GetMessagesByChannelUrl(val channelUrl: String) : ChatMessagesQueryModel()
}
