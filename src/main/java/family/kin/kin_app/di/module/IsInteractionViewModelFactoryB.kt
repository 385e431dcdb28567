/*
 * Builds an IsInteractionWithFamilyAvailableViewModel for Koin from four dependencies looked up by
 * type in the scope it is given. The definition parameters are accepted only to match the factory
 * signature and are never read.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.error.ErrorMapper
import family.kin.kin_app.ui.common.IsInteractionWithFamilyAvailableViewModel
import family.kin.kin_app.usecase.family.IsInteractionWithFamilyAvailableUsecase
import family.kin.kin_app.util.DispatchersProvider
import family.kin.kin_app.util.StringManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object IsInteractionViewModelFactoryB : (Scope, DefinitionParameters) -> IsInteractionWithFamilyAvailableViewModel {
    override fun invoke(scope: Scope, params: DefinitionParameters): IsInteractionWithFamilyAvailableViewModel {
        // Arguments are positional, so the four lookups must stay in constructor order. Each
        // unqualified get throws if the scope has no matching definition.
        return IsInteractionWithFamilyAvailableViewModel(
            scope.get<DispatchersProvider>(),
            scope.get<IsInteractionWithFamilyAvailableUsecase>(),
            scope.get<StringManager>(),
            scope.get<ErrorMapper>()
        )
    }
}
