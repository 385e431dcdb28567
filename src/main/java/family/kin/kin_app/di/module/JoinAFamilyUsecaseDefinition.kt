/*
 * Builds a JoinAFamilyUsecase for Koin from three dependencies, each resolved from the calling
 * scope by its constructor parameter type.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.usecase.family.JoinAFamilyUsecase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/** Koin definition building [JoinAFamilyUsecase]. */
internal object JoinAFamilyUsecaseDefinition : (Scope, DefinitionParameters) -> JoinAFamilyUsecase {
  /**
   * The definition parameters are ignored; a missing definition makes Koin's get throw.
   */
  override operator fun invoke(scope: Scope, parameters: DefinitionParameters): JoinAFamilyUsecase =
    JoinAFamilyUsecase(scope.get(), scope.get(), scope.get())
}
