/*
 * Constructs DeleteFutureMessageUsecase for Koin, resolving both constructor arguments from the
 * scope by their declared types.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.usecase.future.DeleteFutureMessageUsecase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DeleteFutureMessageUsecaseDefinition : Function2<Scope, DefinitionParameters, DeleteFutureMessageUsecase> {
  /**
   * Returns a new instance on every call, and parameters is never read.
   */
  override operator fun invoke(scope: Scope, parameters: DefinitionParameters): DeleteFutureMessageUsecase =
      DeleteFutureMessageUsecase(scope.get(), scope.get(), )
}
