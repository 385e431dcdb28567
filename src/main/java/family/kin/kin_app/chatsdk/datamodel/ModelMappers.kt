/*
 * Converts chat SDK messages and group channels into the app's mobile models.
 * toGroupChannelMobileModel reads the family id and creator from the channel's data JSON and
 * passes the channel's last message to toLastMessageMobileModel. That function builds the base
 * message model with toMessageMobileModel and attaches a last-message summary (type, preview text,
 * read user ids). Missing string fields become "", and malformed JSON gives "" or null instead of
 * an exception.
 */
package family.kin.kin_app.chatsdk.datamodel

import com.google.gson.Gson
import com.sendbird.android.BaseMessage
import com.sendbird.android.FileMessage
import com.sendbird.android.GroupChannel
import family.kin.kin_app.responses.chat.GroupChannelMobileModel
import family.kin.kin_app.responses.chat.MessageMobileModel
import family.kin.kin_app.responses.chat.MessageMobileModel.DataModel
import family.kin.kin_app.responses.chat.MessageMobileModel.FileDataModel
import family.kin.kin_app.responses.chat.MessageMobileModel.LastMessageMobileModel
import family.kin.kin_app.responses.chat.MessageMobileModel.LastMessageType
import family.kin.kin_app.util.nonfatallogger.NonFatalLogger
import family.kin.kinutils.util.media.video.VideoDurationTextFormatter
import org.json.JSONException
import org.json.JSONObject

/**
 * Returns null for non-file messages; width and height come from the first thumbnail and fall back
 * to 0 when there is none.
 */
private fun getFileDataModel(message: BaseMessage) = (message as? FileMessage)?.run {
    FileDataModel(
        url ?: "", size, type ?: "",
        thumbnails?.getOrNull(0)?.realWidth ?: 0,
        thumbnails?.getOrNull(0)?.realHeight ?: 0
    )
}

fun BaseMessage.toMessageMobileModel(
    gson: Gson,
    nonFatalLogger: NonFatalLogger,
): MessageMobileModel {
    // This local shadows the message's own data property, so a null payload is parsed as "".
    val data = data ?: ""
    return MessageMobileModel(
        messageId, channelUrl ?: "", createdAt, updatedAt, message ?: "",
        sender?.nickname ?: "", sender?.userId ?: "", DataModel.fromDataAsJson(data, gson),
        getFileDataModel(this), null
    )
}

private fun toLastMessageMobileModel(
    message: BaseMessage, videoDurationTextFormatter: VideoDurationTextFormatter,
    gson: Gson, nonFatalLogger: NonFatalLogger,
): MessageMobileModel {
    val messageMobileModel = message.toMessageMobileModel(gson, nonFatalLogger)
    val lastMessageType: LastMessageType
    if (message is FileMessage) {
        // Only the exact type "video/mp4" counts as video, and every other MIME type is labelled
        // an image; a file message without a type throws.
        lastMessageType = when (requireNotNull(message.type)) {
            "video/mp4" -> LastMessageType.VideoMessage
            else -> LastMessageType.ImageMessage
        }
    } else {
        lastMessageType = LastMessageType.TextMessage
    }
    val text = if (message is FileMessage) {
        when (requireNotNull(message.type)) {
            "video/mp4" -> {
                // A video file message must carry data, or requireNotNull throws.
                extractVideoLengthFromDataJson(requireNotNull(message.data), videoDurationTextFormatter)
            }

            else -> "image"
        }
    } else message.message ?: ""
    // Null when the data has no future message or fails to parse; the boolean passed below is true
    // exactly when this list exists.
    val futureMessageReadUserIds = getFutureMessageReadUserIds(message, gson)
    val futureMessageMobileModel = LastMessageMobileModel(
        lastMessageType,
        message.messageId,
        message.createdAt,
        text,
        futureMessageReadUserIds != null,
        futureMessageReadUserIds,
        message.sender?.userId ?: "",
    )
    // Keeps every base field and replaces only the last-message slot, which toMessageMobileModel
    // leaves null.
    return messageMobileModel.copy(lastMessageMobileModel = futureMessageMobileModel)
}

fun GroupChannel.toGroupChannelMobileModel(
    gson: Gson,
    videoDurationTextFormatter: VideoDurationTextFormatter,
    nonFatalLogger: NonFatalLogger,
): GroupChannelMobileModel {
    // A missing member list gives an empty id list.
    val memberIds = members?.map { it.userId } ?: listOf()
    // Both data lookups require non-null channel data. The group flag is true for any custom type
    // other than "basic", including null.
    return GroupChannelMobileModel(
        url ?: "", extractFamilyIdFromData(requireNotNull(data)), name ?: "",
        coverUrl ?: "", unreadMessageCount, customType != "basic",
        extractCreatorFromData(requireNotNull(data)), memberIds, lastMessage?.let {
            toLastMessageMobileModel(
                it,
                videoDurationTextFormatter,
                gson,
                nonFatalLogger,
            )
        }
    )
}

private fun getFutureMessageReadUserIds(message: BaseMessage, gson: Gson) = try {
    DataModel.fromDataAsJson(message.data, gson).futureMessage?.readUserIds
} catch (e: JSONException) {
    e.printStackTrace()
    null
}

private fun extractVideoLengthFromDataJson(
    dataJsonString: String,
    videoDurationTextFormatter: VideoDurationTextFormatter,
) = try {
    // Treats the stored length as seconds and converts it to milliseconds, so 75 becomes 75000. A
    // missing "video" object or "length" key yields "".
    videoDurationTextFormatter.format(
        JSONObject(dataJsonString).getJSONObject("video")
            .getInt("length") * 1000L
    ) ?: ""
} catch (e: JSONException) {
    ""
}

private fun extractFamilyIdFromData(data: String) = try {
    // getString throws JSONException when "familyId" is absent, so a missing key also yields "".
    JSONObject(data).getString("familyId") ?: ""
} catch (e: JSONException) {
    ""
}

private fun extractCreatorFromData(data: String) = try {
    JSONObject(data).getString("creator") ?: ""
} catch (e: JSONException) {
    ""
}
