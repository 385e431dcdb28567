/*
 * Builds an UpdateUserLastNameUsecase for Koin from four dependencies, each resolved from the
 * calling scope by its constructor parameter type.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.usecase.user.UpdateUserLastNameUsecase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/** Koin definition building [UpdateUserLastNameUsecase]. */
internal object UpdateUserLastNameUsecaseDefinition : (Scope, DefinitionParameters) -> UpdateUserLastNameUsecase {
  /**
   * The definition parameters are ignored; a missing definition makes Koin's get throw.
   */
  override operator fun invoke(scope: Scope, parameters: DefinitionParameters): UpdateUserLastNameUsecase =
    UpdateUserLastNameUsecase(scope.get(), scope.get(), scope.get(), scope.get())
}
