/*
 * Defines the contract for producing a KinNotificationChannelMobileModel, which bundles a tag, a
 * notification id, the built notification and a channel wrapper for SendNotificationUsecase to
 * post. The Sendbird implementation keeps every dependency given at construction and does all
 * building in create(). It first makes the tap PendingIntent from the Sendbird model, then builds
 * the notification from the model, that intent and the config, and finally builds the channel from
 * the data provider. Its private constructor means instances come only through from().
 */
package family.kin.kin_app.usecase.notification

import android.content.Context

import com.google.gson.Gson

import family.kin.kin_app.chatsdk.datamodel.SendbirdPushNotificationMobileModel
import family.kin.kin_app.domain.notification.KinNotificationChannelMobileModel
import family.kin.kin_app.util.android.notificationwrapper.NotificationChannelWrapperBuilder
import family.kin.kin_app.util.android.notificationwrapper.NotificationCompatBuilderWrapper
import family.kin.kin_app.util.notifications.NotificationAndNotificationChannelDataProvider
import family.kin.kin_app.util.notifications.NotificationsConfig

interface KinNotificationChannelModelFactory {
    fun create(): KinNotificationChannelMobileModel
    class Sendbird private constructor(private val context: Context,
                                       private val model: SendbirdPushNotificationMobileModel,
                                       private val notificationCompatBuilderWrapper: NotificationCompatBuilderWrapper,
                                       private val notificationChannelWrapperBuilder: NotificationChannelWrapperBuilder,
                                       private val dataProvider: NotificationAndNotificationChannelDataProvider,
                                       private val notificationsConfig: NotificationsConfig,
                                       private val gson: Gson) : KinNotificationChannelModelFactory {
        override fun create(): KinNotificationChannelMobileModel {

            // The pending intent is built first because buildNotification takes it as an argument.
            val pendingIntentWrapper = PendingIntentWrapperFactory.Sendbird(context = context, gson = gson, model = model).create()
            val notification = notificationCompatBuilderWrapper.buildNotification(
                model,
                pendingIntentWrapper,
                notificationsConfig
            )

            val notificationChannelWrapper = notificationChannelWrapperBuilder.build(dataProvider)

            // Tag and id come from the data provider, not from the Sendbird model, so every
            // notification built with the same provider carries the same pair.
            return KinNotificationChannelMobileModel(
                dataProvider.tag,
                dataProvider.notificationId,
                notification,
                notificationChannelWrapper
            )
        }

        companion object {
            /**
             * The only way to create a Sendbird factory. It returns the interface type, so callers
             * depend only on create().
             */
            fun from(context: Context,
                     model: SendbirdPushNotificationMobileModel,
                     notificationCompatBuilderWrapper: NotificationCompatBuilderWrapper,
                     notificationChannelWrapperBuilder: NotificationChannelWrapperBuilder,
                     dataProvider: NotificationAndNotificationChannelDataProvider,
                     notificationsConfig: NotificationsConfig,
                     gson: Gson): KinNotificationChannelModelFactory =
                Sendbird(
                    context = context,
                    model = model,
                    notificationCompatBuilderWrapper = notificationCompatBuilderWrapper,
                    notificationChannelWrapperBuilder = notificationChannelWrapperBuilder,
                    dataProvider = dataProvider,
                    notificationsConfig = notificationsConfig,
                    gson = gson
                )
        }
    }
}
