/*
 * Runs the profile menu's logout and account-deletion actions and keeps a flag that asks the
 * profile menu to refresh. logout and deleteAccount each call their use case through
 * invokeHandlingError with the io dispatcher. Each then turns the Resource result into an
 * EventModel posted to one LiveData, read through getEventModelLiveData. Thrown errors go to
 * onErrorBlock, which feeds the same ErrorEvent path. setToTrueIsProfileMenuRequireUpdate raises
 * the flag and actionOnUpdateRequired consumes it.
 */
package family.kin.kin_app.ui.myprofilemenu

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import family.kin.kin_app.domain.ErrorDomainModel
import family.kin.kin_app.error.ErrorMapper
import family.kin.kin_app.extensions.invokeHandlingError
import family.kin.kin_app.states.Resource
import family.kin.kin_app.usecase.DeleteAccountUsecase
import family.kin.kin_app.usecase.logout.LogoutUsecase
import family.kin.kin_app.util.DispatchersProvider
import family.kin.kin_app.util.Event

class MyProfileMenuFunctionalityFragmentViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val dispatchersProvider: DispatchersProvider,
    private val logoutUsecase: LogoutUsecase,
    private val deleteAccountUsecase: DeleteAccountUsecase,
    private val errorMapper: ErrorMapper
) : ViewModel() {

    /*
    * Flag for requesting updates on MyProfileMenuFragment.
    * Whoever wants an update activates this flag, and whoever receives
    * the new state consumes it and resets it to false.
    * */
    @Volatile
    private var isProfileMenuRequireUpdate = false

    /**
     * Single stream for every outcome of both actions; postValue lets it be set off the main
     * thread, and if several posts land before the main thread runs, observers see only the last.
     */
    private val _eventModelLiveData = MutableLiveData<Event<EventModel>>()

    sealed class EventModel {
        object OnLogoutSuccessful : EventModel()
        object OnDeleteAccountSuccessful : EventModel()
        class ErrorEvent(val errorDomainModel: ErrorDomainModel) : EventModel()
    }

    /**
     * Prints the stack trace, then maps the throwable to an ErrorDomainModel and posts it as
     * ErrorEvent, so thrown and returned failures reach the observer the same way.
     */
    private val onErrorBlock: (throwable: Throwable) -> Unit =
        { throwable ->
            throwable.printStackTrace()
            errorMapper.map(throwable) {
                _eventModelLiveData.postValue(
                    Event(EventModel.ErrorEvent(it))
                )
            }
        }

    fun getEventModelLiveData() = _eventModelLiveData as LiveData<Event<EventModel>>

    fun logout() {
        invokeHandlingError(dispatchersProvider.io, {
            val result = logoutUsecase()
            // Only Failure and Success are handled; any other Resource result posts nothing.
            if (result is Resource.Failure) {
                errorMapper.map(result) { errorDomainModel: ErrorDomainModel ->
                    _eventModelLiveData.postValue(
                        Event(EventModel.ErrorEvent(errorDomainModel))
                    )
                }
            } else if (result is Resource.Success) {
                _eventModelLiveData.postValue(Event(EventModel.OnLogoutSuccessful))
            }
        }, onErrorBlock)
    }

    fun deleteAccount() {
        invokeHandlingError(dispatchersProvider.io, {
            val result = deleteAccountUsecase()
            if (result is Resource.Failure) {
                errorMapper.map(result) { errorDomainModel: ErrorDomainModel ->
                    _eventModelLiveData.postValue(
                        Event(EventModel.ErrorEvent(errorDomainModel))
                    )
                }
            } else if (result is Resource.Success) {
                _eventModelLiveData.postValue(Event(EventModel.OnDeleteAccountSuccessful))
            }
        }, onErrorBlock)
    }

    fun actionOnUpdateRequired(action: () -> Unit) {
        // The action runs before the reset, so if it throws, the flag stays true and the next call
        // runs it again.
        if (isProfileMenuRequireUpdate) {
            action()
            isProfileMenuRequireUpdate = false
        }
    }

    @Synchronized
    fun setToTrueIsProfileMenuRequireUpdate() {
        isProfileMenuRequireUpdate = true
    }
}
