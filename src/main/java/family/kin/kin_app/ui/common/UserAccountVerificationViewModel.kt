/*
 * Checks in the background whether the current user's account is verified and reports only a
 * negative answer to the UI as a one-shot event. verifyUserAccount runs the usecase on the io
 * dispatcher through invokeHandlingError, and only a successful result whose data is false posts
 * OnUserAccountNotVerified to eventModel.
 */
package family.kin.kin_app.ui.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import family.kin.kin_app.extensions.invokeHandlingError
import family.kin.kin_app.states.Resource
import family.kin.kin_app.util.DispatchersProvider
import family.kin.kin_app.util.Event

class UserAccountVerificationViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val isUserAccountVerifiedUsecase: IsUserAccountVerifiedUsecase,
    private val dispatchersProvider: DispatchersProvider
) : ViewModel() {

    private val _eventModel = MutableLiveData<Event<EventModel>>()
    val eventModel: LiveData<Event<EventModel>> get() = _eventModel

    fun verifyUserAccount() {
        invokeHandlingError(dispatchersProvider.io, {
            val result = isUserAccountVerifiedUsecase.invoke()
            if (result is Resource.Failure) {
            } else if (result is Resource.Success && !result.data) {
                // postValue is used because this block runs on the io dispatcher, not the main
                // thread.
                _eventModel.postValue(Event(EventModel.OnUserAccountNotVerified))
            }
        })
    }

    sealed class EventModel {
        object OnUserAccountNotVerified : EventModel()
    }
}
