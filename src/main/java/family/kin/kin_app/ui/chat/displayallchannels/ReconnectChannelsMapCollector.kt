/*
 * Turns each reconnect-succeeded event into a new fetch of the channels for the current context
 * and emits the resulting resource downstream. The event's own contents are never read.
 */
package family.kin.kin_app.ui.chat.displayallchannels

import family.kin.kin_app.domain.chat.MobileConnectionHandlerEvent
import family.kin.kin_app.responses.chat.GroupChannelMobileModel
import family.kin.kin_app.states.Resource

import kotlinx.coroutines.flow.FlowCollector

class ReconnectChannelsMapCollector(
    private val collector: FlowCollector<Resource<List<GroupChannelMobileModel>>>,
    private val viewModel: DisplayAllChannelsFragmentViewModel,
) : FlowCollector<MobileConnectionHandlerEvent.OnReconnectSucceeded> {
    override suspend fun emit(value: MobileConnectionHandlerEvent.OnReconnectSucceeded) {
        // The fetch suspends emit, so upstream cannot deliver the next event until this fetch and
        // the downstream emit finish.
        val resource = viewModel.getAllChannelsThatBelongToCurrentContextUsecase.invokeFlatten()
        collector.emit(resource)
    }
}
