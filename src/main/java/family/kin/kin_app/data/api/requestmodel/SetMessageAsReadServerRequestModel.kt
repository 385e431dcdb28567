/*
 * Builds the request body that marks chat messages as read. Gson writes the list under the key
 * "messages", and each entry carries a channelId and messageId pair. Callers normally go through
 * the companion factory rather than the constructor.
 */
package family.kin.kin_app.data.api.requestmodel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SetMessageAsReadServerRequestModel(
    @SerializedName("messages")
    val messagesAsReadModels: List<MessagesAsReadModel>
) : Serializable {

    companion object {
        /**
         * Wraps one channel and message pair in a one-element list, so each request built here
         * marks exactly one message.
         */
        fun create(channelId: String, messageId: String) =
            SetMessageAsReadServerRequestModel(
                messagesAsReadModels = listOf(
                    MessagesAsReadModel(
                        channelId = channelId,
                        messageId = messageId
                    )
                )
            )
    }

    data class MessagesAsReadModel(
        @SerializedName("channelId")
        val channelId: String,
        @SerializedName("messageId")
        val messageId: String
    ) : Serializable
}
