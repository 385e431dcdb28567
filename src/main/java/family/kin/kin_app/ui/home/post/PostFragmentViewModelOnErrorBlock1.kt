/*
 * Wraps an ErrorDomainModel in an error event inside Event and posts it to the view model's error
 * LiveData.
 */
package family.kin.kin_app.ui.home.post

import family.kin.kin_app.domain.ErrorDomainModel
import family.kin.kin_app.ui.common.generic.ErrorEventModel
import family.kin.kin_app.util.Event

internal class PostFragmentViewModelOnErrorBlock1(private val viewModel: PostFragmentViewModel) : (ErrorDomainModel) -> Unit {
    override fun invoke(model: ErrorDomainModel) {
        viewModel._errorEventModelLiveData.postValue(Event(ErrorEventModel.ErrorEvent(model)))
    }
}
