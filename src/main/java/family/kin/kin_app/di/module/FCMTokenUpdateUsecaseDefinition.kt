/*
 * Supplies Koin with an FCMTokenUpdateUsecase by building the concrete FCMTokenUpdateUsecaseImpl.
 * Callers resolving this definition get the implementation behind the interface type.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.data.repository.LegacyRepository
import family.kin.kin_app.data.repository.TokenRepository
import family.kin.kin_app.usecase.FCMTokenUpdateUsecase
import family.kin.kin_app.usecase.FCMTokenUpdateUsecaseImpl
import family.kin.kin_app.usecase.chat.ChatRegisterFCMTokenUsecase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FCMTokenUpdateUsecaseDefinition : Function2<Scope, DefinitionParameters,
    FCMTokenUpdateUsecase> {
  /**
   * The three dependencies are passed by position: the legacy repository, then the token
   * repository, then the chat token-registration use case. Their order must match the Impl
   * constructor.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): FCMTokenUpdateUsecase =
      FCMTokenUpdateUsecaseImpl(scope.get<LegacyRepository>(null, null),
      scope.get<TokenRepository>(null, null), scope.get<ChatRegisterFCMTokenUsecase>(null, null))
}
