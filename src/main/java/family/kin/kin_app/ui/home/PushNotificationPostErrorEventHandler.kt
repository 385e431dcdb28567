/*
 * Used when a notification's post cannot be loaded: posts the mapped error, wrapped in an Event,
 * to the view model's event LiveData.
 */
package family.kin.kin_app.ui.home

import family.kin.kin_app.domain.ErrorDomainModel
import family.kin.kin_app.ui.home.HomeActivityViewModel.EventModel
import family.kin.kin_app.util.Event

internal class PushNotificationPostErrorEventHandler(
    private val model: HomeActivityViewModel
) : (ErrorDomainModel) -> Unit {

    override fun invoke(error: ErrorDomainModel) {
        model._eventModelLiveData.postValue(Event(EventModel.ErrorEvent(error)))
    }
}
