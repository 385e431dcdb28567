/*
 * Constructs a RemoveProfileImageUsecase for Koin from GetTokenUsecase, GetCurrentUserUsecase and
 * UserRepository. Each is resolved without a qualifier from the calling scope.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.data.repository.UserRepository
import family.kin.kin_app.usecase.token.GetTokenUsecase
import family.kin.kin_app.usecase.user.GetCurrentUserUsecase
import family.kin.kin_app.usecase.user.RemoveProfileImageUsecase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RemoveProfileImageUsecaseDefinition : Function2<Scope, DefinitionParameters,
    RemoveProfileImageUsecase> {
  /**
   * The token and current-user use cases come before the repository here, so keep that order
   * aligned with the constructor.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): RemoveProfileImageUsecase =
      RemoveProfileImageUsecase(scope.get<GetTokenUsecase>(null, null),
      scope.get<GetCurrentUserUsecase>(null, null), scope.get<UserRepository>(null, null))
}
