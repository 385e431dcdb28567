/*
 * Builds a GetLandingVersioningTextUsecase for Koin from three dependencies, each resolved from
 * the calling scope by its constructor parameter type.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.usecase.landing.GetLandingVersioningTextUsecase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/** Koin definition building [GetLandingVersioningTextUsecase]. */
internal object GetLandingVersioningTextUsecaseDefinition : (Scope, DefinitionParameters) ->
GetLandingVersioningTextUsecase {
  /**
   * The definition parameters are ignored; if two parameters share a type, both receive the
   * instance Koin resolves for it.
   */
  override operator fun invoke(scope: Scope, parameters: DefinitionParameters): GetLandingVersioningTextUsecase =
    GetLandingVersioningTextUsecase(scope.get(), scope.get(), scope.get())
}
