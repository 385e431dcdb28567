/*
 * Koin definition that builds a CreateFamilyForUserUsecase from the UserRepository resolved in the
 * given scope.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.data.repository.UserRepository
import family.kin.kin_app.usecase.family.CreateFamilyForUserUsecase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CreateFamilyForUserUsecaseDefinition : Function2<Scope, DefinitionParameters,
    CreateFamilyForUserUsecase> {
  /**
   * The usecase needs only UserRepository, so resolution fails here if the scope cannot provide
   * one.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): CreateFamilyForUserUsecase =
      CreateFamilyForUserUsecase(scope.get<UserRepository>())
}
