/*
 * Builds an IsCurrentUserAdminUsecase for Koin from the current-user-family usecase and the
 * current-user usecase, both resolved from the scope without qualifiers; the definition parameters
 * are ignored.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.usecase.IsCurrentUserAdminUsecase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object IsCurrentUserAdminUsecaseFactory :
    Function2<Scope, DefinitionParameters, IsCurrentUserAdminUsecase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): IsCurrentUserAdminUsecase =
        IsCurrentUserAdminUsecase(
            getCurrentUserFamilyUsecase = scope.get(),
            getCurrentUserUsecase = scope.get()
        )
}
