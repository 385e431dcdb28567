/*
 * Holds the target channel and the text for sending a chat message; the private constructor makes
 * create the only way to build one.
 */
package family.kin.kin_app.data.repository.querymodel.chat

class MobileChatSendMessageQueryModel private constructor(
        val channelUrl: String,
        val message: String
) {

    companion object {
        fun create(channelUrl: String, message: String): MobileChatSendMessageQueryModel {
            return MobileChatSendMessageQueryModel(channelUrl, message)
        }
    }

}
