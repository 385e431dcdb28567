/*
 * Builds a SaveFamilyUsecase for Koin, taking its family repository from the scope passed in.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.usecase.family.SaveFamilyUsecase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SaveFamilyUsecaseFactory : (Scope, DefinitionParameters) -> SaveFamilyUsecase {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SaveFamilyUsecase {
        // Each call constructs a new use case, and the definition parameters play no part in it.
        return SaveFamilyUsecase(
            familyRepository = scope.get(),
        )
    }
}
