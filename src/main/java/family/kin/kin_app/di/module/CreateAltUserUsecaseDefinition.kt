/*
 * Constructs a CreateAltUserUsecase for Koin by resolving the unqualified UserRepository from the
 * requesting scope. Any parameters supplied at injection time are not used.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.data.repository.UserRepository
import family.kin.kin_app.usecase.CreateAltUserUsecase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CreateAltUserUsecaseDefinition : Function2<Scope, DefinitionParameters,
    CreateAltUserUsecase> {
  override fun invoke(scope: Scope, parameters: DefinitionParameters): CreateAltUserUsecase =
      CreateAltUserUsecase(scope.get<UserRepository>(null, null))
}
