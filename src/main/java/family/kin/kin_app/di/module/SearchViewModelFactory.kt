/*
 * Builds a SearchViewModel from a given Koin scope. All five constructor dependencies are resolved
 * from that scope.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.ui.search.SearchViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SearchViewModelFactory : (Scope, DefinitionParameters) -> SearchViewModel {
    override fun invoke(viewModelScope: Scope, params: DefinitionParameters): SearchViewModel {
        // Each get takes its type from the named constructor parameter it fills.
        return SearchViewModel(
            dispatchersProvider = viewModelScope.get(),
            tokenRepository = viewModelScope.get(),
            repository = viewModelScope.get(),
            getCurrentUserUsecase = viewModelScope.get(),
            familyManager = viewModelScope.get()
        )
    }
}
