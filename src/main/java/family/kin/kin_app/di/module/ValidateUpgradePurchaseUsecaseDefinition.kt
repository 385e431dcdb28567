/*
 * Builds a ValidateUpgradePurchaseUsecase for Koin from two dependencies, each resolved from the
 * calling scope by its constructor parameter type.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.usecase.inapppurchases.ValidateUpgradePurchaseUsecase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/** Koin definition building [ValidateUpgradePurchaseUsecase]. */
internal object ValidateUpgradePurchaseUsecaseDefinition : (Scope, DefinitionParameters) ->
ValidateUpgradePurchaseUsecase {
  /**
   * The definition parameters are ignored, and Koin's get throws if either type has no definition.
   */
  override operator fun invoke(scope: Scope, parameters: DefinitionParameters): ValidateUpgradePurchaseUsecase =
    ValidateUpgradePurchaseUsecase(scope.get(), scope.get())
}
