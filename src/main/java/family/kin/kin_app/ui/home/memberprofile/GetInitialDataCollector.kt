/*
 * Applies each emission of the initial posts flow to the view model. A failure goes to emitError
 * and changes neither the page nor the container. A success advances the page, rebuilds the
 * container on counter 1 or appends on later counters, then republishes content and updates the
 * limit. The progress indicator is hidden only by a successful first emission.
 */
package family.kin.kin_app.ui.home.memberprofile

import family.kin.kin_app.responses.FamilyMobileModel
import family.kin.kin_app.responses.MemberMobileModel
import family.kin.kin_app.responses.PostMobileModel
import family.kin.kin_app.responses.UserMobileModel
import family.kin.kin_app.states.FlowCounterEmissionModel
import family.kin.kin_app.states.Resource

import kotlinx.coroutines.flow.FlowCollector

internal class GetInitialDataCollector(
    private val viewModel: MemberProfileFragmentViewModel,
    private val user: UserMobileModel,
    private val family: FamilyMobileModel,
    private val member: MemberMobileModel
) : FlowCollector<FlowCounterEmissionModel<Resource<List<PostMobileModel>>>> {
    override suspend fun emit(value: FlowCounterEmissionModel<Resource<List<PostMobileModel>>>) {
        val counter = value.counter
        when (val postsResource = value.data) {
            is Resource.Failure -> viewModel.emitError(postsResource)
            is Resource.Success -> {
                // The page counter advances only for a received page, not for a failure.
                viewModel.paginationHelper.lastPagePulled += 1
                // For example, counter 1 with 10 posts gives a container holding those 10, and
                // counter 2 with 5 more gives 15.
                if (counter == 1) {
                    // i.e. it's a brand new list
                    viewModel.dataContainer =
                        viewModel.DataContainer(user, family, member, postsResource.data)
                } else {
                    val newPosts = viewModel.dataContainer.postMobileModelList + postsResource.data
                    viewModel.dataContainer =
                        viewModel.dataContainer.copyWithNewPosts(newPosts)
                }
                viewModel._uiContentLiveData.postValue(viewModel.dataContainer.toUiContentModel())

                if (counter == 1) {
                    // If the first emission fails, nothing here hides the progress indicator.
                    viewModel._isProgressDisplayedLiveData.postValue(false)
                }
                // Passes this page's size, not the accumulated total.
                viewModel.paginationHelper.updateIsLimitReached(postsResource.data.size)
            }
        }
    }
}
