/*
 * Koin definition that builds a GetPostsHelper with the same two dependencies as GetPostUsecase:
 * PostRepository and UpdatePostStateMapper.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.data.repository.PostRepository
import family.kin.kin_app.usecase.post.UpdatePostStateMapper
import family.kin.kin_app.usecase.post.get.GetPostsHelper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetPostsHelperDefinition : Function2<Scope, DefinitionParameters, GetPostsHelper> {
  /**
   * Both dependencies are resolved from the scope on each call, and the definition parameters go
   * unread.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): GetPostsHelper =
      GetPostsHelper(scope.get<PostRepository>(), scope.get<UpdatePostStateMapper>())
}
