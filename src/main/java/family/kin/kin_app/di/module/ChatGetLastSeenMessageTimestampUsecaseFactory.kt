/*
 * Builds a ChatGetLastSeenMessageTimestampUsecase by resolving its one dependency, the
 * ChatRepository, from the Koin scope passed in.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.data.repository.ChatRepository
import family.kin.kin_app.usecase.chat.ChatGetLastSeenMessageTimestampUsecase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ChatGetLastSeenMessageTimestampUsecaseFactory : Function2<Scope, DefinitionParameters, ChatGetLastSeenMessageTimestampUsecase> {
  /**
   * Each call builds a new use case, and scope.get throws if the scope has no ChatRepository
   * definition.
   */
  override fun invoke(
    scope: Scope,
    parameters: DefinitionParameters
  ): ChatGetLastSeenMessageTimestampUsecase = ChatGetLastSeenMessageTimestampUsecase(
    chatRepository = scope.get<ChatRepository>(),
  )
}
