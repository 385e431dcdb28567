/*
 * Creates a FutureMessageFunctionalityViewModel for Koin from an optional InitDTO, passed as the
 * first definition parameter, and from services in the scope, including the SavedStateHandle and
 * the Application.
 */
package family.kin.kin_app.di.module

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import family.kin.kin_app.error.ErrorMapper
import family.kin.kin_app.ui.futurearea.functionality.message.FutureMessageFunctionalityFragment
import family.kin.kin_app.ui.futurearea.functionality.message.FutureMessageFunctionalityViewModel
import family.kin.kin_app.usecase.FileUploadUsecase
import family.kin.kin_app.usecase.future.CreateFutureMessagesInServerUsecase
import family.kin.kin_app.usecase.future.EditFutureMessageInServerUsecase
import family.kin.kin_app.util.DispatchersProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FutureMessageFunctionalityViewModelFactory :
    Function2<Scope, DefinitionParameters, FutureMessageFunctionalityViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): FutureMessageFunctionalityViewModel {
        // The type is nullable, so the caller may pass null as the first parameter. A first
        // parameter must still be present, or component1 throws.
        val initDTO: FutureMessageFunctionalityFragment.InitDTO? = parameters.component1()
        // Only scheduledFutureMessageUiModel is taken from the InitDTO, and a null InitDTO makes
        // it null. The DataContainer is built here with fixed starting values instead of being
        // resolved, so each view model gets its own instance.
        return FutureMessageFunctionalityViewModel(
            savedStateHandle = scope.get(SavedStateHandle::class),
            app = scope.get(Application::class),
            dispatchersProvider = scope.get(DispatchersProvider::class),
            createFutureMessagesInServerUsecase = scope.get(CreateFutureMessagesInServerUsecase::class),
            editFutureMessageInServerUsecase = scope.get(EditFutureMessageInServerUsecase::class),
            errorMapper = scope.get(ErrorMapper::class),
            initialEditionModel = initDTO?.scheduledFutureMessageUiModel,
            fileUploadUsecase = scope.get(FileUploadUsecase::class),
            dataContainer = FutureMessageFunctionalityViewModel.DataContainer(null, null, "", "", true)
        )
    }
}
