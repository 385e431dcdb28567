/*
 * Reports a populate failure the same way: the domain error is wrapped as an ErrorEvent in an
 * Event and posted to the view model's error LiveData.
 */
package family.kin.kin_app.ui.home.postdetails

import family.kin.kin_app.domain.ErrorDomainModel
import family.kin.kin_app.ui.common.generic.ErrorEventModel
import family.kin.kin_app.util.Event

internal class OnPopulateError(private val model: PostDetailsFragmentViewModel) : (ErrorDomainModel) -> Unit {

    override fun invoke(it: ErrorDomainModel) =
			model._errorEventModelLiveData.postValue(Event(ErrorEventModel.ErrorEvent(it)))

}
