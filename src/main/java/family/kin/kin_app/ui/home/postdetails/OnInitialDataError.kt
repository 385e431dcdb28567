/*
 * Posts a domain error, wrapped as an ErrorEvent inside an Event, to the view model's error
 * LiveData; postValue permits calls from any thread.
 */
package family.kin.kin_app.ui.home.postdetails

import family.kin.kin_app.domain.ErrorDomainModel
import family.kin.kin_app.ui.common.generic.ErrorEventModel
import family.kin.kin_app.util.Event

internal class OnInitialDataError(private val model: PostDetailsFragmentViewModel) : (ErrorDomainModel) -> Unit {

    override fun invoke(it: ErrorDomainModel) =
			model._errorEventModelLiveData.postValue(Event(ErrorEventModel.ErrorEvent(it)))

}
