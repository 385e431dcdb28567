/*
 * Collects each further page of posts. On success it merges the page into the view model's
 * container via copyWithNewPosts, republishes the UI model and updates the pagination limit. On
 * failure it reports the error.
 */
package family.kin.kin_app.ui.search

import family.kin.kin_app.responses.PostMobileModel
import family.kin.kin_app.states.FlowCounterEmissionModel
import family.kin.kin_app.states.Resource

import kotlinx.coroutines.flow.FlowCollector

internal class MorePostsCollector<T>(private val viewModel: SearchResultFragmentViewModel) :
        FlowCollector<FlowCounterEmissionModel<Resource<List<PostMobileModel>>>> {
    override suspend fun emit(value: FlowCounterEmissionModel<Resource<List<PostMobileModel>>>) {
        value.counter
        val data = value.data
        if (data is Resource.Success) {
            // Advances only for a received page, so the next request asks for a failed page again.
            viewModel.paginationHelper.lastPagePulled =
                    viewModel.paginationHelper.lastPagePulled + 1
            viewModel.dataContainer = viewModel.dataContainer.copyWithNewPosts(data.data)
            viewModel._uiContentLiveData.postValue(viewModel.dataContainer.toUiContentModel())
            // Only this page's post count is passed, not the total number of posts held.
            viewModel.paginationHelper.updateIsLimitReached(data.data.size)
        } else if (data is Resource.Failure) {
            viewModel.emitError(data)
        }
    }
}
