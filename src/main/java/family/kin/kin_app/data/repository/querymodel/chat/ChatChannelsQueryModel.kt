/*
 * Sealed query type whose only case requests all chat channels.
 */
package family.kin.kin_app.data.repository.querymodel.chat

sealed class ChatChannelsQueryModel {
    object GetAllChannels : ChatChannelsQueryModel()
}
