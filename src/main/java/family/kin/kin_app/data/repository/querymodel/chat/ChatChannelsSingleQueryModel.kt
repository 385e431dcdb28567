/*
 * Sealed query type selecting a single chat channel by its URL.
 */
package family.kin.kin_app.data.repository.querymodel.chat

sealed class ChatChannelsSingleQueryModel {
    class Get(val channelUrl: String) : ChatChannelsSingleQueryModel()
}
