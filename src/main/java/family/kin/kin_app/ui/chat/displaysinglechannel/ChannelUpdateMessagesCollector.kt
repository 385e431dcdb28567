/*
 * Acts as the per-item step of a channel-to-messages mapping. The incoming channel first replaces
 * the channel in the view model's shared dataContainer. The refreshed content is posted, and only
 * then is the fetch anchored and one message list emitted.
 */
package family.kin.kin_app.ui.chat.displaysinglechannel

import family.kin.kin_app.responses.chat.GroupChannelMobileModel
import family.kin.kin_app.responses.chat.MessageMobileModel
import family.kin.kin_app.states.Resource
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.toCollection

// Stores the updated channel, republishes the content and fetches the messages
// after the positional (or last processed) message. Emits an empty list when
// there is nothing to anchor the fetch on.
class ChannelUpdateMessagesCollector(private val downstream: FlowCollector<List<MessageMobileModel>>, private val viewModel: DisplaySingleChannelFragmentViewModel) : FlowCollector<GroupChannelMobileModel> {
    override suspend fun emit(value: GroupChannelMobileModel) {
        val currentData = value
        // This must run before the mapping and the processingList check, because both read the
        // container from the view model, not from value.
        viewModel.dataContainer = viewModel.dataContainer.withUpdatedChannel(currentData)
        viewModel._contentLiveData.postValue(viewModel.toContentModelMapper.map(viewModel.dataContainer, DisplaySingleChannelFragmentViewModel.ChannelMessagesScrollBehaviour.None))

        val messages: List<MessageMobileModel> = if (viewModel.dataContainer.processingList.isEmpty()) {
            emptyList()
        } else {
            // A set positionalMessageId wins; with it null and a list ending in message m7, the
            // fetch anchors on m7.
            val lastMessageId = viewModel.positionalMessageId ?: viewModel.dataContainer.processingList.lastOrNull()?.messageId
            if (lastMessageId == null) {
                emptyList()
            } else {
                // toCollection suspends until the use case flow completes. Only Success results
                // are kept, and their lists are joined in order.
                viewModel.getChannelMessagesUsecase.invokeForReconnection(viewModel.channelUrl, lastMessageId)
                    .toCollection(ArrayList<Any?>())
                    .filterIsInstance<Resource.Success<List<MessageMobileModel>>>()
                    .flatMap { it.data }
            }
        }
        downstream.emit(messages)
    }
}
