/*
 * Reports a domain error by posting an error Event to the home view model's event LiveData.
 */
package family.kin.kin_app.ui.home

import family.kin.kin_app.domain.ErrorDomainModel
import family.kin.kin_app.ui.home.HomeActivityViewModel.EventModel
import family.kin.kin_app.util.Event

internal class NavigateToProfileThirdErrorHandler(
    private val viewModel: HomeActivityViewModel,
) : (ErrorDomainModel) -> Unit {
    override fun invoke(error: ErrorDomainModel) {
        // postValue lets this run off the main thread; LiveData delivers the value on the main
        // thread.
        viewModel._eventModelLiveData.postValue(
            Event(EventModel.ErrorEvent(error))
        )
    }
}
