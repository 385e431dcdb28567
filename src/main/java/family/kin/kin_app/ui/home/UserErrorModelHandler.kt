/*
 * Error callback bound to a view model: wraps the error model in ErrorEvent inside Event and posts
 * it to the view model's event LiveData.
 */
package family.kin.kin_app.ui.home

import family.kin.kin_app.domain.ErrorDomainModel
import family.kin.kin_app.util.Event

internal class UserErrorModelHandler(private val viewModel: HomeActivityViewModel) : (ErrorDomainModel) -> Unit {
    override fun invoke(model: ErrorDomainModel) {
        viewModel._eventModelLiveData.postValue(Event(HomeActivityViewModel.EventModel.ErrorEvent(model)))
    }
}
