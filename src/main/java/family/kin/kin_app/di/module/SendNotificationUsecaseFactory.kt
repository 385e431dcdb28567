/*
 * Builds a SendNotificationUsecase for Koin, taking its notification manager wrapper and non-fatal
 * logger from the scope passed in.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.usecase.notification.SendNotificationUsecase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SendNotificationUsecaseFactory : (Scope, DefinitionParameters) -> SendNotificationUsecase {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SendNotificationUsecase {
        // Each scope.get() resolves one argument by its declared type, and the definition
        // parameters are not used.
        return SendNotificationUsecase(
            notificationManagerWrapper = scope.get(),
            nonFatalLogger = scope.get(),
        )
    }
}
