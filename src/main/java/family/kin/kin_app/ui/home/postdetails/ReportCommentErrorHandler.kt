/*
 * Error callback that wraps each ErrorDomainModel it gets in an error event and posts it to the
 * view model's error LiveData.
 */
package family.kin.kin_app.ui.home.postdetails

import family.kin.kin_app.domain.ErrorDomainModel
import family.kin.kin_app.ui.common.generic.ErrorEventModel
import family.kin.kin_app.util.Event

private class ReportCommentErrorHandler(val viewModel: PostDetailsFragmentViewModel) : (ErrorDomainModel) -> Unit {
    override fun invoke(it: ErrorDomainModel) {
        viewModel._errorEventModelLiveData.postValue(
                Event(ErrorEventModel.ErrorEvent(
                        errorDomainModel = it)))
    }
}
