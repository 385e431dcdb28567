/*
 * Realm-persisted summary of a message, keyed by messageId, holding its type code, date, subtitle,
 * sender, and whether it is a future message along with the ids of users who read it.
 * MessageDbModel links to it through lastMessageDbModel.
 */
package family.kin.kin_app.responses.chat

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.io.Serializable

open class LastMessageDbModel() : RealmObject(), Serializable {
    @PrimaryKey
    var messageId: Long = 0

    var messageType: Int = 0
    var date: Long = 0

    var subtitle: String = ""
    var isFutureMessage: Boolean = false
    /**
     * Nullable, so readers must handle a missing list as well as an empty one.
     */
    var futureMessageReadUserIds: RealmList<String>? = null
    var sender: String = ""

    constructor(
        messageId: Long,
        messageType: Int,
        date: Long,
        subtitle: String,
        isFutureMessage: Boolean,
        futureMessageReadUserIds: RealmList<String>?,
        sender: String
    ) : this() {
        this.messageId = messageId
        this.messageType = messageType
        this.date = date
        this.subtitle = subtitle
        this.isFutureMessage = isFutureMessage
        this.futureMessageReadUserIds = futureMessageReadUserIds
        this.sender = sender
    }
}
