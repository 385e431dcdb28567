/*
 * Error callback that posts the mapped error as a one-shot ErrorEvent. It then sets the loading
 * flag to false, so a failure also ends the loading state.
 */
package family.kin.kin_app.ui.chat.displaysinglechannel

import family.kin.kin_app.domain.ErrorDomainModel
import family.kin.kin_app.util.Event

internal class OnErrorBlockErrorHandler(private val viewModel: DisplaySingleChannelFragmentViewModel) : (ErrorDomainModel) -> Unit {
    override fun invoke(errorDomainModel: ErrorDomainModel) {
        viewModel._eventModelLiveData.postValue(
                Event(DisplaySingleChannelFragmentViewModel.EventModel.ErrorEvent(errorDomainModel))
        )
        viewModel._isLoadingLiveData.postValue(false)
    }
}
