/*
 * Collects each emission of a next-page request. On success it advances the page counter, merges
 * the new posts into the view model's container and posts the rebuilt UI model. A failure goes to
 * emitError, and other states are ignored.
 */
package family.kin.kin_app.ui.home.post

import family.kin.kin_app.responses.PostMobileModel
import family.kin.kin_app.states.FlowCounterEmissionModel
import family.kin.kin_app.states.Resource
import kotlinx.coroutines.flow.FlowCollector

internal class PostFragmentViewModelGetMorePostsCollector(private val viewModel: PostFragmentViewModel) :
        FlowCollector<FlowCounterEmissionModel<Resource<List<PostMobileModel>>>> {
    override suspend fun emit(value: FlowCounterEmissionModel<Resource<List<PostMobileModel>>>) {
        when (val dataVal = value.data) {
            is Resource.Failure -> viewModel.emitError(dataVal)
            is Resource.Success -> {
                // The page counter advances only for a received page, so a failed page is asked
                // for again.
                viewModel.paginationHelper.lastPagePulled++
                viewModel.dataContainer = viewModel.dataContainer.copyWithNewPosts(newPosts = dataVal.data)
                viewModel._uiContentLiveData.postValue(viewModel.dataContainer.toUiContentModel())
                // The size of this page, not the merged total, feeds the limit check.
                viewModel.paginationHelper.updateIsLimitReached(dataVal.data.size)
            }
            else -> {}
        }
    }
}
