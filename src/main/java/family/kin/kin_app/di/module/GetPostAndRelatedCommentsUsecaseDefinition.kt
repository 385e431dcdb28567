/*
 * Constructs a GetPostAndRelatedCommentsUsecase for Koin by combining other use cases rather than
 * repositories. It uses the use cases for reading and saving posts and comments, plus the
 * post-state mapper.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.usecase.comment.CommentUsecase
import family.kin.kin_app.usecase.comment.SaveCommentUsecase
import family.kin.kin_app.usecase.post.GetPostAndRelatedCommentsUsecase
import family.kin.kin_app.usecase.post.GetPostUsecase
import family.kin.kin_app.usecase.post.SavePostUsecase
import family.kin.kin_app.usecase.post.UpdatePostStateMapper

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetPostAndRelatedCommentsUsecaseDefinition : Function2<Scope, DefinitionParameters,
    GetPostAndRelatedCommentsUsecase> {
  /**
   * Five dependencies are resolved in constructor order. If any of them has no unqualified binding
   * in the scope, Koin resolution fails and this use case is not built.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): GetPostAndRelatedCommentsUsecase =
      GetPostAndRelatedCommentsUsecase(scope.get<GetPostUsecase>(null, null),
      scope.get<CommentUsecase>(null, null), scope.get<SavePostUsecase>(null, null),
      scope.get<SaveCommentUsecase>(null, null), scope.get<UpdatePostStateMapper>(null, null))
}
