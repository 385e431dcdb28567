/*
 * Koin definition that builds a RemoveReactionFromPostUsecase from the PostRepository held by the
 * scope, wired the same way as AddReactionToPostUsecaseDefinition.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.data.repository.PostRepository
import family.kin.kin_app.usecase.post.RemoveReactionFromPostUsecase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RemoveReactionFromPostUsecaseDefinition : Function2<Scope, DefinitionParameters,
    RemoveReactionFromPostUsecase> {
  /**
   * Each call resolves PostRepository and constructs a new usecase, and parameters is not read.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): RemoveReactionFromPostUsecase =
      RemoveReactionFromPostUsecase(scope.get<PostRepository>())
}
