/*
 * Turns a raw Sendbird push payload and its message text into a deferred factory for a
 * notification model, then hands that factory to SendNotificationUsecase. Parsing and building
 * happen inside a suspend lambda. They therefore run only when the sender invokes the lambda,
 * inside its try block.
 */
package family.kin.kin_app.usecase.notification

import android.content.Context

import com.google.gson.Gson

import family.kin.kin_app.chatsdk.datamodel.SendbirdPushNotificationMobileModel
import family.kin.kin_app.util.android.notificationwrapper.NotificationChannelWrapperBuilder
import family.kin.kin_app.util.android.notificationwrapper.NotificationCompatBuilderWrapperImpl
import family.kin.kin_app.util.notifications.NotificationAndNotificationChannelDataProvider
import family.kin.kin_app.util.notifications.NotificationsConfig

class HandleSendbirdPushNotificationUsecase(private val sendNotificationUsecase: SendNotificationUsecase,
                                            private val notificationsConfig: NotificationsConfig,
                                            private val notificationAndNotificationChannelDataProvider: NotificationAndNotificationChannelDataProvider,
                                            private val gson: Gson) {

    suspend operator fun invoke(context: Context,
                                sendbirdServerPushNotificationSendbirdKeyPayloadAsJson: String?,
                                sendbirdServerPushNotificationMessageKeyPayload: String?) {

        // The requireNotNull calls throw IllegalArgumentException for a null payload or message.
        // Because they run inside this lambda, that exception reaches SendNotificationUsecase,
        // which logs it instead of letting it propagate. The builder wrapper is created with the
        // data provider's channelId.
        val factory: suspend () -> KinNotificationChannelModelFactory = {
            val model = SendbirdPushNotificationMobileModel.create(
                requireNotNull(sendbirdServerPushNotificationSendbirdKeyPayloadAsJson),
                requireNotNull(sendbirdServerPushNotificationMessageKeyPayload),
                gson
            )

            KinNotificationChannelModelFactory.Sendbird.from(
                context = context,
                model = model,
                notificationCompatBuilderWrapper = NotificationCompatBuilderWrapperImpl.create(
                    context,
                    notificationAndNotificationChannelDataProvider.channelId
                ),
                notificationChannelWrapperBuilder = NotificationChannelWrapperBuilder.create(),
                dataProvider = notificationAndNotificationChannelDataProvider,
                notificationsConfig = notificationsConfig,
                gson = gson
            )
        }

        // Nothing is parsed or built until this call invokes the lambda.
        sendNotificationUsecase.invoke(factory)
    }
}
