/*
 * Builds the PendingIntent that a notification opens when tapped. The sealed base holds the
 * Context and Gson shared by its subclasses. The Sendbird subclass targets HomeActivity and tags
 * the intent with a type marker plus the whole Sendbird model as JSON, under the keys in
 * IntentKeys, so the receiving screen can tell the source and rebuild the model.
 */
package family.kin.kin_app.usecase.notification

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import com.google.gson.Gson

import family.kin.kin_app.chatsdk.datamodel.SendbirdPushNotificationMobileModel
import family.kin.kin_app.ui.home.HomeActivity
import family.kin.kin_app.util.android.notificationwrapper.PendingIntentWrapper
import family.kin.kin_app.util.android.notificationwrapper.PendingIntentWrapperImpl

sealed class PendingIntentWrapperFactory(protected val context: Context,
                                  protected val gson: Gson) {

    abstract fun create(): PendingIntentWrapper

    class Sendbird(context: Context,
                   gson: Gson,
                   private val model: SendbirdPushNotificationMobileModel
    ): PendingIntentWrapperFactory(context, gson) {

        object IntentKeys {
            const val INTENT_KEY_SENDBIRD_PUSH_NOTIFICATION_TYPE = "INTENT_KEY_SENDBIRD_PUSH_NOTIFICATION_TYPE"
            const val INTENT_KEY_SENDBIRD_PUSH_NOTIFICATION_DATA = "INTENT_KEY_SENDBIRD_PUSH_NOTIFICATION_DATA"
        }

        object IntentValues {
            const val INTENT_VALUE_SENDBIRD_PUSH_NOTIFICATION_TYPE = "SENDBIRD"
        }

        override fun create(): PendingIntentWrapper {

            val mainActivityIntent = Intent(context, HomeActivity::class.java)
            // If HomeActivity is already in the task, the activities above it are finished.
            mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            mainActivityIntent.putExtra(
                IntentKeys.INTENT_KEY_SENDBIRD_PUSH_NOTIFICATION_TYPE,
                IntentValues.INTENT_VALUE_SENDBIRD_PUSH_NOTIFICATION_TYPE
            )
            mainActivityIntent.putExtra(
                IntentKeys.INTENT_KEY_SENDBIRD_PUSH_NOTIFICATION_DATA,
                gson.toJson(model)
            )

            // Request code 0 with the same target means each call matches the previous
            // PendingIntent, since extras are not compared. FLAG_UPDATE_CURRENT then overwrites
            // its extras with the latest payload.
            val mainActivityPendingIntent = PendingIntent.getActivity(
                context,
                0,
                mainActivityIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            return PendingIntentWrapperImpl(mainActivityPendingIntent)
        }
    }
}
