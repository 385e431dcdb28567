/*
 * Builds a DeleteChatMessagesFromLocalDbUsecase by resolving its one dependency, the
 * ChatRepository, from the Koin scope it receives.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.data.repository.ChatRepository
import family.kin.kin_app.usecase.chat.DeleteChatMessagesFromLocalDbUsecase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DeleteChatMessagesFromLocalDbUsecaseFactory : Function2<Scope, DefinitionParameters, DeleteChatMessagesFromLocalDbUsecase> {
  /**
   * A new use case is returned on every call, and the lookup throws if no ChatRepository is
   * defined.
   */
  override fun invoke(
    scope: Scope,
    parameters: DefinitionParameters
  ): DeleteChatMessagesFromLocalDbUsecase = DeleteChatMessagesFromLocalDbUsecase(
    chatRepository = scope.get<ChatRepository>(),
  )
}
