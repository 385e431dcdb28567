/*
 * Forwards an ErrorDomainModel to the view model as an Event-wrapped ErrorEvent, using postValue,
 * which can be called from a background thread.
 */
package family.kin.kin_app.ui.chat.displayallchannels

import family.kin.kin_app.domain.ErrorDomainModel
import family.kin.kin_app.util.Event

class GetIncomingFutureMessagesErrorHandler(private val viewModel: DisplayAllChannelsFragmentViewModel) :
    (ErrorDomainModel) -> Unit {
    override operator fun invoke(model: ErrorDomainModel) {
        viewModel._eventModelLiveData.postValue(Event(DisplayAllChannelsFragmentViewModel.EventModel.ErrorEvent(model)))
    }
}
