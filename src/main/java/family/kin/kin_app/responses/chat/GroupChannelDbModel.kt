/*
 * Realm-persisted record of one chat channel, keyed by its URL, holding its family, name, image,
 * unread count, creator and member user ids, plus a link to a MessageDbModel as its latest
 * message. Realm fills instances through the no-argument constructor, while the second constructor
 * only assigns each field in turn.
 */
package family.kin.kin_app.responses.chat

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.io.Serializable

open class GroupChannelDbModel() : RealmObject(), Serializable {
    /**
     * As the primary key, channelUrl admits only one stored record per URL.
     */
    @PrimaryKey
    var channelUrl: String = ""
    var familyId: String = ""
    var channelName: String = ""
    var channelImageUrl: String = ""
    var unreadMessageCount: Int = 0
    var isGroup: Boolean = false
    var creator: String = "" //userId
    var members: RealmList<String> = RealmList()
    var lastMessage: MessageDbModel? = null

    constructor(
        channelUrl: String,
        familyId: String,
        channelName: String,
        channelImageUrl: String,
        unreadMessageCount: Int,
        isGroup: Boolean,
        creator: String,
        members: RealmList<String>,
        lastMessage: MessageDbModel?
    ) : this() {
        this.channelUrl = channelUrl
        this.familyId = familyId
        this.channelName = channelName
        this.channelImageUrl = channelImageUrl
        this.unreadMessageCount = unreadMessageCount
        this.isGroup = isGroup
        this.creator = creator
        this.members = members
        this.lastMessage = lastMessage
    }

    enum class LastMessageType {
        TextMessage,
        ImageMessage,
        VideoMessage
    }
}
