/*
 * Posts the ErrorDomainModel as an Event-wrapped ErrorEvent to the view model, then posts false to
 * its loading LiveData, clearing the loading flag.
 */
package family.kin.kin_app.ui.chat.displayallchannels

import family.kin.kin_app.domain.ErrorDomainModel
import family.kin.kin_app.util.Event

class OnErrorBlockErrorHandler(private val viewModel: DisplayAllChannelsFragmentViewModel) : (ErrorDomainModel) -> Unit {
    override fun invoke(model: ErrorDomainModel) {
        viewModel._eventModelLiveData.postValue(Event(DisplayAllChannelsFragmentViewModel.EventModel.ErrorEvent(model)))
        viewModel._isLoadingLiveData.postValue(false)
    }
}
