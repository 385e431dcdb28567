/*
 * Forwards only reconnect-succeeded connection events to the wrapped collector and silently drops
 * every other event type, acting as the filtering step behind FilterIsInstanceFlow.
 */
package family.kin.kin_app.ui.chat.displayallchannels

import family.kin.kin_app.domain.chat.MobileConnectionHandlerEvent

import kotlinx.coroutines.flow.FlowCollector

class FilterIsInstanceCollector(
    private val collector: FlowCollector<MobileConnectionHandlerEvent.OnReconnectSucceeded>,
) : FlowCollector<MobileConnectionHandlerEvent> {
    override suspend fun emit(value: MobileConnectionHandlerEvent) {
        if (value is MobileConnectionHandlerEvent.OnReconnectSucceeded) {
            collector.emit(value)
        }
    }
}
