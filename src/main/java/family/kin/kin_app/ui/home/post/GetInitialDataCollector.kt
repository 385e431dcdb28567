/*
 * Collects post pages tagged with an attempt counter and folds them into the view model's state. A
 * failure goes to emitError. A success advances the pagination page. On counter 1 it builds a
 * fresh DataContainer from the captured user and family; on later counters it appends the page to
 * the container built before. It then posts a rebuilt UI model.
 */
package family.kin.kin_app.ui.home.post

import family.kin.kin_app.responses.FamilyMobileModel
import family.kin.kin_app.responses.PostMobileModel
import family.kin.kin_app.responses.UserMobileModel
import family.kin.kin_app.states.FlowCounterEmissionModel
import family.kin.kin_app.states.Resource
import kotlinx.coroutines.flow.FlowCollector

class GetInitialDataCollector(
    private val viewModel: PostFragmentViewModel,
    private val user: UserMobileModel,
    private val family: FamilyMobileModel
) : FlowCollector<FlowCounterEmissionModel<Resource<List<PostMobileModel>>>> {

    override suspend fun emit(value: FlowCounterEmissionModel<Resource<List<PostMobileModel>>>) {
        val attemptCounter = value.counter
        when (val postsResponse = value.data) {
            is Resource.Failure -> {
                viewModel.emitError(postsResponse)
            }

            is Resource.Success -> {
                // Advances only for a received page; a failure leaves it on the failed page.
                viewModel.paginationHelper.lastPagePulled += 1
                // The first emission builds a new container, later ones append the next page
                when (attemptCounter) {
                    1 -> {
                        viewModel.dataContainer = viewModel.DataContainer(
                            user,
                            family,
                            postsResponse.data
                        )
                    }

                    else -> {
                        // Concatenation keeps pages in arrival order, so 20 held posts plus a
                        // 20-post page gives 40, with the older page first.
                        viewModel.dataContainer =
                            viewModel.dataContainer.copyWithNewPosts(viewModel.dataContainer.postMobileModelList + postsResponse.data)
                    }
                }
                // postValue lets this run off the main thread, and the whole list is mapped again
                // on every page.
                viewModel._uiContentLiveData.postValue(viewModel.dataContainer.toUiContentModel())

                // Only the first page hides the progress indicator.
                if (attemptCounter == 1) {
                    viewModel._isProgressDisplayedLiveData.postValue(false)
                }

                // Page size decides whether more pages remain, and an empty page still advances
                // lastPagePulled.
                viewModel.paginationHelper.updateIsLimitReached(postsResponse.data.size)
            }

            else -> Unit
        }
    }
}
