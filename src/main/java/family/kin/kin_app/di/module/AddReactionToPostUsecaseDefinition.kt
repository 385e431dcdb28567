/*
 * Koin definition that builds an AddReactionToPostUsecase from the PostRepository resolved in the
 * given scope.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.data.repository.PostRepository
import family.kin.kin_app.usecase.post.AddReactionToPostUsecase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AddReactionToPostUsecaseDefinition : Function2<Scope, DefinitionParameters,
    AddReactionToPostUsecase> {
  /**
   * Each call constructs a new instance, and nothing is read from parameters.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): AddReactionToPostUsecase =
      AddReactionToPostUsecase(scope.get<PostRepository>())
}
