/*
 * Builds a ChatUpdateLastSeenMessageTimestampUsecase by resolving its one dependency, the
 * ChatRepository, from the Koin scope passed in.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.data.repository.ChatRepository
import family.kin.kin_app.usecase.chat.ChatUpdateLastSeenMessageTimestampUsecase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ChatUpdateLastSeenMessageTimestampUsecaseFactory : Function2<Scope, DefinitionParameters, ChatUpdateLastSeenMessageTimestampUsecase> {
  /**
   * Each call builds a new instance, and scope.get throws when no ChatRepository definition can be
   * found in the scope.
   */
  override fun invoke(
    scope: Scope,
    parameters: DefinitionParameters
  ): ChatUpdateLastSeenMessageTimestampUsecase = ChatUpdateLastSeenMessageTimestampUsecase(
    chatRepository = scope.get<ChatRepository>(),
  )
}
