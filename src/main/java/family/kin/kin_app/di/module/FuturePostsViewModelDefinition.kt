/*
 * Adds a Koin view model definition for FuturePostsFragmentViewModel to the given scope. All
 * thirteen constructor arguments are resolved with get(), so each one needs a matching definition
 * reachable from that scope.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.ui.futurearea.futureposts.FuturePostsFragmentViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.ScopeDSL

/**
 * Implementing the function type lets a module call this object directly on a ScopeDSL.
 */
internal object FuturePostsViewModelDefinition : (ScopeDSL) -> Unit {
    override fun invoke(scopeDSL: ScopeDSL) {
        scopeDSL.viewModel {
            FuturePostsFragmentViewModel(
                savedStateHandle = get(),
                dispatchersProvider = get(),
                getCurrentUserUsecase = get(),
                familyUsecase = get(),
                getFuturePostsUsecase = get(),
                deleteFuturePostUsecase = get(),
                isCurrentUserAdminUsecase = get(),
                mediaImageLoader = get(),
                getPostUsecase = get(),
                stringManager = get(),
                errorMapper = get(),
                uuidGenerator = get(),
                nonFatalLogger = get(),
            )
        }
    }
}
