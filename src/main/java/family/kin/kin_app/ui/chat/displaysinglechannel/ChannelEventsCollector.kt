/*
 * Applies channel-handler events from a flow to the view model's shared state. Failures go through
 * the error mapper to ChannelErrorHandler. Successful events for the current channel replace
 * dataContainer and republish the content model with no scroll behaviour. The collector reads and
 * writes the view model's internal fields directly, so each branch must finish updating
 * dataContainer before it posts content.
 */
package family.kin.kin_app.ui.chat.displaysinglechannel

import family.kin.kin_app.states.Resource
import family.kin.kin_app.usecase.chat.GetNewChannelHandlerUsecase

import kotlinx.coroutines.flow.FlowCollector

class ChannelEventsCollector(private val viewModel: DisplaySingleChannelFragmentViewModel) :
    FlowCollector<Resource<GetNewChannelHandlerUsecase.UiChannelHandlerEvent>> {

    override suspend fun emit(value: Resource<GetNewChannelHandlerUsecase.UiChannelHandlerEvent>) {
        // Failures return before the channel-URL check below, so every failure is mapped and
        // posted as an error, whatever channel it came from.
        if (value is Resource.Failure) {
            viewModel.errorMapper.map(value, ChannelErrorHandler(viewModel))
            return
        }

        // Any Resource that is neither Failure nor Success is dropped here, and the check
        // smart-casts value so its data can be read.
        if (value !is Resource.Success) return

        // Ignore events that belong to other channels
        if (value.data.channelUrl != viewModel.channelUrl) return

        val data = value.data
        when (data) {
            is GetNewChannelHandlerUsecase.UiChannelHandlerEvent.ChannelUpdated -> {
                viewModel.dataContainer =
                    viewModel.dataContainer.withUpdatedChannel(data.channelMobileModel)
                viewModel._contentLiveData.postValue(
                    viewModel.toContentModelMapper.map(
                        viewModel.dataContainer,
                        DisplaySingleChannelFragmentViewModel.ChannelMessagesScrollBehaviour.None
                    )
                )
            }
            is GetNewChannelHandlerUsecase.UiChannelHandlerEvent.MessageDeleted -> {
                // The channel model is refreshed first and the message removed second, so one
                // content post reflects both changes.
                viewModel.dataContainer =
                    viewModel.dataContainer.withUpdatedChannel(data.channelMobileModel)
                viewModel.dataContainer =
                    viewModel.dataContainer.withDeletedMessageByMessageId(data.messageId)
                viewModel._contentLiveData.postValue(
                    viewModel.toContentModelMapper.map(
                        viewModel.dataContainer,
                        DisplaySingleChannelFragmentViewModel.ChannelMessagesScrollBehaviour.None
                    )
                )
            }
            is GetNewChannelHandlerUsecase.UiChannelHandlerEvent.NewMessageReceived -> {
                // A newly received message clears isLastMessageInScreen and sets the button
                // visibility state to true before the content is rebuilt.
                viewModel.isLastMessageInScreen = false
                viewModel.updateNavToLastMessageButtonVisibilityState(true)
                viewModel.dataContainer =
                    viewModel.dataContainer.withUpdatedChannel(data.channelMobileModel)
                viewModel.dataContainer =
                    viewModel.dataContainer.withNewEmittedMessageByTheHandler(data.message)
                viewModel._contentLiveData.postValue(
                    viewModel.toContentModelMapper.map(
                        viewModel.dataContainer,
                        DisplaySingleChannelFragmentViewModel.ChannelMessagesScrollBehaviour.None
                    )
                )
                // Only this branch marks the channel as read, after the new content has been
                // posted; updates and deletions leave the read state alone.
                viewModel.markChannelAsReadUsecase(viewModel.channelUrl)
            }
            else -> {}
        }
    }
}
