/*
 * Builds AuthWithGoogleUsecase by resolving its ten constructor arguments from the Koin scope,
 * with each scope.get() typed by the parameter it fills.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.usecase.googlesignin.AuthWithGoogleUsecase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AuthWithGoogleUsecaseDefinition : (Scope, DefinitionParameters) -> AuthWithGoogleUsecase {
    /**
     * Each argument type needs a binding in the graph, or resolution fails when the use case is
     * first requested.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = AuthWithGoogleUsecase(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get()
    )
}
