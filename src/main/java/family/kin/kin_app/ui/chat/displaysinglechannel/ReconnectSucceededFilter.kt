/*
 * Each collect call subscribes to the upstream flow again and routes its events through
 * ReconnectSucceededCollector, which does the filtering.
 */
package family.kin.kin_app.ui.chat.displaysinglechannel

import family.kin.kin_app.domain.chat.MobileConnectionHandlerEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the reconnect-succeeded events of the upstream flow
class ReconnectSucceededFilter(
    private val outerFlow: Flow<MobileConnectionHandlerEvent>
) : Flow<MobileConnectionHandlerEvent.OnReconnectSucceeded> {
    override suspend fun collect(collector: FlowCollector<MobileConnectionHandlerEvent.OnReconnectSucceeded>) {
        // Suspends until the upstream flow completes or the collecting coroutine is cancelled.
        outerFlow.collect(ReconnectSucceededCollector<Any?>(collector))
    }
}
