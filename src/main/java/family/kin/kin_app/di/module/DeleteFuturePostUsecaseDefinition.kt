/*
 * Supplies DeleteFuturePostUsecase to Koin as a two-argument function, filling its one constructor
 * argument from the scope.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.usecase.future.post.DeleteFuturePostUsecase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DeleteFuturePostUsecaseDefinition : Function2<Scope, DefinitionParameters, DeleteFuturePostUsecase> {
  /**
   * Passed parameters are ignored.
   */
  override operator fun invoke(scope: Scope, parameters: DefinitionParameters): DeleteFuturePostUsecase =
      DeleteFuturePostUsecase(scope.get(), )
}
