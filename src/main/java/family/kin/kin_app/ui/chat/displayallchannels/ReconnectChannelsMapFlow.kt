/*
 * Maps a stream of reconnect-succeeded events to channel-list resources, with one fetch per event.
 * Collection is routed through ReconnectChannelsMapCollector together with the view model that
 * supplies the use case.
 */
package family.kin.kin_app.ui.chat.displayallchannels

import family.kin.kin_app.domain.chat.MobileConnectionHandlerEvent
import family.kin.kin_app.responses.chat.GroupChannelMobileModel
import family.kin.kin_app.states.Resource

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ReconnectChannelsMapFlow(
    private val upstream: Flow<MobileConnectionHandlerEvent.OnReconnectSucceeded>,
    private val viewModel: DisplayAllChannelsFragmentViewModel,
) : Flow<Resource<List<GroupChannelMobileModel>>> {
    override suspend fun collect(
        collector: FlowCollector<Resource<List<GroupChannelMobileModel>>>
    ) {
        // Nothing runs until collect is called, and each collection starts its own upstream
        // subscription.
        upstream.collect(ReconnectChannelsMapCollector(collector, viewModel))
    }
}
