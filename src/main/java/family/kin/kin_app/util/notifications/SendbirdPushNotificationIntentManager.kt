/*
 * Reads the Sendbird message and payload extras from an incoming intent and builds a
 * SendbirdPushNotificationMobileModel from both through its create factory. It then writes a fixed
 * "SENDBIRD" type marker and the model as JSON onto the target intent.
 */
package family.kin.kin_app.util.notifications

import android.content.Intent

import com.google.gson.Gson

import family.kin.kin_app.chatsdk.datamodel.SendbirdPushNotificationMobileModel
import family.kin.kin_app.util.Constants

class SendbirdPushNotificationIntentManager(
    private val from: Intent?,
    private val to: Intent?,
    private val gson: Gson
) {

    fun putData() {
        val from = from ?: return
        val to = to ?: return

        // Both extras are required; if either intent or either extra is missing, putData returns
        // before building the model or touching the target.
        val unprocessedMessage = from.getStringExtra(Constants.ThirdPartyKeys.SENDBIRD_SDK_MESSAGE_KEY) ?: return
        val unprocessedSendbird = from.getStringExtra(Constants.ThirdPartyKeys.SENDBIRD_SDK_SENDBIRD_KEY) ?: return

        val model = SendbirdPushNotificationMobileModel.create(
            sendbirdPushNotificationPayloadServerModelAsJson = unprocessedSendbird,
            sendbirdServerPushNotificationMessageKeyPayloadString = unprocessedMessage,
            gson = gson
        )

        to.putExtra("INTENT_KEY_SENDBIRD_PUSH_NOTIFICATION_TYPE", "SENDBIRD")
        to.putExtra("INTENT_KEY_SENDBIRD_PUSH_NOTIFICATION_DATA", gson.toJson(model))
    }
}
