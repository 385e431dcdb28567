/*
 * Builds a HandlePushNotificationUsecase for Koin, taking the Sendbird push handler, a non-fatal
 * logger and a string manager from the scope passed in.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.usecase.notification.HandlePushNotificationUsecase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object HandlePushNotificationUsecaseFactory : (Scope, DefinitionParameters) -> HandlePushNotificationUsecase {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): HandlePushNotificationUsecase {
        // The Sendbird handler is itself a use case, so its own definition has to be registered in
        // the scope for this lookup to succeed.
        return HandlePushNotificationUsecase(
            handleSendbirdPushNotificationUsecase = scope.get(),
            nonFatalLogger = scope.get(),
            stringManager = scope.get(),
        )
    }
}
