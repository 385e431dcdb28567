/*
 * Wraps a domain error in an Event and posts it to the home view model's event LiveData.
 */
package family.kin.kin_app.ui.home

import family.kin.kin_app.domain.ErrorDomainModel
import family.kin.kin_app.ui.home.HomeActivityViewModel.EventModel
import family.kin.kin_app.util.Event

internal class NavigateToProfileErrorHandler(
    val viewModel: HomeActivityViewModel,
) : (ErrorDomainModel) -> Unit {
    override fun invoke(error: ErrorDomainModel) {
        // postValue may be called from any thread; LiveData then delivers the latest value on the
        // main thread.
        viewModel._eventModelLiveData.postValue(
            Event(EventModel.ErrorEvent(error))
        )
    }
}
