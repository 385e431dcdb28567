/*
 * Builds a LogoutUsecase for Koin from nine scope-resolved dependencies, where only the third is
 * looked up by a named qualifier and the rest by type alone.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.usecase.logout.LogoutUsecase
import family.kin.kin_app.util.crypto.NewKeyStore

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/** Koin definition building [LogoutUsecase]. */
internal object LogoutUsecaseDefinition : (Scope, DefinitionParameters) -> LogoutUsecase {
  /**
   * The qualifier string must match the name the NewKeyStore was registered under exactly, or
   * resolution fails.
   */
  override operator fun invoke(scope: Scope, parameters: DefinitionParameters): LogoutUsecase =
    LogoutUsecase(
      scope.get(),
      scope.get(),
      scope.get<NewKeyStore>(named("NEW_KEY_STORE_IMPL_NAMED")),
      scope.get(),
      scope.get(),
      scope.get(),
      scope.get(),
      scope.get(),
      scope.get(),
    )
}
