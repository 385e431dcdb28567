/*
 * Behaves the same as ReportMessageFirstLambda: any error passed in is wrapped as an ErrorEvent in
 * an Event and posted to the view model's event LiveData, from any thread.
 */
package family.kin.kin_app.ui.chat.displaysinglechannel

import family.kin.kin_app.domain.ErrorDomainModel
import family.kin.kin_app.util.Event

private class ReportMessageSecondLambda(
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
