/*
 * Error callback for a member redirect where the id is absent from the family: wraps the error in
 * ErrorEvent and posts it to the view model's events.
 */
package family.kin.kin_app.ui.home

import family.kin.kin_app.domain.ErrorDomainModel
import family.kin.kin_app.util.Event

internal class MemberNotInFamilyErrorHandler(private val viewModel: HomeActivityViewModel) : (ErrorDomainModel) -> Unit {
    override fun invoke(it: ErrorDomainModel) {
        viewModel._eventModelLiveData.postValue(Event(HomeActivityViewModel.EventModel.ErrorEvent(it)))
    }
}
