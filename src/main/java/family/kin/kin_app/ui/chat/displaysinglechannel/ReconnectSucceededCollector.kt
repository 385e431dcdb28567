/*
 * Forwards to a wrapped collector only the reconnect-succeeded events among the connection events
 * it receives, and drops all other events.
 */
package family.kin.kin_app.ui.chat.displaysinglechannel

import family.kin.kin_app.domain.chat.MobileConnectionHandlerEvent
import kotlinx.coroutines.flow.FlowCollector

class ReconnectSucceededCollector<T>(
    private val collector: FlowCollector<MobileConnectionHandlerEvent.OnReconnectSucceeded>
) : FlowCollector<MobileConnectionHandlerEvent> {
    override suspend fun emit(reconnectEvent: MobileConnectionHandlerEvent) {
        if (reconnectEvent is MobileConnectionHandlerEvent.OnReconnectSucceeded) {
            // The is-check smart-casts the event to the narrower type the wrapped collector
            // accepts.
            collector.emit(reconnectEvent)
        }
    }
}
