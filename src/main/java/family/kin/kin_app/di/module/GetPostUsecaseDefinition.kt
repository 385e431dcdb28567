/*
 * Koin definition that builds a GetPostUsecase from the PostRepository and UpdatePostStateMapper
 * held by the scope.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.data.repository.PostRepository
import family.kin.kin_app.usecase.post.GetPostUsecase
import family.kin.kin_app.usecase.post.UpdatePostStateMapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetPostUsecaseDefinition : Function2<Scope, DefinitionParameters, GetPostUsecase> {
  /**
   * The mapper is requested by its interface type, so whatever the scope binds to
   * UpdatePostStateMapper is what gets injected, such as the UpdatePostStateMapperImpl built
   * below.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): GetPostUsecase =
      GetPostUsecase(scope.get<PostRepository>(), scope.get<UpdatePostStateMapper>())
}
