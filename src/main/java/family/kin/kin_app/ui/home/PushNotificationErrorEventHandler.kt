/*
 * Posts a domain error, wrapped as an error Event, to the home view model's event LiveData so
 * observers receive it.
 */
package family.kin.kin_app.ui.home

import family.kin.kin_app.domain.ErrorDomainModel
import family.kin.kin_app.ui.home.HomeActivityViewModel.EventModel
import family.kin.kin_app.util.Event

internal class PushNotificationErrorEventHandler(
    private val model: HomeActivityViewModel
) : (ErrorDomainModel) -> Unit {

    override fun invoke(error: ErrorDomainModel) {
        model._eventModelLiveData.postValue(Event(EventModel.ErrorEvent(error)))
    }
}
