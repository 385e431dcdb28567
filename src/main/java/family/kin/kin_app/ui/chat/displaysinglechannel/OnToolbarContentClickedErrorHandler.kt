/*
 * Error callback for toolbar content clicks. It wraps the mapped error in a one-shot ErrorEvent
 * and posts it, so it may be called off the main thread.
 */
package family.kin.kin_app.ui.chat.displaysinglechannel

import family.kin.kin_app.domain.ErrorDomainModel
import family.kin.kin_app.util.Event

internal class OnToolbarContentClickedErrorHandler(private val viewModel: DisplaySingleChannelFragmentViewModel) : (ErrorDomainModel) -> Unit {
    override fun invoke(errorDomainModel: ErrorDomainModel) {
        viewModel._eventModelLiveData.postValue(
            Event(DisplaySingleChannelFragmentViewModel.EventModel.ErrorEvent(errorDomainModel))
        )
    }
}
