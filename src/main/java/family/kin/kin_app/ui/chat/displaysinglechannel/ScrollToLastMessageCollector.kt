/*
 * Collects counted emissions of message-list resources for the channel screen. A failure goes to
 * errorMapper with a ScrollToLastMessageErrorHandler. A success merges the messages into the view
 * model's dataContainer, posts a new content model and clears the loading flag.
 */
package family.kin.kin_app.ui.chat.displaysinglechannel

import family.kin.kin_app.responses.chat.MessageMobileModel
import family.kin.kin_app.states.FlowCounterEmissionModel
import family.kin.kin_app.states.Resource

import kotlinx.coroutines.flow.FlowCollector

internal class ScrollToLastMessageCollector<T>(private val viewModel: DisplaySingleChannelFragmentViewModel) : FlowCollector<FlowCounterEmissionModel<Resource<List<MessageMobileModel>>>> {
    override suspend fun emit(value: FlowCounterEmissionModel<Resource<List<MessageMobileModel>>>) {
        val resource = value.data
        when (resource) {
            is Resource.Failure -> {
                viewModel.errorMapper.map(failure = resource, ScrollToLastMessageErrorHandler(viewModel))
                return
            }

            is Resource.Success -> {
                val messageMobileModels = resource.data
                // Only the emission with counter 1 scrolls to the end. For example, counter 2 maps
                // with None, so later pulls leave the scroll position alone.
                val behaviour = if (value.counter == 1) DisplaySingleChannelFragmentViewModel.ChannelMessagesScrollBehaviour.End else DisplaySingleChannelFragmentViewModel.ChannelMessagesScrollBehaviour.None
                // On the first emission all stored messages are dropped before the merge, so the
                // list is rebuilt from this pull rather than appended to.
                if (value.counter == 1) viewModel.dataContainer = viewModel.dataContainer.withAllMessagesDeleted()
                viewModel.dataContainer = viewModel.dataContainer.withNewMessagesFromFirstPulls(messageMobileModels)
                viewModel._contentLiveData.postValue(viewModel.toContentModelMapper.map(
                    dataContainer = viewModel.dataContainer,
                    behaviour
                ))
                viewModel._isLoadingLiveData.postValue(false)
            }
        }
    }
}
