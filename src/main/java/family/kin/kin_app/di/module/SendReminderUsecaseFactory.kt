package family.kin.kin_app.di.module

import family.kin.kin_app.usecase.SendReminderUsecase

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Provides SendReminderUsecase to Koin, wired to the user repository from the scope.
 */
internal object SendReminderUsecaseFactory : Function2<Scope, DefinitionParameters, SendReminderUsecase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SendReminderUsecase {
        // The repository lookup throws if Koin has no definition for its type.
        return SendReminderUsecase(
            userRepository = scope.get(),
        )
    }
}
