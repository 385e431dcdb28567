/*
 * Wraps a stream of reconnect-succeeded events so that collecting it yields one channel Resource
 * per event. ReconnectSucceededMapCollector produces each one using the view model's channelUrl at
 * the time of that event.
 */
package family.kin.kin_app.ui.chat.displaysinglechannel

import family.kin.kin_app.domain.chat.MobileConnectionHandlerEvent
import family.kin.kin_app.responses.chat.GroupChannelMobileModel
import family.kin.kin_app.states.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Inlined `map` turning each successful reconnect into a fresh channel fetch.
class ReconnectSucceededMapFlow(private val source: Flow<MobileConnectionHandlerEvent.OnReconnectSucceeded>, private val viewModel: DisplaySingleChannelFragmentViewModel) : Flow<Resource<GroupChannelMobileModel>> {
    override suspend fun collect(collector: FlowCollector<Resource<GroupChannelMobileModel>>) {
        // Nothing is fetched until this flow is collected, and each collect starts a separate
        // upstream collection.
        source.collect(ReconnectSucceededMapCollector(collector, viewModel))
    }
}
