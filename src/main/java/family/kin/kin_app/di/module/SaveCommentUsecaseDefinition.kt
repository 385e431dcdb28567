/*
 * Koin definition that builds SaveCommentUsecase with its single dependency resolved from the
 * scope.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.usecase.comment.SaveCommentUsecase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SaveCommentUsecaseDefinition : Function2<Scope, DefinitionParameters, SaveCommentUsecase> {
  /**
   * The parameters argument is never read.
   */
  override operator fun invoke(scope: Scope, parameters: DefinitionParameters): SaveCommentUsecase =
      SaveCommentUsecase(scope.get(), )
}
