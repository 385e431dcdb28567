/*
 * Builds a MarkFutureMessageAsReadUsecase by resolving its one dependency, the ChatRepository,
 * from the Koin scope given.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.data.repository.ChatRepository
import family.kin.kin_app.usecase.chat.MarkFutureMessageAsReadUsecase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MarkFutureMessageAsReadUsecaseFactory : Function2<Scope, DefinitionParameters, MarkFutureMessageAsReadUsecase> {
  /**
   * Returns a new use case per call, and scope.get throws if ChatRepository is not defined.
   */
  override fun invoke(
    scope: Scope,
    parameters: DefinitionParameters
  ): MarkFutureMessageAsReadUsecase = MarkFutureMessageAsReadUsecase(
    chatRepository = scope.get<ChatRepository>(),
  )
}
