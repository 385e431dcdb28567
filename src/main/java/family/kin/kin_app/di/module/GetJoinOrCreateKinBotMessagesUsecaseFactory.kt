/*
 * Builds a GetJoinOrCreateKinBotMessagesUsecase whose one dependency, a StringManager, is resolved
 * from the given Koin scope.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.usecase.GetJoinOrCreateKinBotMessagesUsecase
import family.kin.kin_app.util.StringManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetJoinOrCreateKinBotMessagesUsecaseFactory :
    Function2<Scope, DefinitionParameters, GetJoinOrCreateKinBotMessagesUsecase> {
  /**
   * Every call constructs a new use case, and scope.get throws if no StringManager is available.
   */
  override fun invoke(
    scope: Scope,
    parameters: DefinitionParameters
  ): GetJoinOrCreateKinBotMessagesUsecase = GetJoinOrCreateKinBotMessagesUsecase(
    stringManager = scope.get<StringManager>(),
  )
}
