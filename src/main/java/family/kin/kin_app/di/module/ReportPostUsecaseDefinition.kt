/*
 * Koin definition that builds a ReportPostUsecase from the PostRepository resolved in the given
 * scope.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.data.repository.PostRepository
import family.kin.kin_app.usecase.post.ReportPostUsecase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ReportPostUsecaseDefinition : Function2<Scope, DefinitionParameters, ReportPostUsecase> {
  /**
   * Nothing is taken from parameters, and resolution fails if the scope has no PostRepository
   * binding.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): ReportPostUsecase =
      ReportPostUsecase(scope.get<PostRepository>())
}
