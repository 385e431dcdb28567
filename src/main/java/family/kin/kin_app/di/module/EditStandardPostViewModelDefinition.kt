/*
 * Registers the edit-standard-post view model in a Koin scope. It copies four fields of the
 * caller's required InitDTO into the view model's DataContainer: post id, body, selected family
 * members and media. There is no scheduled time and no FamilyManager, which is where it differs
 * from the future-post definition.
 */
package family.kin.kin_app.di.module

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import family.kin.kin_app.error.ErrorMapper
import family.kin.kin_app.ui.post.EditStandardPostFunctionalityFragment
import family.kin.kin_app.ui.post.EditStandardPostFunctionalityFragmentViewModel
import family.kin.kin_app.usecase.post.EditPostInServerUsecase
import family.kin.kin_app.util.DispatchersProvider
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.ScopeDSL

internal object EditStandardPostViewModelDefinition : (ScopeDSL) -> Unit {

    override fun invoke(scope: ScopeDSL) {
        // Each value from initDTO is passed by name into the container, so the fields line up by
        // name and not by position.
        scope.viewModel { (initDTO: EditStandardPostFunctionalityFragment.InitDTO) ->
            EditStandardPostFunctionalityFragmentViewModel(
                savedStateHandle = get<SavedStateHandle>(),
                app = get<Application>(),
                dispatchersProvider = get<DispatchersProvider>(),
                editPostInServerUsecase = get<EditPostInServerUsecase>(),
                errorMapper = get<ErrorMapper>(),
                dataContainer = EditStandardPostFunctionalityFragmentViewModel.DataContainer(
                    postId = initDTO.postId,
                    contentBody = initDTO.contentBody,
                    selectedFamilyMembers = initDTO.selectedFamilyMembers,
                    mediaItemsModel = initDTO.mediaItemsModel
                )
            )
        }
    }
}
