/*
 * Presents a connection-event flow as a flow of reconnect-succeeded events only. Each call to
 * collect subscribes to the upstream anew and passes every value through a
 * FilterIsInstanceCollector.
 */
package family.kin.kin_app.ui.chat.displayallchannels

import family.kin.kin_app.domain.chat.MobileConnectionHandlerEvent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterIsInstanceFlow(
    private val upstream: Flow<MobileConnectionHandlerEvent>,
) : Flow<MobileConnectionHandlerEvent.OnReconnectSucceeded> {
    override suspend fun collect(collector: FlowCollector<MobileConnectionHandlerEvent.OnReconnectSucceeded>) {
        upstream.collect(FilterIsInstanceCollector(collector))
    }
}
