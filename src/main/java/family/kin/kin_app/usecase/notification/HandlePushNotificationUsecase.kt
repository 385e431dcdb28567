/*
 * Routes an incoming FCM data map to the Sendbird handler only when it holds the Sendbird payload
 * key, and ignores every other push. If the "message" entry is missing, it logs a non-fatal
 * exception that carries the payload, then falls back to a generic localized message text so the
 * notification is still shown.
 */
package family.kin.kin_app.usecase.notification

import android.content.Context

import family.kin.kin_app.R
import family.kin.kin_app.util.Constants
import family.kin.kin_app.util.StringManager
import family.kin.kin_app.util.nonfatallogger.NonFatalLogger

class HandlePushNotificationUsecase(private val handleSendbirdPushNotificationUsecase: HandleSendbirdPushNotificationUsecase,
                                    private val nonFatalLogger: NonFatalLogger,
                                    private val stringManager: StringManager) {
    suspend operator fun invoke(context: Context,
                                fcmMap: Map<String, String>) {
        fcmMap[Constants.ThirdPartyKeys.SENDBIRD_SDK_SENDBIRD_KEY]?.let {sendbirdPayloadJson ->
            val messageKey = fcmMap["message"] ?: run {
                nonFatalLogger.log(SendbirdNoMessageAttachedInNotificationException(sendbirdPayloadJson))
                stringManager.format(R.string.new_message_text)
            }
            handleSendbirdPushNotificationUsecase.invoke(context, sendbirdPayloadJson, messageKey)
        }
    }

    private class SendbirdNoMessageAttachedInNotificationException(payload: String):
        Exception("The notification payload does not contain a message: $payload")
}
