/*
 * Builds a ValidatePurchaseUsecase for Koin from two dependencies, each resolved from the calling
 * scope by its constructor parameter type.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.usecase.inapppurchases.ValidatePurchaseUsecase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/** Koin definition building [ValidatePurchaseUsecase]. */
internal object ValidatePurchaseUsecaseDefinition : (Scope, DefinitionParameters) -> ValidatePurchaseUsecase {
  /**
   * The definition parameters are ignored; a missing definition makes Koin's get throw.
   */
  override operator fun invoke(scope: Scope, parameters: DefinitionParameters): ValidatePurchaseUsecase =
    ValidatePurchaseUsecase(scope.get(), scope.get())
}
