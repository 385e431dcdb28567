/*
 * Koin definition that creates the families cleaner nested in the save-user use case, using its
 * Impl with a single dependency resolved from the scope.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.usecase.SaveUserUsecase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FamiliesCleanerDefinition : (Scope, DefinitionParameters) -> SaveUserUsecase.FamiliesCleaner {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SaveUserUsecase.FamiliesCleaner {
        // Backed by the FamilyRepository from the scope
        return SaveUserUsecase.FamiliesCleaner.Impl(
            scope.get()
        )
    }
}
