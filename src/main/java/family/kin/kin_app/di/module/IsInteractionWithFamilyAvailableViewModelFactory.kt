/*
 * Builds an IsInteractionWithFamilyAvailableViewModel for Koin by pulling its four collaborators
 * from the given scope; the object is itself a (Scope, DefinitionParameters) function, the shape
 * of a Koin definition lambda.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.error.ErrorMapper
import family.kin.kin_app.ui.common.IsInteractionWithFamilyAvailableViewModel
import family.kin.kin_app.usecase.family.IsInteractionWithFamilyAvailableUsecase
import family.kin.kin_app.util.DispatchersProvider
import family.kin.kin_app.util.StringManager

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object IsInteractionWithFamilyAvailableViewModelFactory : (Scope, DefinitionParameters) -> IsInteractionWithFamilyAvailableViewModel {
    override fun invoke(scope: Scope, dps: DefinitionParameters): IsInteractionWithFamilyAvailableViewModel {
        // Arguments are positional, so these get calls must follow the constructor's parameter
        // order; Koin throws at creation if a type has no definition in the scope.
        return IsInteractionWithFamilyAvailableViewModel(
            scope.get<DispatchersProvider>(),
            scope.get<IsInteractionWithFamilyAvailableUsecase>(),
            scope.get<StringManager>(),
            scope.get<ErrorMapper>()
        )
    }
}
