/*
 * Error callback bound to a view model: wraps the given error in ErrorEvent inside Event and posts
 * it to that view model's event LiveData.
 */
package family.kin.kin_app.ui.home

import family.kin.kin_app.domain.ErrorDomainModel
import family.kin.kin_app.util.Event

internal class PushErrorHandler(private val viewModel: HomeActivityViewModel) : (ErrorDomainModel) -> Unit {
    override fun invoke(it: ErrorDomainModel) {
        viewModel._eventModelLiveData.postValue(Event(HomeActivityViewModel.EventModel.ErrorEvent(it)))
    }
}
