/*
 * Constructs an UpdateUserDobUsecase for Koin from a GetTokenUsecase and a UserRepository resolved
 * from the calling scope. Unlike the profile-image definitions, it takes no GetCurrentUserUsecase.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.data.repository.UserRepository
import family.kin.kin_app.usecase.token.GetTokenUsecase
import family.kin.kin_app.usecase.user.UpdateUserDobUsecase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UpdateUserDobUsecaseDefinition : Function2<Scope, DefinitionParameters, UpdateUserDobUsecase> {
  override fun invoke(scope: Scope, parameters: DefinitionParameters): UpdateUserDobUsecase =
      UpdateUserDobUsecase(scope.get<GetTokenUsecase>(null, null), scope.get<UserRepository>(null, null))
}
