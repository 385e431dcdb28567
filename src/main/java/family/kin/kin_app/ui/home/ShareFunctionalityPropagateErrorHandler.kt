/*
 * Receives the default error the mapper chooses when share input is unusable and posts it as an
 * error Event.
 */
package family.kin.kin_app.ui.home

import family.kin.kin_app.domain.ErrorDomainModel
import family.kin.kin_app.ui.home.HomeActivityViewModel.EventModel
import family.kin.kin_app.util.Event

internal class ShareFunctionalityPropagateErrorHandler(private val model: HomeActivityViewModel) :
    (ErrorDomainModel) -> Unit {
    override fun invoke(it: ErrorDomainModel) {
        model._eventModelLiveData.postValue(Event(EventModel.ErrorEvent(it)))
    }
}
