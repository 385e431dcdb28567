/*
 * Koin module that registers notification singletons: a channel factory, the system
 * NotificationManager taken from the Application, and a wrapper and config whose constructor
 * arguments Koin fills in with get().
 */
package family.kin.kin_app.di.module

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import family.kin.kin_app.util.android.notificationwrapper.NotificationManagerWrapper
import family.kin.kin_app.util.android.notificationwrapper.NotificationManagerWrapperImpl
import family.kin.kin_app.util.notifications.NotificationChannelFactory
import family.kin.kin_app.util.notifications.NotificationChannelFactoryImpl
import family.kin.kin_app.util.notifications.NotificationsConfig
import family.kin.kin_app.util.notifications.NotificationsConfigImpl
import org.koin.dsl.module

val notificationsModule = module {
    single<NotificationChannelFactory> { NotificationChannelFactoryImpl() }

    // The safe cast gives null instead of throwing when the service is missing or of another type,
    // so this binding can hold null.
    single { get<Application>().getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager }

    single<NotificationManagerWrapper> { NotificationManagerWrapperImpl(get()) }

    // get() supplies the registered singleton that matches the constructor's parameter type.
    single<NotificationsConfig> { NotificationsConfigImpl(get()) }
}
