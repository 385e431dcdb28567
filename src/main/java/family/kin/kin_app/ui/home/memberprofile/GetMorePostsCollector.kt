/*
 * Handles emissions of a follow-up posts request. A failure goes to emitError. A success advances
 * the page, hands only the received page to copyWithNewPosts, republishes content and updates the
 * pagination limit from that page's size. Unlike GetInitialDataCollector, it does not concatenate
 * the page with the existing posts.
 */
package family.kin.kin_app.ui.home.memberprofile

import family.kin.kin_app.responses.PostMobileModel
import family.kin.kin_app.states.FlowCounterEmissionModel
import family.kin.kin_app.states.Resource

import kotlinx.coroutines.flow.FlowCollector

internal class GetMorePostsCollector(
    private val viewModel: MemberProfileFragmentViewModel
) : FlowCollector<FlowCounterEmissionModel<Resource<List<PostMobileModel>>>> {
    override suspend fun emit(value: FlowCounterEmissionModel<Resource<List<PostMobileModel>>>) {
        val counter = value.counter
        when (val postsResource = value.data) {
            is Resource.Failure -> viewModel.emitError(postsResource)
            is Resource.Success -> {
                viewModel.paginationHelper.lastPagePulled += 1
                viewModel.dataContainer =
                    viewModel.dataContainer.copyWithNewPosts(postsResource.data)
                viewModel._uiContentLiveData.postValue(viewModel.dataContainer.toUiContentModel())
                viewModel.paginationHelper.updateIsLimitReached(postsResource.data.size)
            }
        }
    }
}
