/*
 * Builds a GetCurrentUserFamilyUsecase for Koin from a dispatchers provider and a family usecase,
 * both resolved from the scope without qualifiers; the definition parameters are ignored.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.usecase.family.GetCurrentUserFamilyUsecase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetCurrentUserFamilyUsecaseFactory :
    Function2<Scope, DefinitionParameters, GetCurrentUserFamilyUsecase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetCurrentUserFamilyUsecase =
        GetCurrentUserFamilyUsecase(
            dispatchersProvider = scope.get(),
            familyUsecase = scope.get()
        )
}
