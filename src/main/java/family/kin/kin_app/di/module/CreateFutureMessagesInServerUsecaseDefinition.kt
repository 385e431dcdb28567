/*
 * Builds a CreateFutureMessagesInServerUsecase for Koin by resolving its three constructor
 * arguments from the scope.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.usecase.future.CreateFutureMessagesInServerUsecase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CreateFutureMessagesInServerUsecaseDefinition : Function2<Scope, DefinitionParameters, CreateFutureMessagesInServerUsecase> {
  /**
   * Each scope.get() infers its type from the constructor parameter it fills, and parameters is
   * ignored.
   */
  override operator fun invoke(scope: Scope, parameters: DefinitionParameters): CreateFutureMessagesInServerUsecase =
      CreateFutureMessagesInServerUsecase(scope.get(), scope.get(), scope.get(), )
}
