/*
 * Turns every reconnect-succeeded event into a channel reload. The event's contents are ignored,
 * and whatever the use case returns for the view model's current channelUrl is emitted downstream,
 * success or not.
 */
package family.kin.kin_app.ui.chat.displaysinglechannel

import family.kin.kin_app.domain.chat.MobileConnectionHandlerEvent
import family.kin.kin_app.responses.chat.GroupChannelMobileModel
import family.kin.kin_app.states.Resource
import kotlinx.coroutines.flow.FlowCollector

// Reloads the channel by its URL and passes the result downstream.
class ReconnectSucceededMapCollector(private val downstream: FlowCollector<Resource<GroupChannelMobileModel>>, private val viewModel: DisplaySingleChannelFragmentViewModel) : FlowCollector<MobileConnectionHandlerEvent.OnReconnectSucceeded> {
    override suspend fun emit(value: MobileConnectionHandlerEvent.OnReconnectSucceeded) {
        // The reload result is emitted before the next event is taken from upstream, so reloads
        // never overlap.
        downstream.emit(viewModel.getChannelByChannelUrlUsecase.invoke(viewModel.channelUrl))
    }
}
