/*
 * Koin definition that builds EditFutureMessageInServerUsecase from two dependencies looked up in
 * the scope.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.usecase.future.EditFutureMessageInServerUsecase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object EditFutureMessageInServerUsecaseDefinition : Function2<Scope, DefinitionParameters, EditFutureMessageInServerUsecase> {
  /**
   * Both lookups are typed by the constructor's parameters, and DefinitionParameters are unused.
   */
  override operator fun invoke(scope: Scope, parameters: DefinitionParameters): EditFutureMessageInServerUsecase =
      EditFutureMessageInServerUsecase(scope.get(), scope.get(), )
}
