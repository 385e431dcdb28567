/*
 * Constructs GetOfflinePostsSortedDescendingByUpdatedAndWithLimit5Usecase for Koin. It takes the
 * same two scope-resolved dependencies as GetFirstPostByIdUsecaseDefinition: a PostRepository and
 * an UpdatePostStateMapper.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.data.repository.PostRepository
import family.kin.kin_app.usecase.post.GetOfflinePostsSortedDescendingByUpdatedAndWithLimit5Usecase
import family.kin.kin_app.usecase.post.UpdatePostStateMapper

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal
    object GetOfflinePostsSortedDescendingByUpdatedAndWithLimit5UsecaseDefinition :
    Function2<Scope, DefinitionParameters, GetOfflinePostsSortedDescendingByUpdatedAndWithLimit5Usecase>
    {
  override
      /**
       * Each call creates a new use case. In each lookup, the pair of nulls means no qualifier and
       * no parameters, and the definition parameters are never forwarded.
       */
      fun invoke(scope: Scope, parameters: DefinitionParameters): GetOfflinePostsSortedDescendingByUpdatedAndWithLimit5Usecase
      = GetOfflinePostsSortedDescendingByUpdatedAndWithLimit5Usecase(
      scope.get<PostRepository>(null, null), scope.get<UpdatePostStateMapper>(null,
      null))
}
