/*
 * Koin factory function that constructs DeleteCommentUsecase, pulling its single dependency from
 * the given scope.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.usecase.comment.DeleteCommentUsecase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DeleteCommentUsecaseDefinition : Function2<Scope, DefinitionParameters, DeleteCommentUsecase> {
  /**
   * The caller's DefinitionParameters go unused.
   */
  override operator fun invoke(scope: Scope, parameters: DefinitionParameters): DeleteCommentUsecase =
      DeleteCommentUsecase(scope.get(), )
}
