/*
 * Registers in a Koin scope how the create-standard-post view model is built. A caller may pass
 * share data or null. When it is given, its media seeds the starting DataContainer, and the same
 * object is passed on as initDTOShare. All other collaborators are resolved from the scope.
 */
package family.kin.kin_app.di.module

import androidx.lifecycle.SavedStateHandle
import family.kin.kin_app.domain.familymember.FamilyMemberDomainModel
import family.kin.kin_app.domain.media.MediaItemsModel
import family.kin.kin_app.error.ErrorMapper
import family.kin.kin_app.ui.post.CreateStandardPostFunctionalityFragment
import family.kin.kin_app.ui.post.CreateStandardPostFunctionalityFragmentViewModel
import family.kin.kin_app.usecase.post.CreatePostInServerUsecase
import family.kin.kin_app.util.DispatchersProvider
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.ScopeDSL

/**
 * The object is itself a function of ScopeDSL, so applying it to a scope adds this one view model
 * definition.
 */
internal object CreateStandardPostViewModelDefinition : (ScopeDSL) -> Unit {

    override fun invoke(scope: ScopeDSL) {
        // When the parameter is null, the media falls back to MediaItemsModel.empty() and
        // initDTOShare is null, so the screen starts fully blank.
        scope.viewModel { (parameter: CreateStandardPostFunctionalityFragment.InitDTOShare?) ->
            CreateStandardPostFunctionalityFragmentViewModel(
                savedStateHandle = get<SavedStateHandle>(),
                dispatchersProvider = get<DispatchersProvider>(),
                createPostInServerUseCase = get<CreatePostInServerUsecase>(),
                errorMapper = get<ErrorMapper>(),
                // Empty body and no members; media comes from the shared content when present
                dataContainer = CreateStandardPostFunctionalityFragmentViewModel.DataContainer(
                    "",
                    emptyList<FamilyMemberDomainModel>(),
                    parameter?.mediaItemsModel ?: MediaItemsModel.empty()
                ),
                initDTOShare = parameter
            )
        }
    }
}
