/*
 * Immutable in-memory form of a chat channel. Setting a new latest message never mutates an
 * instance: createWithNewLastMessage builds a fresh one with every other field carried over.
 */
package family.kin.kin_app.responses.chat

class GroupChannelMobileModel(
    val channelUrl: String,
    val familyId: String,
    val channelName: String,
    val channelImageUrl: String,
    val unreadMessageCount: Int,
    val isGroup: Boolean,
    val creatorId: String,
    val memberIds: List<String>,
    val lastMessage: MessageMobileModel?) {

    override fun toString(): String {
        // Prints only URL, family and member ids, e.g. "members: [u1, u2]", leaving out name,
        // image, unread count and last message.
        return "channelUrl: $channelUrl, familyId: $familyId, members: ${memberIds.map { it }}"
    }

    companion object {
        fun createWithNewLastMessage(
            groupChannelMobileModel: GroupChannelMobileModel,
            newMessageMobileModel: MessageMobileModel): GroupChannelMobileModel {
            // The same memberIds list instance is shared with the source, and unreadMessageCount
            // is kept as it was.
            return GroupChannelMobileModel(
                groupChannelMobileModel.channelUrl,
                groupChannelMobileModel.familyId,
                groupChannelMobileModel.channelName,
                groupChannelMobileModel.channelImageUrl,
                groupChannelMobileModel.unreadMessageCount,
                groupChannelMobileModel.isGroup,
                groupChannelMobileModel.creatorId,
                groupChannelMobileModel.memberIds,
                newMessageMobileModel
            )
        }
    }
}
