/*
 * Wraps the ErrorDomainModel in an ErrorEvent and an Event, then posts it to the view model's
 * event LiveData for observers.
 */
package family.kin.kin_app.ui.chat.displayallchannels

import family.kin.kin_app.domain.ErrorDomainModel
import family.kin.kin_app.util.Event

class SayHiErrorHandler(private val viewModel: DisplayAllChannelsFragmentViewModel) : (ErrorDomainModel) -> Unit {
    override operator fun invoke(model: ErrorDomainModel) {
        viewModel._eventModelLiveData.postValue(Event(DisplayAllChannelsFragmentViewModel.EventModel.ErrorEvent(model)))
    }
}
