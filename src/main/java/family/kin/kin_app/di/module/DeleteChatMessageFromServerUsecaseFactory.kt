/*
 * Builds a DeleteChatMessageFromServerUsecase by resolving its one dependency, the ChatRepository,
 * from the Koin scope it receives.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.data.repository.ChatRepository
import family.kin.kin_app.usecase.chat.DeleteChatMessageFromServerUsecase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DeleteChatMessageFromServerUsecaseFactory : Function2<Scope, DefinitionParameters, DeleteChatMessageFromServerUsecase> {
  /**
   * A new use case is returned on every call, and the lookup throws if no ChatRepository is
   * defined.
   */
  override fun invoke(
    scope: Scope,
    parameters: DefinitionParameters
  ): DeleteChatMessageFromServerUsecase = DeleteChatMessageFromServerUsecase(
    chatRepository = scope.get<ChatRepository>(),
  )
}
