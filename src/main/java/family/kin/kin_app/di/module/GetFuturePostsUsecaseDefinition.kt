/*
 * Builds GetFuturePostsUsecase for Koin, resolving its two constructor arguments from the scope
 * and ignoring any DefinitionParameters.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.usecase.future.post.GetFuturePostsUsecase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetFuturePostsUsecaseDefinition : Function2<Scope, DefinitionParameters, GetFuturePostsUsecase> {
  override operator fun invoke(scope: Scope, parameters: DefinitionParameters): GetFuturePostsUsecase =
      GetFuturePostsUsecase(scope.get(), scope.get(), )
}
