/*
 * Builds an UpdateFamilyNameUsecase for Koin, taking all six dependencies from the scope passed
 * in: the app, the token use case, the family repository, the update helper, the dispatchers
 * provider and the error model factory.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.usecase.family.UpdateFamilyNameUsecase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UpdateFamilyNameUsecaseFactory : (Scope, DefinitionParameters) -> UpdateFamilyNameUsecase {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): UpdateFamilyNameUsecase {
        // The definition parameters are ignored, and each argument is matched by its declared
        // type, so every one of them must be registered in the scope.
        return UpdateFamilyNameUsecase(
            app = scope.get(),
            getTokenUsecase = scope.get(),
            familyRepository = scope.get(),
            familyUpdateHelper = scope.get(),
            dispatchersProvider = scope.get(),
            errorModelFactory = scope.get(),
        )
    }
}
