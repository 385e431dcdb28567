/*
 * Realm-persisted chat message keyed by messageId. Structured parts are stored flat: data and
 * fileDataAsString hold JSON text, and the latest-message summary is a linked LastMessageDbModel.
 * toMobileModel decodes these with a caller-supplied Gson into a MessageMobileModel, and the
 * toDbModel extension performs the reverse mapping.
 */
package family.kin.kin_app.responses.chat

import com.google.gson.Gson
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class MessageDbModel() : RealmObject() {
    @PrimaryKey
    var messageId: Long = 0
    var channelUrl: String = ""
    var createdAt: Long = 0
    var updatedAt: Long = 0
    var data: String = ""
    var contentBody: String = ""
    var senderName: String = ""
    var senderUserId: String = ""
    var fileDataAsString: String? = null
    var lastMessageDbModel: LastMessageDbModel? = null

    constructor(
        messageId: Long,
        channelUrl: String,
        createdAt: Long,
        updatedAt: Long,
        data: String,
        contentBody: String,
        senderName: String,
        senderUserId: String,
        fileDataAsString: String?,
        lastMessageDbModel: LastMessageDbModel?) : this() {
        this.messageId = messageId
        this.channelUrl = channelUrl
        this.createdAt = createdAt
        this.updatedAt = updatedAt
        this.data = data
        this.contentBody = contentBody
        this.senderName = senderName
        this.senderUserId = senderUserId
        this.fileDataAsString = fileDataAsString
        this.lastMessageDbModel = lastMessageDbModel
    }

    /**
     * Returns null when no file JSON is stored, otherwise parses it with FileDataModel.fromJson.
     * The elvis branch runs only when fileDataAsString is null, because the return inside let
     * exits the function first.
     */
    private fun getFileDataMobileModel(model: MessageDbModel, gson: Gson): MessageMobileModel.FileDataModel? {
        model.fileDataAsString?.let {
            return MessageMobileModel.FileDataModel.fromJson(it, gson)
        } ?: return null
    }

    fun toMobileModel(gson: Gson): MessageMobileModel {
        return MessageMobileModel(
            this.messageId,
            this.channelUrl,
            this.createdAt,
            this.updatedAt,
            this.contentBody,
            this.senderName,
            this.senderUserId,
            MessageMobileModel.DataModel.fromDataAsJson(this.data, gson),
            getFileDataMobileModel(this, gson),
            this.lastMessageDbModel?.run {
                // A null summary maps to null; otherwise run makes the summary the receiver, and
                // with(ModelMappers) brings the toLastMessageMobileModel extension into scope.
                with(ModelMappers) { toLastMessageMobileModel() }
            },
        )
    }
}
