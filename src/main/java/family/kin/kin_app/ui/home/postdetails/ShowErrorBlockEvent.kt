/*
 * Error callback used by ErrorBlockHandler; it posts the mapped ErrorDomainModel as an ErrorEvent
 * on the view model's error LiveData.
 */
package family.kin.kin_app.ui.home.postdetails

import family.kin.kin_app.domain.ErrorDomainModel
import family.kin.kin_app.ui.common.generic.ErrorEventModel
import family.kin.kin_app.util.Event

internal class ShowErrorBlockEvent(
    private val viewModel: PostDetailsFragmentViewModel
) : (ErrorDomainModel) -> Unit {
    override fun invoke(model: ErrorDomainModel) {
        viewModel._errorEventModelLiveData.postValue(Event(ErrorEventModel.ErrorEvent(model)))
    }
}
