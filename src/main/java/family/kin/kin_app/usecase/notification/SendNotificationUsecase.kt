/*
 * Runs a notification factory and posts the model it produces. Any Exception thrown while parsing,
 * building or sending is printed and logged as non-fatal instead of being propagated to the
 * caller.
 */
package family.kin.kin_app.usecase.notification

import family.kin.kin_app.util.android.notificationwrapper.NotificationManagerWrapper
import family.kin.kin_app.util.nonfatallogger.NonFatalLogger

class SendNotificationUsecase(private val notificationManagerWrapper: NotificationManagerWrapper,
                              private val nonFatalLogger: NonFatalLogger) {
    suspend operator fun invoke(factory: suspend () -> KinNotificationChannelModelFactory) {
        try {
            val model = factory.invoke().create()

            notificationManagerWrapper.sendNotification(model)
        } catch(ex: Exception) {
            ex.printStackTrace()
            nonFatalLogger.log(ex)
        }

    }
}
