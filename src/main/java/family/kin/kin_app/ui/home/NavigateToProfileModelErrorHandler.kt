/*
 * Forwards a domain error to the home view model by posting it, wrapped as an error Event, to its
 * event LiveData.
 */
package family.kin.kin_app.ui.home

import family.kin.kin_app.domain.ErrorDomainModel
import family.kin.kin_app.ui.home.HomeActivityViewModel.EventModel
import family.kin.kin_app.util.Event

internal class NavigateToProfileModelErrorHandler(
    private val viewModel: HomeActivityViewModel,
) : (ErrorDomainModel) -> Unit {
    override fun invoke(error: ErrorDomainModel) {
        // With postValue, if several errors arrive before delivery, observers see only the last.
        viewModel._eventModelLiveData.postValue(
            Event(EventModel.ErrorEvent(error))
        )
    }
}
