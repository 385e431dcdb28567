/*
 * Posts the mapped error from a failed family lookup during sharing as an error Event on the home
 * view model.
 */
package family.kin.kin_app.ui.home

import family.kin.kin_app.domain.ErrorDomainModel
import family.kin.kin_app.ui.home.HomeActivityViewModel.EventModel
import family.kin.kin_app.util.Event

internal class ShareFunctionalityErrorEventHandler(private val model: HomeActivityViewModel) :
    (ErrorDomainModel) -> Unit {
    override fun invoke(it: ErrorDomainModel) {
        model._eventModelLiveData.postValue(Event(EventModel.ErrorEvent(it)))
    }
}
