/*
 * Creates a FutureMessagesIncomingFragmentViewModel for Koin from scope definitions only: saved
 * state, a dispatcher provider, the current family's UUID lookup, the future message info use
 * case, a StringManager and a string to date-time converter.
 */
package family.kin.kin_app.di.module

import androidx.lifecycle.SavedStateHandle
import family.kin.kin_app.ui.futuremessages.incoming.FutureMessagesIncomingFragmentViewModel
import family.kin.kin_app.usecase.family.GetCurrentFamilyUuidUsecase
import family.kin.kin_app.usecase.future.GetFutureMessagesInfoUsecase
import family.kin.kin_app.util.DispatchersProvider
import family.kin.kin_app.util.StringManager
import family.kin.kin_app.util.StringToLocalDateTimeConverter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object FutureMessagesIncomingFragmentViewModelFactory :
    Function2<Scope, DefinitionParameters, FutureMessagesIncomingFragmentViewModel> {
    override fun invoke(
        scope: Scope,
        it: DefinitionParameters
    ): FutureMessagesIncomingFragmentViewModel {
        // The converter is fetched with a named qualifier, so Koin picks only the definition
        // registered under exactly that name. Dropping or changing the name would resolve some
        // other definition, or throw if none matches.
        return FutureMessagesIncomingFragmentViewModel(
            savedStateHandle = scope.get(SavedStateHandle::class),
            dispatchersProvider = scope.get(DispatchersProvider::class),
            getCurrentFamilyUuidUsecase = scope.get(GetCurrentFamilyUuidUsecase::class),
            getFutureMessagesInfoUsecase = scope.get(GetFutureMessagesInfoUsecase::class),
            stringManager = scope.get(StringManager::class),
            stringToLocalDateTimeConverter = scope.get(
                StringToLocalDateTimeConverter::class,
                named("string_to_local_datetime_utc")
            )
        )
    }
}
