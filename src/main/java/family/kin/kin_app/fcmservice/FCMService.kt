/*
 * Handles Firebase Cloud Messaging callbacks for the app. A refreshed token is passed to a
 * token-update use case, and each incoming message is routed by whether its data map carries a
 * "_type" entry. Typed messages are turned into a local notification by a chain of four objects: a
 * pending-intent provider, a channel-data provider, NotificationBuilderImpl and
 * KinNotificationManager. Koin injects the collaborators lazily, on first access. Coroutine work
 * uses an instance scope that onCreate opens and onDestroy releases, so any launch relies on that
 * lifecycle order.
 */
package family.kin.kin_app.fcmservice

import android.app.NotificationManager
import android.content.Context

import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson

import family.kin.kin_app.extensions.className as kinClassName
import family.kin.kin_app.usecase.FCMTokenUpdateUsecase
import family.kin.kin_app.usecase.notification.HandlePushNotificationUsecase
import family.kin.kin_app.util.DispatchersProvider
import family.kin.kin_app.util.StringManager
import family.kin.kin_app.util.logInfo
import family.kin.kin_app.util.logWarn
import family.kin.kin_app.util.coroutinescope.InstanceScope
import family.kin.kin_app.util.coroutinescope.InstanceScopeImpl
import family.kin.kin_app.util.nonfatallogger.NonFatalLogger
import family.kin.kin_app.util.notifications.KinNotificationManager
import family.kin.kin_app.util.notifications.NotificationAndNotificationChannelDataProvider
import family.kin.kin_app.util.notifications.NotificationBuilderImpl
import family.kin.kin_app.util.notifications.NotificationChannelFactory
import family.kin.kin_app.util.notifications.NotificationDataMalformedException
import family.kin.kin_app.util.notifications.NotificationsConfig
import family.kin.kin_app.util.notifications.PendingIntentProviderForTypeNotifications

import kotlinx.coroutines.Dispatchers

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The InstanceScope behaviour is delegated to an InstanceScopeImpl built with Dispatchers.Main.
 */
class FCMService : FirebaseMessagingService(), KoinComponent, InstanceScope by InstanceScopeImpl(Dispatchers.Main) {
    private val handlePushNotificationUsecase: HandlePushNotificationUsecase by inject()
    private val notificationManager: NotificationManager by inject()
    private val notificationsConfig: NotificationsConfig by inject()
    private val notificationChannelFactory: NotificationChannelFactory by inject()
    private val fcmTokenUpdateUsecase: FCMTokenUpdateUsecase by inject()
    private val stringManager: StringManager by inject()
    private val dispatchersProvider: DispatchersProvider by inject()
    private val nonFatalLogger: NonFatalLogger by inject()
    private val gson: Gson by inject()

    override fun onCreate() {
        super.onCreate()
        logWarn("${kinClassName}FCMService scope created")
        // Android calls onCreate before delivering any token or message, so the scope exists
        // before either callback starts work.
        initScope()
    }

    override fun onNewToken(token: String) {
        logInfo("${kinClassName}onNewToken called", "FCMService")
        // The provider's io dispatcher is passed explicitly rather than relying on the scope's
        // Main default.
        invokeHandlingError(dispatchersProvider.io) {
            fcmTokenUpdateUsecase.updateFCMToken(token)
        }
    }

    /**
     * Messages carrying a "_type" data entry are turned into local notifications here;
     * all other messages are handed to [HandlePushNotificationUsecase].
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        logInfo("${kinClassName}onMessageReceive called", "FCMService")

        // Only the key's value is checked, so a "_type" entry whose value is null counts as
        // untyped and goes to the use case.
        fun isPushNotificationWithType(message: RemoteMessage): Boolean =
            message.data["_type"] != null

        // This check runs before either branch, so when it fails neither typed nor untyped
        // messages are processed.
        if (!isNotificationManagerAvailable(notificationManager)) return

        if (isPushNotificationWithType(remoteMessage)) {
            // Failures while building or posting, including NotificationDataMalformedException,
            // are caught here and reported as non-fatal, so a bad payload does not escape the
            // callback.
            try {
                processTypeNotification(
                    notificationManager,
                    remoteMessage.data,
                    remoteMessage.notification
                )
            } catch (e: Exception) {
                e.printStackTrace()
                nonFatalLogger.log(e)
            }
        } else {
            invokeHandlingError {
                // The service is passed as the context, along with the raw data map.
                handlePushNotificationUsecase(this@FCMService, remoteMessage.data)
            }
        }
    }

    @Throws(NotificationDataMalformedException::class)
    private fun processTypeNotification(
        notificationManager: NotificationManager,
        data: Map<String, Any?>,
        notification: RemoteMessage.Notification?
    ) {
        // A non-String "_type" ends processing silently, and so does a message without a
        // notification block. For example, data {"_type": "x"} with no notification payload posts
        // nothing.
        val type = data["_type"] as? String ?: return
        notification ?: return

        // The same channel-data provider feeds both the builder's channel id and
        // KinNotificationManager, so the posted notification and its channel agree.
        PendingIntentProviderForTypeNotifications(
            this,
            type,
            data,
            gson
        ).let { pendingIntentProvider ->
            // Create notification data provider
            NotificationAndNotificationChannelDataProvider
                .fromPushNotificationDataType(
                    stringManager,
                    type
                ).let { notificationAndNotificationChannelDataProvider ->

                    NotificationBuilderImpl(
                        NotificationCompat.Builder(
                            this@FCMService,
                            notificationAndNotificationChannelDataProvider.channelId,
                        ), notificationsConfig,
                        notification = notification,
                        pendingIntentProviderForTypeNotifications = pendingIntentProvider
                    ).let { notificationBuilderImpl ->
                        KinNotificationManager(
                            notificationManager = notificationManager,
                            notificationAndNotificationChannelDataProvider = notificationAndNotificationChannelDataProvider,
                            notificationBuilder = notificationBuilderImpl,
                            notificationChannelFactory = notificationChannelFactory
                        ).processPushNotification()
                    }
                }

        }

    }

    private fun isNotificationManagerAvailable(notificationManager: NotificationManager?): Boolean {
        // If the manager is null, requireNotNull throws IllegalArgumentException, which is caught
        // here. A fixed "NotificationManager is null" message is then logged, and false tells the
        // caller to drop the message.
        return try {
            requireNotNull(notificationManager)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            nonFatalLogger.log(
                Throwable(
                    "NotificationManager is null"
                )
            )
            false
        }
    }
    
    override fun onDestroy() {
        super.onDestroy()
        logWarn("${kinClassName}FCMService scope destroyed")
        // Releases the scope opened in onCreate once the service's own teardown has run.
        destroyScope()
    }
}
