/*
 * Turns a MessageMobileModel back into a MessageDbModel, encoding dataModel and fileDataModel as
 * JSON with the given Gson and mapping the summary through ModelMappers. JvmName sets the Java
 * class name for these functions.
 */
@file:JvmName("MessageDbModelKt")

package family.kin.kin_app.responses.chat

import com.google.gson.Gson

fun MessageMobileModel.toDbModel(gson: Gson): MessageDbModel {
    val messageDbModel = MessageDbModel()
    messageDbModel.messageId = this.messageId
    messageDbModel.channelUrl = this.channelUrl
    messageDbModel.createdAt = this.createdAt
    messageDbModel.updatedAt = this.updatedAt
    messageDbModel.data = gson.toJson(this.dataModel)
    messageDbModel.contentBody = this.contentBody
    messageDbModel.senderName = this.senderName
    messageDbModel.senderUserId = this.senderUserId
    // A null fileDataModel stays null instead of becoming JSON text, matching the null case in
    // getFileDataMobileModel.
    messageDbModel.fileDataAsString = this.fileDataModel?.let { gson.toJson(it) }
    messageDbModel.lastMessageDbModel = this.lastMessageMobileModel?.let {
        with(ModelMappers) { it.toDbModel() }
    }
    return messageDbModel
}
