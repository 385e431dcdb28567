/*
 * Builds a SendbirdDisconnectUserUsecase by resolving its one dependency, the ChatRepository, from
 * the Koin scope given.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.data.repository.ChatRepository
import family.kin.kin_app.usecase.chat.SendbirdDisconnectUserUsecase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SendbirdDisconnectUserUsecaseFactory : Function2<Scope, DefinitionParameters, SendbirdDisconnectUserUsecase> {
  /**
   * Returns a new use case per call, and scope.get throws if ChatRepository is not defined.
   */
  override fun invoke(
    scope: Scope,
    parameters: DefinitionParameters
  ): SendbirdDisconnectUserUsecase = SendbirdDisconnectUserUsecase(
    chatRepository = scope.get<ChatRepository>(),
  )
}
