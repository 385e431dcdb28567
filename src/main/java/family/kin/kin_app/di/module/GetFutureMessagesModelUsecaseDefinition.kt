/*
 * Koin definition that instantiates GetFutureMessagesModelUsecase with two dependencies resolved
 * from the scope.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.usecase.future.GetFutureMessagesModelUsecase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetFutureMessagesModelUsecaseDefinition : Function2<Scope, DefinitionParameters, GetFutureMessagesModelUsecase> {
  /**
   * Each scope.get() call takes its type from the constructor parameter it fills.
   */
  override operator fun invoke(scope: Scope, parameters: DefinitionParameters): GetFutureMessagesModelUsecase =
      GetFutureMessagesModelUsecase(scope.get(), scope.get(), )
}
