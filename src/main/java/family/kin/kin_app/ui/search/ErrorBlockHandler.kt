/*
 * Turns the view model's error reporting into a plain function that wraps each error model in an
 * Event posted to the error LiveData.
 */
package family.kin.kin_app.ui.search

import family.kin.kin_app.domain.ErrorDomainModel
import family.kin.kin_app.ui.common.generic.ErrorEventModel
import family.kin.kin_app.util.Event

internal class ErrorBlockHandler(private val viewModel: SearchResultFragmentViewModel) :
        (ErrorDomainModel) -> Unit {
    override fun invoke(model: ErrorDomainModel) {
        viewModel._errorEventModelLiveData.postValue(Event(ErrorEventModel.ErrorEvent(model)))
    }
}
