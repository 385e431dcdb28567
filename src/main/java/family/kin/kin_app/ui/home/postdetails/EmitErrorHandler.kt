/*
 * Function object that wraps a domain error in ErrorEventModel.ErrorEvent, puts that in an Event
 * and posts it to the view model's error LiveData.
 */
package family.kin.kin_app.ui.home.postdetails

import family.kin.kin_app.domain.ErrorDomainModel
import family.kin.kin_app.ui.common.generic.ErrorEventModel
import family.kin.kin_app.util.Event

class EmitErrorHandler(private val viewModel: PostDetailsFragmentViewModel): (ErrorDomainModel) -> Unit {
    override fun invoke(error: ErrorDomainModel) {
        viewModel._errorEventModelLiveData.postValue(Event(ErrorEventModel.ErrorEvent(error)))
    }
}
