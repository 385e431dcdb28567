/*
 * Turns an ErrorDomainModel into an Event-wrapped ErrorEvent and posts it to the view model's
 * event LiveData, changing no other state.
 */
package family.kin.kin_app.ui.chat.displayallchannels

import family.kin.kin_app.domain.ErrorDomainModel
import family.kin.kin_app.util.Event

class SayHiSecondErrorHandler(private val viewModel: DisplayAllChannelsFragmentViewModel) : (ErrorDomainModel) -> Unit {
    override operator fun invoke(model: ErrorDomainModel) {
        viewModel._eventModelLiveData.postValue(Event(DisplayAllChannelsFragmentViewModel.EventModel.ErrorEvent(model)))
    }
}
