/*
 * Creates SetFutureMessageToReadUsecase for Koin, resolving its three constructor arguments from
 * the scope in declaration order.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.usecase.future.SetFutureMessageToReadUsecase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SetFutureMessageToReadUsecaseDefinition : Function2<Scope, DefinitionParameters, SetFutureMessageToReadUsecase> {
  /**
   * Fails if any of the three types has no definition in the scope, and parameters is ignored.
   */
  override operator fun invoke(scope: Scope, parameters: DefinitionParameters): SetFutureMessageToReadUsecase =
      SetFutureMessageToReadUsecase(scope.get(), scope.get(), scope.get(), )
}
