/*
 * Handles an ErrorDomainModel by wrapping it in an ErrorEvent inside an Event and posting it to
 * the view model's event LiveData.
 */
package family.kin.kin_app.ui.chat.displayallchannels

import family.kin.kin_app.domain.ErrorDomainModel
import family.kin.kin_app.util.Event

class GetChannelsErrorHandler(private val viewModel: DisplayAllChannelsFragmentViewModel) : (ErrorDomainModel) -> Unit {
    override operator fun invoke(model: ErrorDomainModel) {
        viewModel._eventModelLiveData.postValue(Event(DisplayAllChannelsFragmentViewModel.EventModel.ErrorEvent(model)))
    }
}
