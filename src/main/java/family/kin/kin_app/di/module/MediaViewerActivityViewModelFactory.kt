/*
 * Creates a MediaViewerActivityViewModel for Koin. It combines the activity's InitDTO from the
 * first definition parameter with a SavedStateHandle, a dispatcher provider and an error mapper
 * resolved from the scope.
 */
package family.kin.kin_app.di.module

import androidx.lifecycle.SavedStateHandle
import family.kin.kin_app.error.ErrorMapper
import family.kin.kin_app.ui.mediaviewer.MediaViewerActivity
import family.kin.kin_app.ui.mediaviewer.MediaViewerActivityViewModel
import family.kin.kin_app.util.DispatchersProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MediaViewerActivityViewModelFactory :
    Function2<Scope, DefinitionParameters, MediaViewerActivityViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): MediaViewerActivityViewModel {
        // Callers must supply the InitDTO as the first parameter. With no parameters, component1
        // throws, and a value of another type fails at this assignment.
        val initDTO: MediaViewerActivity.InitDTO = parameters.component1()
        return MediaViewerActivityViewModel(
            savedStateHandle = scope.get(SavedStateHandle::class),
            dispatchersProvider = scope.get(DispatchersProvider::class),
            errorMapper = scope.get(ErrorMapper::class),
            initDTO = initDTO
        )
    }
}
