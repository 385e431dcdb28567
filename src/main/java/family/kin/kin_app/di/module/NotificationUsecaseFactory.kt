/*
 * Builds a NotificationUsecase for Koin around a single notification repository resolved from the
 * scope; the definition parameters are ignored.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.usecase.NotificationUsecase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object NotificationUsecaseFactory : Function2<Scope, DefinitionParameters, NotificationUsecase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): NotificationUsecase = NotificationUsecase(
        notificationRepository = scope.get(),
    )
}
