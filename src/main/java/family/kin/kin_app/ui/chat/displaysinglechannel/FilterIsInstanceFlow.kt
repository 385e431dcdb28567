package family.kin.kin_app.ui.chat.displaysinglechannel

import family.kin.kin_app.ui.chat.displayallchannels.FilterIsInstanceCollector
import family.kin.kin_app.domain.chat.MobileConnectionHandlerEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Inlined `filterIsInstance` over the connection event flow; the type check lives in the collector.
class FilterIsInstanceFlow(private val source: Flow<MobileConnectionHandlerEvent>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Each collect starts a fresh collection of the source, because this flow holds no state
        // of its own.
        source.collect(FilterIsInstanceCollector(collector))
    }
}
