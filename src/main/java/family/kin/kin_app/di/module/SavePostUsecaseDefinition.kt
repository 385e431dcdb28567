/*
 * Koin definition that builds a SavePostUsecase from the PostRepository resolved in the given
 * scope.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.data.repository.PostRepository
import family.kin.kin_app.usecase.post.SavePostUsecase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SavePostUsecaseDefinition : Function2<Scope, DefinitionParameters, SavePostUsecase> {
  /**
   * Each call constructs a new usecase without consulting parameters.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): SavePostUsecase =
      SavePostUsecase(scope.get<PostRepository>())
}
