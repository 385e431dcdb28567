/*
 * Constructs GetFutureMessagesFiltersBannersModelUsecase for Koin, and as a Function2 of scope and
 * parameters it can serve directly as a definition.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.usecase.future.GetFutureMessagesFiltersBannersModelUsecase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetFutureMessagesFiltersBannersModelUsecaseDefinition :
    Function2<Scope, DefinitionParameters, GetFutureMessagesFiltersBannersModelUsecase> {
  /**
   * Its four dependencies come from the scope, and parameters is ignored.
   */
  override operator fun invoke(scope: Scope, parameters: DefinitionParameters):
      GetFutureMessagesFiltersBannersModelUsecase = GetFutureMessagesFiltersBannersModelUsecase(scope.get(),
      scope.get(), scope.get(), scope.get(), )
}
