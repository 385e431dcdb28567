/*
 * Serializable batch of channel URL and message id pairs to mark as read, sent together as one
 * list.
 */
package family.kin.kin_app.responses

import java.io.Serializable

class FutureMessagesMarkAsReadServerRequestModel(val messages: List<FutureMessageMarkAsReadRequest>): Serializable {
	class FutureMessageMarkAsReadRequest(val channelUrl: String, val messageId: Long): Serializable
}
