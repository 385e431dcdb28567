/*
 * Builds GetFutureMessageMessagesUsecase for Koin, resolving all five constructor arguments from
 * the scope.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.usecase.future.GetFutureMessageMessagesUsecase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetFutureMessageMessagesUsecaseDefinition : Function2<Scope, DefinitionParameters, GetFutureMessageMessagesUsecase> {
  /**
   * Every argument needs a definition reachable from this scope, or construction fails, and
   * parameters is not consulted.
   */
  override operator fun invoke(scope: Scope, parameters: DefinitionParameters): GetFutureMessageMessagesUsecase =
      GetFutureMessageMessagesUsecase(scope.get(), scope.get(), scope.get(),
      scope.get(), scope.get(), )
}
