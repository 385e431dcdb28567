/*
 * Reports a domain error to the member profile view model as a one-shot error event.
 */
package family.kin.kin_app.ui.home.memberprofile

import family.kin.kin_app.domain.ErrorDomainModel
import family.kin.kin_app.ui.common.generic.ErrorEventModel
import family.kin.kin_app.util.Event

private class ErrorEventPoster(private val viewModel: MemberProfileFragmentViewModel) : (ErrorDomainModel) -> Unit {

    override fun invoke(model: ErrorDomainModel) {
        viewModel._errorEventModelLiveData.postValue(
            Event(ErrorEventModel.ErrorEvent(model))
        )
        // The progress indicator is also turned off whenever an error is posted.
        viewModel._isProgressDisplayedLiveData.postValue(false)

    }

}
