/*
 * Builds a ValidateOnboardingPurchaseUsecase for Koin from two dependencies, each resolved from
 * the calling scope by its constructor parameter type.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.usecase.inapppurchases.ValidateOnboardingPurchaseUsecase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/** Koin definition building [ValidateOnboardingPurchaseUsecase]. */
internal object ValidateOnboardingPurchaseUsecaseDefinition : (Scope, DefinitionParameters) ->
ValidateOnboardingPurchaseUsecase {
  /**
   * The definition parameters are ignored, and Koin's get throws if either type has no definition.
   */
  override operator fun invoke(scope: Scope, parameters: DefinitionParameters): ValidateOnboardingPurchaseUsecase =
    ValidateOnboardingPurchaseUsecase(scope.get(), scope.get())
}
