/*
 * Builds a GetFamiliesUsecase for Koin, passing it the FamilyRepository resolved by type from the
 * scope.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.data.repository.FamilyRepository
import family.kin.kin_app.usecase.family.GetFamiliesUsecase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetFamiliesUsecaseDefinition : (Scope, DefinitionParameters) -> GetFamiliesUsecase {
    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): GetFamiliesUsecase = GetFamiliesUsecase(
        familyRepository = scope.get(FamilyRepository::class),
    )
}
