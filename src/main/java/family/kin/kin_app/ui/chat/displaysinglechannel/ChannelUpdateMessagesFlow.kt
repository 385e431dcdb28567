/*
 * Applies ChannelUpdateMessagesCollector to every channel the source emits, so each channel update
 * yields one emitted message list, in source order.
 */
package family.kin.kin_app.ui.chat.displaysinglechannel

import family.kin.kin_app.responses.chat.GroupChannelMobileModel
import family.kin.kin_app.responses.chat.MessageMobileModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Inlined `map` from an updated channel to the messages missed while disconnected.
class ChannelUpdateMessagesFlow(private val source: Flow<GroupChannelMobileModel>, private val viewModel: DisplaySingleChannelFragmentViewModel) : Flow<List<MessageMobileModel>> {
    override suspend fun collect(collector: FlowCollector<List<MessageMobileModel>>) {
        // Each collect call builds a new collector around that call's downstream, and nothing runs
        // until collection starts.
        source.collect(ChannelUpdateMessagesCollector(collector, viewModel))
    }
}
