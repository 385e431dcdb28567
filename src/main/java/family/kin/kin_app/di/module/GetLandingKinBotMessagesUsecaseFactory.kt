/*
 * Builds a GetLandingKinBotMessagesUsecase whose one dependency, a StringManager, is resolved from
 * the given Koin scope.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.usecase.onboarding.GetLandingKinBotMessagesUsecase
import family.kin.kin_app.util.StringManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetLandingKinBotMessagesUsecaseFactory :
    Function2<Scope, DefinitionParameters, GetLandingKinBotMessagesUsecase> {
  /**
   * Every call constructs a new use case, and scope.get throws without a StringManager.
   */
  override fun invoke(
    scope: Scope,
    parameters: DefinitionParameters
  ): GetLandingKinBotMessagesUsecase = GetLandingKinBotMessagesUsecase(
    stringManager = scope.get<StringManager>(),
  )
}
