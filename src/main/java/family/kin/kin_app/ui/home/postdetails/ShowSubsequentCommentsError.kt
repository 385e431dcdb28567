package family.kin.kin_app.ui.home.postdetails

import family.kin.kin_app.domain.ErrorDomainModel
import family.kin.kin_app.ui.common.generic.ErrorEventModel
import family.kin.kin_app.util.Event

/**
 * Posts the error of a failed subsequent comments page, so it may run off the main thread.
 */
internal class ShowSubsequentCommentsError(private val viewModel: PostDetailsFragmentViewModel) :
    (ErrorDomainModel) -> Unit {
    override fun invoke(error: ErrorDomainModel) {
        viewModel._errorEventModelLiveData.postValue(Event(ErrorEventModel.ErrorEvent(error)))
    }
}
