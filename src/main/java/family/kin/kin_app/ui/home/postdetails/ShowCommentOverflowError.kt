/*
 * Error callback for the comment overflow flow: it wraps the mapped ErrorDomainModel in an
 * ErrorEvent and posts it on the view model's error LiveData.
 */
package family.kin.kin_app.ui.home.postdetails

import family.kin.kin_app.domain.ErrorDomainModel
import family.kin.kin_app.ui.common.generic.ErrorEventModel
import family.kin.kin_app.util.Event

internal class ShowCommentOverflowError(
    private val viewModel: PostDetailsFragmentViewModel
) : (ErrorDomainModel) -> Unit {
    override fun invoke(error: ErrorDomainModel) {
        viewModel._errorEventModelLiveData.postValue(Event(ErrorEventModel.ErrorEvent(error)))
    }
}
