/*
 * Provides a new NotificationsFragmentAdapterHelper on each request, with its one dependency
 * resolved from Koin.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.ui.notification.NotificationsFragmentAdapterHelper
import org.koin.dsl.module

val adapterHelpersModule = module {
    factory { NotificationsFragmentAdapterHelper(get()) }
}
