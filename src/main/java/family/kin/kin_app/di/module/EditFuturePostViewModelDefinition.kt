/*
 * Registers the edit-future-post view model in a Koin scope. The caller must pass an InitDTO. Its
 * post id, body, selected members, media and scheduled time are copied into the DataContainer
 * given as dataFromBundle. Unlike the standard edit definition, this one also resolves a
 * FamilyManager.
 */
package family.kin.kin_app.di.module

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import family.kin.kin_app.error.ErrorMapper
import family.kin.kin_app.ui.post.EditFuturePostFunctionalityFragment
import family.kin.kin_app.ui.post.EditFuturePostFunctionalityFragmentViewModel
import family.kin.kin_app.usecase.post.EditFuturePostInServerUsecase
import family.kin.kin_app.util.DispatchersProvider
import family.kin.kin_app.util.family.FamilyManager
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.ScopeDSL

internal object EditFuturePostViewModelDefinition : (ScopeDSL) -> Unit {

    override fun invoke(scope: ScopeDSL) {
        // The InitDTO is not nullable here, so a caller cannot leave it null as with the create
        // definition. Its scheduledDatetime becomes the container's scheduledLocalDateTime.
        scope.viewModel { (initDTO: EditFuturePostFunctionalityFragment.InitDTO) ->
            EditFuturePostFunctionalityFragmentViewModel(
                savedStateHandle = get<SavedStateHandle>(),
                app = get<Application>(),
                dispatchersProvider = get<DispatchersProvider>(),
                familyManager = get<FamilyManager>(),
                editFuturePostInServerUsecase = get<EditFuturePostInServerUsecase>(),
                errorMapper = get<ErrorMapper>(),
                dataFromBundle = EditFuturePostFunctionalityFragmentViewModel.DataContainer(
                    postId = initDTO.postId,
                    contentBody = initDTO.contentBody,
                    selectedFamilyMembers = initDTO.selectedFamilyMembers,
                    mediaItemsModel = initDTO.mediaItemsModel,
                    scheduledLocalDateTime = initDTO.scheduledDatetime
                )
            )
        }
    }
}
