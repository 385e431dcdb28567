/*
 * Error callback that wraps each received error in an ErrorEvent inside an Event and posts it on
 * the view model's event LiveData, so the screen can show it.
 */
package family.kin.kin_app.ui.chat.displaysinglechannel

import family.kin.kin_app.domain.ErrorDomainModel
import family.kin.kin_app.util.Event

private class ReportMessageFirstLambda(
    private val viewModel: DisplaySingleChannelFragmentViewModel
) : (ErrorDomainModel) -> Unit {
    override fun invoke(error: ErrorDomainModel) {
        viewModel._eventModelLiveData.postValue(
            Event(
                DisplaySingleChannelFragmentViewModel.EventModel.ErrorEvent(error)
            )
        )
    }
}
