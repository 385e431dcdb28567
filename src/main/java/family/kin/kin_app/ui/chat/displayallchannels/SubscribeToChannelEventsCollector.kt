/*
 * Applies live channel events from a flow to the channel list held by
 * DisplayAllChannelsFragmentViewModel. Each successful event except NewMessageReceived replaces
 * dataContainer with an updated copy, maps it through toContentModelMapper and posts the result to
 * the content LiveData. Failures go to errorMapper with a SubscribeErrorHandler. The collector
 * keeps no state of its own and writes the view model's internal fields directly.
 */
package family.kin.kin_app.ui.chat.displayallchannels

import family.kin.kin_app.states.Resource
import family.kin.kin_app.usecase.chat.GetNewChannelHandlerUsecase.UiChannelHandlerEvent
import family.kin.kin_app.usecase.chat.GetNewChannelHandlerUsecase.UiChannelHandlerEvent.ChannelCreated
import family.kin.kin_app.usecase.chat.GetNewChannelHandlerUsecase.UiChannelHandlerEvent.ChannelDeleted
import family.kin.kin_app.usecase.chat.GetNewChannelHandlerUsecase.UiChannelHandlerEvent.ChannelUpdated
import family.kin.kin_app.usecase.chat.GetNewChannelHandlerUsecase.UiChannelHandlerEvent.MessageDeleted
import family.kin.kin_app.usecase.chat.GetNewChannelHandlerUsecase.UiChannelHandlerEvent.NewMessageReceived

import kotlinx.coroutines.flow.FlowCollector

class SubscribeToChannelEventsCollector(
    private val viewModel: DisplayAllChannelsFragmentViewModel
) : FlowCollector<Resource<UiChannelHandlerEvent>> {
    /**
     * Called once per emitted value, in emission order, so each copy builds on the container
     * stored by the previous event.
     */
    override suspend fun emit(value: Resource<UiChannelHandlerEvent>) {
        when(value) {
            is Resource.Success -> {
                val event = value.data
                when(event) {
                    is NewMessageReceived -> {
                        // The channel list is left unchanged
                    }

                    is ChannelDeleted -> {
                        // The new copy is stored before mapping because the mapper is given
                        // viewModel.dataContainer, so reading it first would map the old list.
                        viewModel.dataContainer =
                            viewModel.dataContainer.copyWithDeletedChannel(event.channelUrl)
                        val content = viewModel.toContentModelMapper.map(viewModel.dataContainer)
                        viewModel._contentLiveData.postValue(content)
                    }

                    is ChannelCreated -> {
                        viewModel.dataContainer =
                            viewModel.dataContainer.copyWithNewChannel(event.channelMobileModel)
                        val mapped = viewModel.toContentModelMapper.map(viewModel.dataContainer)
                        viewModel._contentLiveData.postValue(mapped)
                    }

                    is MessageDeleted -> {
                        // Handled like ChannelCreated: the channel model carried by the event goes
                        // through copyWithNewChannel.
                        viewModel.dataContainer = viewModel.dataContainer.copyWithNewChannel(event.channelMobileModel)
                        val mapped = viewModel.toContentModelMapper.map(viewModel.dataContainer)
                        viewModel._contentLiveData.postValue(mapped)
                    }

                    is ChannelUpdated -> {
                        viewModel.dataContainer = viewModel.dataContainer.copyWithReplacedChannel(event.channelMobileModel)
                        val mapped = viewModel.toContentModelMapper.map(viewModel.dataContainer)
                        viewModel._contentLiveData.postValue(mapped)
                    }
                }
            }


            is Resource.Failure -> {
                // errorMapper receives the whole Failure together with a SubscribeErrorHandler,
                // which posts an ErrorEvent when called.
                viewModel.errorMapper.map(value, SubscribeErrorHandler(viewModel))
            }
        }
    }
}
