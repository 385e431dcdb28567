/*
 * Builds an UpdateCurrentFamilyUsecase for Koin, taking the app, a dispatchers provider and two
 * family-related use cases from the scope passed in.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.usecase.family.UpdateCurrentFamilyUsecase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UpdateCurrentFamilyUsecaseFactory : (Scope, DefinitionParameters) -> UpdateCurrentFamilyUsecase {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): UpdateCurrentFamilyUsecase {
        // Two of the arguments are use cases themselves, so their definitions have to be
        // registered in the scope before this one resolves.
        return UpdateCurrentFamilyUsecase(
            app = scope.get(),
            dispatchersProvider = scope.get(),
            getFamiliesUsecase = scope.get(),
            familyUsecase = scope.get(),
        )
    }
}
