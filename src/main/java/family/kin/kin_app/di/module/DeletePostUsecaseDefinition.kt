/*
 * Koin definition that builds a DeletePostUsecase around the PostRepository resolved from the
 * scope.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.data.repository.PostRepository
import family.kin.kin_app.usecase.post.DeletePostUsecase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DeletePostUsecaseDefinition : Function2<Scope, DefinitionParameters, DeletePostUsecase> {
  /**
   * Nothing is taken from parameters, and resolution throws if the scope has no PostRepository.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): DeletePostUsecase =
      DeletePostUsecase(scope.get<PostRepository>())
}
