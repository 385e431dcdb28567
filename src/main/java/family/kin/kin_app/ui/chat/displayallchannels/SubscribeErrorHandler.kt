/*
 * Posts the ErrorDomainModel as an Event-wrapped ErrorEvent; SubscribeToChannelEventsCollector
 * passes it to errorMapper when a Failure arrives.
 */
package family.kin.kin_app.ui.chat.displayallchannels

import family.kin.kin_app.domain.ErrorDomainModel
import family.kin.kin_app.util.Event

class SubscribeErrorHandler(private val viewModel: DisplayAllChannelsFragmentViewModel) : (ErrorDomainModel) -> Unit {
    override operator fun invoke(model: ErrorDomainModel) {
        viewModel._eventModelLiveData.postValue(Event(DisplayAllChannelsFragmentViewModel.EventModel.ErrorEvent(model)))
    }
}
