/*
 * Turns each mapped channel error into an ErrorEvent wrapped in Event and posts it to the view
 * model's event LiveData.
 */
package family.kin.kin_app.ui.chat.displaysinglechannel

import family.kin.kin_app.domain.ErrorDomainModel
import family.kin.kin_app.util.Event

class ChannelErrorHandler(private val viewModel: DisplaySingleChannelFragmentViewModel) :
    (ErrorDomainModel) -> Unit {
    override fun invoke(value: ErrorDomainModel) {
        viewModel._eventModelLiveData.postValue(
            Event(DisplaySingleChannelFragmentViewModel.EventModel.ErrorEvent(value))
        )
    }

}
