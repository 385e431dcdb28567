/*
 * Constructs a GetAndUpdateFCMTokenUsecase for Koin from an FCMTokenSource and an
 * FCMTokenUpdateUsecase. Both are resolved without a qualifier from the calling scope.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.usecase.FCMTokenUpdateUsecase
import family.kin.kin_app.usecase.googlesignin.FCMTokenSource
import family.kin.kin_app.usecase.googlesignin.GetAndUpdateFCMTokenUsecase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetAndUpdateFCMTokenUsecaseDefinition : Function2<Scope, DefinitionParameters,
    GetAndUpdateFCMTokenUsecase> {
  /**
   * Because this asks for the FCMTokenUpdateUsecase interface rather than the Impl, the scope
   * injects whichever implementation is bound to that type.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): GetAndUpdateFCMTokenUsecase =
      GetAndUpdateFCMTokenUsecase(scope.get<FCMTokenSource>(null, null),
      scope.get<FCMTokenUpdateUsecase>(null, null))
}
