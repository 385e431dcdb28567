/*
 * Builds a SaveUserUsecase for Koin from a user repository and a families cleaner resolved in the
 * scope; the parameters are ignored.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.usecase.SaveUserUsecase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SaveUserUsecaseFactory : Function2<Scope, DefinitionParameters, SaveUserUsecase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SaveUserUsecase = SaveUserUsecase(
        userRepository = scope.get(),
        familiesCleaner = scope.get()
    )
}
