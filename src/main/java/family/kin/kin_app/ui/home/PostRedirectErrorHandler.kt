/*
 * Error callback for a failed post fetch during a notification redirect: wraps the error in
 * ErrorEvent inside Event and posts it to the view model.
 */
package family.kin.kin_app.ui.home

import family.kin.kin_app.domain.ErrorDomainModel
import family.kin.kin_app.util.Event

internal class PostRedirectErrorHandler(private val viewModel: HomeActivityViewModel) : (ErrorDomainModel) -> Unit {
    override fun invoke(it: ErrorDomainModel) {
        viewModel._eventModelLiveData.postValue(Event(HomeActivityViewModel.EventModel.ErrorEvent(it)))
    }
}
