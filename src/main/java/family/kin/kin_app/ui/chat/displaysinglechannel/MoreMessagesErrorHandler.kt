/*
 * Callback for failures while loading more messages; it posts the error as an ErrorEvent on the
 * view model's event LiveData, and postValue lets it run off the main thread.
 */
package family.kin.kin_app.ui.chat.displaysinglechannel

import family.kin.kin_app.domain.ErrorDomainModel
import family.kin.kin_app.util.Event

internal class MoreMessagesErrorHandler(
    private val viewModel: DisplaySingleChannelFragmentViewModel
) : (ErrorDomainModel) -> Unit {
    override fun invoke(model: ErrorDomainModel) {
        viewModel._eventModelLiveData.postValue(
            Event(
                DisplaySingleChannelFragmentViewModel.EventModel.ErrorEvent(model)
            )
        )
    }
}
