/*
 * Builds a GetCurrentFamilyUuidUsecase for Koin from a dispatchers provider and the
 * current-user-family usecase, both resolved from the scope without qualifiers; the definition
 * parameters are ignored.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.usecase.family.GetCurrentFamilyUuidUsecase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetCurrentFamilyUuidUsecaseFactory : Function2<Scope, DefinitionParameters, GetCurrentFamilyUuidUsecase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetCurrentFamilyUuidUsecase = GetCurrentFamilyUuidUsecase(
        dispatchersProvider = scope.get(),
        getCurrentUserFamilyUsecase = scope.get()
    )
}
