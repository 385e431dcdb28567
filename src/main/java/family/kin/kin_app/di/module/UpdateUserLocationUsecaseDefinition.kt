/*
 * Constructs an UpdateUserLocationUsecase for Koin from four scope-resolved dependencies: the
 * token and current-user use cases, an AddressValidator, and the UserRepository.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.data.repository.UserRepository
import family.kin.kin_app.domain.validation.userdata.AddressValidator
import family.kin.kin_app.usecase.token.GetTokenUsecase
import family.kin.kin_app.usecase.user.GetCurrentUserUsecase
import family.kin.kin_app.usecase.user.UpdateUserLocationUsecase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UpdateUserLocationUsecaseDefinition : Function2<Scope, DefinitionParameters,
    UpdateUserLocationUsecase> {
  /**
   * AddressValidator is third, between the current-user use case and the repository. All four
   * lookups use no qualifier, and the definition parameters are ignored.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): UpdateUserLocationUsecase =
      UpdateUserLocationUsecase(scope.get<GetTokenUsecase>(null, null),
      scope.get<GetCurrentUserUsecase>(null, null), scope.get<AddressValidator>(null, null),
      scope.get<UserRepository>(null, null))
}
