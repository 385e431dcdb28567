/*
 * Creates DeleteRecipientFromFutureMessageUsecase for Koin, asking the scope for each of its two
 * dependencies in constructor order.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.usecase.future.DeleteRecipientFromFutureMessageUsecase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DeleteRecipientFromFutureMessageUsecaseDefinition : Function2<Scope, DefinitionParameters, DeleteRecipientFromFutureMessageUsecase> {
  /**
   * Resolution fails if the scope has no definition for either parameter type.
   */
  override operator fun invoke(scope: Scope, parameters: DefinitionParameters): DeleteRecipientFromFutureMessageUsecase
      = DeleteRecipientFromFutureMessageUsecase(scope.get(), scope.get(), )
}
