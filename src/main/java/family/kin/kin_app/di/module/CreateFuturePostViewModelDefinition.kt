/*
 * Registers a Koin view model definition for CreateFuturePostFunctionalityFragmentViewModel in
 * whichever scope this object is applied to. Most constructor dependencies are resolved from that
 * scope with get(). The initial data container is built here instead.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.domain.media.MediaItemsModel
import family.kin.kin_app.extensions.toParcelableModel
import family.kin.kin_app.ui.post.CreateFuturePostFunctionalityFragmentViewModel
import java.time.LocalDateTime
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.ScopeDSL

internal object CreateFuturePostViewModelDefinition : (ScopeDSL) -> Unit {
    override fun invoke(scopeDSL: ScopeDSL) {
        scopeDSL.viewModel {
            // Each new view model starts from an empty draft: no text, no selected members and no
            // media. Its scheduled time is read from the clock at the moment the view model is
            // created.
            CreateFuturePostFunctionalityFragmentViewModel(
                savedStateHandle = get(),
                app = get(),
                dispatchersProvider = get(),
                familyManager = get(),
                createFuturePostInServerUsecase = get(),
                errorMapper = get(),
                dataContainer = CreateFuturePostFunctionalityFragmentViewModel.DataContainer(
                    contentBody = "",
                    selectedFamilyMembers = listOf(),
                    mediaItemsModel = MediaItemsModel(listOf()),
                    scheduledLocalDateTime = LocalDateTime.now().toParcelableModel(),
                )
            )
        }
    }
}
