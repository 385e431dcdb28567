/*
 * Handles each batch of messages from the connection events. It always marks the channel as read
 * first. If the batch is non-empty, it rebuilds the view model's message container from the batch
 * and posts the mapped content with no scroll behaviour.
 */
package family.kin.kin_app.ui.chat.displaysinglechannel

import family.kin.kin_app.responses.chat.MessageMobileModel
import kotlinx.coroutines.flow.FlowCollector

private class SubscribeToConnectionEventsCollector<T>(
    private val viewModel: DisplaySingleChannelFragmentViewModel
) : FlowCollector<List<MessageMobileModel>> {
    override suspend fun emit(pausedMessages: List<MessageMobileModel>) {
        viewModel.markChannelAsReadUsecase.invoke(viewModel.channelUrl)

        // For an empty batch, the stored messages and the shown content stay as they were, and
        // only the read mark takes effect.
        if (pausedMessages.isEmpty()) {
            return
        }

        viewModel.dataContainer = viewModel.dataContainer.withAllMessagesDeleted()

        viewModel.dataContainer =
            viewModel.dataContainer.withNewMessagesFromConnectionHandler(pausedMessages)

        viewModel._contentLiveData.postValue(
            viewModel.toContentModelMapper.map(
                viewModel.dataContainer,
                DisplaySingleChannelFragmentViewModel.ChannelMessagesScrollBehaviour.None
            )
        )
    }
}
