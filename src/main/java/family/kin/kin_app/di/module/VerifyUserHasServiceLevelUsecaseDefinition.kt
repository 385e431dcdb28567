/*
 * Builds a VerifyUserHasServiceLevelUsecase for Koin from three dependencies, each resolved from
 * the calling scope by its constructor parameter type.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.usecase.inapppurchases.VerifyUserHasServiceLevelUsecase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/** Koin definition building [VerifyUserHasServiceLevelUsecase]. */
internal object VerifyUserHasServiceLevelUsecaseDefinition :
  (Scope, DefinitionParameters) -> VerifyUserHasServiceLevelUsecase {
  /**
   * The definition parameters are ignored; if two parameters share a type, both receive the
   * instance Koin resolves for it.
   */
  override operator fun invoke(scope: Scope, parameters: DefinitionParameters): VerifyUserHasServiceLevelUsecase =
    VerifyUserHasServiceLevelUsecase(scope.get(), scope.get(), scope.get())
}
