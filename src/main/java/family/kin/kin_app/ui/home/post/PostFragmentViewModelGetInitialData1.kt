/*
 * Loads the first screen of posts by getting the current user, falling back to the database, and
 * the current family, then pairing them. On success it collects the posts flow for
 * paginationHelper.lastPagePulled and rebuilds the view model's container from every successful
 * emission. Failures from either stage go to emitError.
 */
package family.kin.kin_app.ui.home.post

import family.kin.kin_app.states.Resource
import family.kin.kin_app.util.reactive.zipWith
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.flowOn

internal class PostFragmentViewModelGetInitialData1(private val isProgressDisplayed: Boolean, private val viewModel: PostFragmentViewModel) {
    suspend operator fun invoke() {
        if (isProgressDisplayed) {
            viewModel._isProgressDisplayedLiveData.postValue(true)
        }
        // When the server call gives no value, the user is read from the database instead.
        val currentUserResource = viewModel.getCurrentUserUsecase.invokeFromServerAndPersist().getOrNull() ?: viewModel.getCurrentUserUsecase.invokeFromDb()
        val currentFamilyResource = viewModel.familyUsecase.getCurrentFamily()

        currentUserResource.zipWith(
            currentFamilyResource,
        ) { currentUserM, familyM ->
            Pair(currentUserM, familyM)
        }.run {
            // Only Failure and Success are handled, so any other Resource state leaves the screen
            // as it is.
            when (this) {
                is Resource.Failure -> {
                    viewModel.emitError(this)
                }
                is Resource.Success -> {
                    val currentUser = this.data.first
                    val currentFamily = this.data.second
                    // Posts are fetched on the io dispatcher, and each emission is collected here.
                    viewModel.getPostsUsecaseInterface(viewModel.paginationHelper.lastPagePulled).flowOn(viewModel.dispatchersProvider.io)
                        .cancellable()
                        .collect {
                            when (it.data) {
                                is Resource.Failure -> viewModel.emitError(it.data)
                                is Resource.Success -> {
                                    // Each success builds a new container from the user, the
                                    // family and the received list, replacing the previous one.
                                    viewModel.dataContainer = viewModel.DataContainer(
                                        currentUser = currentUser,
                                        currentFamily = currentFamily,
                                        postMobileModelList = it.data.data// set new list
                                    )
                                    viewModel._uiContentLiveData.postValue(viewModel.dataContainer.toUiContentModel())
                                    // The received list size is passed on so paginationHelper can
                                    // update its limit-reached flag.
                                    viewModel.paginationHelper.updateIsLimitReached(it.data.data.size)
                                }
                                else -> {}
                            }
                        }
                }
                else -> {}
            }
        }
    }
}
