/*
 * Reports a failure while loading later comments by wrapping the domain error as an ErrorEvent in
 * an Event and posting it to the error LiveData.
 */
package family.kin.kin_app.ui.home.postdetails

import family.kin.kin_app.domain.ErrorDomainModel
import family.kin.kin_app.ui.common.generic.ErrorEventModel
import family.kin.kin_app.util.Event

internal class OnSubsequentCommentsError(private val model: PostDetailsFragmentViewModel) :
	(ErrorDomainModel) -> Unit {

    override fun invoke(it: ErrorDomainModel) =
			model._errorEventModelLiveData.postValue(Event(ErrorEventModel.ErrorEvent(it)))

}
