/*
 * Constructs a GetFirstPostByIdUsecase for Koin by resolving a PostRepository and an
 * UpdatePostStateMapper from the calling scope. Injection parameters are ignored.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.data.repository.PostRepository
import family.kin.kin_app.usecase.post.GetFirstPostByIdUsecase
import family.kin.kin_app.usecase.post.UpdatePostStateMapper

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetFirstPostByIdUsecaseDefinition : Function2<Scope, DefinitionParameters,
    GetFirstPostByIdUsecase> {
  /**
   * Arguments are positional, with the repository first and the mapper second, matching the use
   * case constructor.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): GetFirstPostByIdUsecase =
      GetFirstPostByIdUsecase(scope.get<PostRepository>(null, null),
      scope.get<UpdatePostStateMapper>(null, null))
}
