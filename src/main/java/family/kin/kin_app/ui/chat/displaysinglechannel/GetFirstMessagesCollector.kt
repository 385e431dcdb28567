/*
 * Collects the first message pulls for one channel. Each successful batch is merged into the view
 * model's data container, and a scroll behaviour is chosen for it. The container is then mapped to
 * content, which is posted, and loading is turned off. A failure goes through the error mapper
 * with FirstMessagesErrorHandler, and any other resource state is ignored.
 */
package family.kin.kin_app.ui.chat.displaysinglechannel

import family.kin.kin_app.responses.chat.MessageMobileModel
import family.kin.kin_app.states.FlowCounterEmissionModel
import family.kin.kin_app.states.Resource
import family.kin.kin_app.ui.chat.displaysinglechannel.helper.DisplayAllChannelsFirstPullScrollBehaviourProvider

import kotlinx.coroutines.flow.FlowCollector

internal class GetFirstMessagesCollector(
    private val viewModel: DisplaySingleChannelFragmentViewModel
) : FlowCollector<FlowCounterEmissionModel<Resource<List<MessageMobileModel>>>> {
    override suspend fun emit(value: FlowCounterEmissionModel<Resource<List<MessageMobileModel>>>) {
        when (val data = value.data) {
            is Resource.Success -> {
                val newMessages: List<MessageMobileModel> = data.data
                // Merge first, so the behaviour provider and the mapper below both see the channel
                // with this batch included.
                viewModel.dataContainer =
                    viewModel.dataContainer.withNewMessagesFromFirstPulls(newMessages)
                // The emission counter goes in with the batch and the navigation data, so the
                // choice can depend on which emission this is.
                val behaviour = DisplayAllChannelsFirstPullScrollBehaviourProvider(
                    viewModel.dataContainer.currentChannel,
                    newMessages,
                    viewModel.channelNavigationDTO,
                    value.counter
                ).provide()
                viewModel._contentLiveData.postValue(
                    viewModel.toContentModelMapper.map(
                        viewModel.dataContainer,
                        behaviour
                    )
                )
                // Loading is cleared only on success, after the content has been posted.
                viewModel._isLoadingLiveData.postValue(false)
            }
            is Resource.Failure -> {
                viewModel.errorMapper.map(
                    data,
                    FirstMessagesErrorHandler(viewModel)
                )
            }
            else -> {}
        }
    }
}
