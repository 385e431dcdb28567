/*
 * Pairs one message id with the channel URL that holds it.
 */
package family.kin.kin_app.data.repository.querymodel.chat

class MobileChatDeleteMessageQueryModel(
    val messageId: Long,
    val channelUrl: String
)
