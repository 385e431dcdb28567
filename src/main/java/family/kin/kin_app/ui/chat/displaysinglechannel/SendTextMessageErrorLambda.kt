/*
 * Error callback that posts the given error to the view model's event LiveData, wrapped as an
 * ErrorEvent inside an Event; postValue allows calls from outside the main thread.
 */
package family.kin.kin_app.ui.chat.displaysinglechannel

import family.kin.kin_app.domain.ErrorDomainModel
import family.kin.kin_app.util.Event

private class SendTextMessageErrorLambda(
    private val viewModel: DisplaySingleChannelFragmentViewModel
) : (ErrorDomainModel) -> Unit {
    override fun invoke(error: ErrorDomainModel) {
        viewModel._eventModelLiveData.postValue(
            Event(
                DisplaySingleChannelFragmentViewModel.EventModel.ErrorEvent(
                    error
                )
            )
        )
    }
}
