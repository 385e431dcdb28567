/*
 * Koin definition that builds a FileProfilePicUsecase, which takes the PostRepository rather than
 * a member repository.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.data.repository.PostRepository
import family.kin.kin_app.usecase.post.FileProfilePicUsecase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FileProfilePicUsecaseDefinition : Function2<Scope, DefinitionParameters, FileProfilePicUsecase> {
  /**
   * Each call resolves PostRepository from the scope and wraps it in a new instance.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): FileProfilePicUsecase =
      FileProfilePicUsecase(scope.get<PostRepository>())
}
