/*
 * Constructs a FamilyUsecase for Koin from the unqualified FamilyRepository in the requesting
 * scope. The definition parameters play no part.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.data.repository.FamilyRepository
import family.kin.kin_app.usecase.family.FamilyUsecase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FamilyUsecaseDefinition : Function2<Scope, DefinitionParameters, FamilyUsecase> {
  override fun invoke(scope: Scope, parameters: DefinitionParameters): FamilyUsecase =
      FamilyUsecase(scope.get<FamilyRepository>(null, null))
}
