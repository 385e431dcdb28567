/*
 * Provides GetFutureMessagesInfoUsecase to Koin, taking its two constructor arguments from the
 * scope by type.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.usecase.future.GetFutureMessagesInfoUsecase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetFutureMessagesInfoUsecaseDefinition : Function2<Scope, DefinitionParameters, GetFutureMessagesInfoUsecase> {
  /**
   * Nothing from parameters is used.
   */
  override operator fun invoke(scope: Scope, parameters: DefinitionParameters): GetFutureMessagesInfoUsecase =
      GetFutureMessagesInfoUsecase(scope.get(), scope.get(), )
}
