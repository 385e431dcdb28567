/*
 * Builds a GetSpaceCurrentUniqueCodeUsecase for Koin, taking its family repository from the scope
 * passed in.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.usecase.family.invitecode.GetSpaceCurrentUniqueCodeUsecase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetSpaceCurrentUniqueCodeUsecaseFactory : (Scope, DefinitionParameters) -> GetSpaceCurrentUniqueCodeUsecase {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetSpaceCurrentUniqueCodeUsecase {
        // The definition parameters are ignored, so callers cannot supply a different repository
        // when asking for this use case.
        return GetSpaceCurrentUniqueCodeUsecase(
            familyRepository = scope.get(),
        )
    }
}
