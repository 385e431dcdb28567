/*
 * Builds the push-notification model for a chat message in one of two ways. create parses the raw
 * push payload JSON and takes the body from a separate string. fromIntent uses the push payload
 * extras when the payload key is present. Otherwise it deserializes a whole model from a single
 * JSON extra.
 */
package family.kin.kin_app.chatsdk.datamodel

import android.content.Intent
import com.google.gson.Gson
import family.kin.kin_app.chatsdk.pushnotifications.SendbirdPushNotificationPayloadServerModel
import family.kin.kin_app.util.Constants

class SendbirdPushNotificationMobileModel(
    val channelUrl: String, val messageId: Long,
    val title: String, val body: String
) {
    companion object {
        /**
         * Missing payload fields get defaults: channel URL "", message id -1, title "". The body
         * string is used exactly as given.
         */
        fun create(
            sendbirdPushNotificationPayloadServerModelAsJson: String,
            sendbirdServerPushNotificationMessageKeyPayloadString: String, gson: Gson,
        ): SendbirdPushNotificationMobileModel {
            val sendbirdPushNotificationPayloadServerModel = gson.fromJson(
                sendbirdPushNotificationPayloadServerModelAsJson,
                SendbirdPushNotificationPayloadServerModel::class.java,
            )
            val channelUrl = sendbirdPushNotificationPayloadServerModel.channel?.channel_url ?: ""
            val messageId = sendbirdPushNotificationPayloadServerModel.message_id ?: -1
            val pushTitle = sendbirdPushNotificationPayloadServerModel.push_title ?: ""
            return SendbirdPushNotificationMobileModel(
                channelUrl, messageId, pushTitle, sendbirdServerPushNotificationMessageKeyPayloadString
            )
        }

        fun fromIntent(intent: Intent, gson: Gson): SendbirdPushNotificationMobileModel? {
            // When the payload key is present but the message key is missing, this returns null
            // rather than trying the serialized-model extra.
            return if (null != intent.getStringExtra(Constants.ThirdPartyKeys.SENDBIRD_SDK_SENDBIRD_KEY)) {
                create(
                    intent.getStringExtra(Constants.ThirdPartyKeys.SENDBIRD_SDK_SENDBIRD_KEY) ?: return null,
                    intent.getStringExtra(Constants.ThirdPartyKeys.SENDBIRD_SDK_MESSAGE_KEY) ?: return null, gson
                )
            } else {
                // The extra must be JSON whose keys match this class's property names (channelUrl,
                // messageId, title, body); a missing extra returns null.
                gson.fromJson(
                    intent.getStringExtra("INTENT_KEY_SENDBIRD_PUSH_NOTIFICATION_DATA") ?: return null,
                    SendbirdPushNotificationMobileModel::class.java
                )
            }
        }
    }
}
