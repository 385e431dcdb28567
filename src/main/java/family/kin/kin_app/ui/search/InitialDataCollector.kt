/*
 * Collects counted page results of post requests and folds them into the search view model's
 * state. A failure goes to emitError. A success advances the pagination page count, then builds or
 * extends the data container and posts its UI content. It also hides progress on the first page
 * and passes the page size to the limit check. Other resource states are ignored.
 */
package family.kin.kin_app.ui.search

import family.kin.kin_app.responses.FamilyMobileModel
import family.kin.kin_app.responses.PostMobileModel
import family.kin.kin_app.responses.UserMobileModel
import family.kin.kin_app.states.FlowCounterEmissionModel
import family.kin.kin_app.states.Resource

import kotlinx.coroutines.flow.FlowCollector

class InitialDataCollector(
    private val viewModel: SearchResultFragmentViewModel,
    private val user: UserMobileModel,
    private val family: FamilyMobileModel
) : FlowCollector<FlowCounterEmissionModel<Resource<List<PostMobileModel>>>> {

    override suspend fun emit(model: FlowCounterEmissionModel<Resource<List<PostMobileModel>>>) {
        // The counter tells the first emission (1) apart from later pages and decides between
        // building and appending.
        val counter = model.counter
        when (val res = model.data) {
            is Resource.Failure -> viewModel.emitError(res)
            is Resource.Success -> {
                // Runs only for a received page, so a failed page is asked for again.
                viewModel.paginationHelper.lastPagePulled++
                // The first emission builds the container, later pages are appended to it
                viewModel.dataContainer = if (counter == 1) {
                    viewModel.DataContainer(
                        user,
                        family,
                        res.data,
                    )
                } else {
                    // For example, a second page of 10 posts after a first page of 20 gives a
                    // container holding 30 posts.
                    viewModel.dataContainer.copyWithNewPosts(viewModel.dataContainer.postMobileModelList.plus(res.data))
                }

                // This is posted after the container is replaced, so the UI gets the merged list.
                viewModel._uiContentLiveData.postValue(viewModel.dataContainer.toUiContentModel())

                // Progress is hidden once, when the first page arrives, and later pages leave it
                // alone.
                if (counter == 1) {
                    viewModel._isProgressDisplayedLiveData.postValue(false)
                }

                // The check gets this page's size, not the running total.
                viewModel.paginationHelper.updateIsLimitReached(res.data.size)
            }
            else -> {}
        }
    }
}
