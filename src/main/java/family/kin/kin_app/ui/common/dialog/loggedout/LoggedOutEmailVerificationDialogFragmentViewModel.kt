/*
 * Runs the actions of a logged-out email verification dialog. The dialog calls logout or
 * sendReminderAndLogout, and each one runs its use cases through invokeHandlingError on the io
 * dispatcher. Both the success block and the error block post OnLogout, which the view reads from
 * eventModel wrapped in Event. Factory builds the view model and requires a non-null initDTO.
 */
package family.kin.kin_app.ui.common.dialog.loggedout

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import family.kin.kin_app.extensions.invokeHandlingError
import family.kin.kin_app.usecase.SendReminderUsecase
import family.kin.kin_app.usecase.logout.LogoutUsecase
import family.kin.kin_app.util.DispatchersProvider
import family.kin.kin_app.util.Event

class LoggedOutEmailVerificationDialogFragmentViewModel(private val dispatchersProvider: DispatchersProvider,
                                                        private val logoutUsecase: LogoutUsecase,
                                                        private val sendReminderUsecase: SendReminderUsecase,
                                                        val initDTO: LoggedOutEmailVerificationDialogFragment.InitDTO) : ViewModel() {

    // region models
    sealed class EventModel {
        object OnLogout: EventModel()
    }
    // endregion models

    // region properties
    private val _eventModel = MutableLiveData<Event<EventModel>>()
    /**
     * Read-only view of the backing MutableLiveData, so only this class can post events.
     */
    val eventModel: LiveData<Event<EventModel>> get() = _eventModel
    // endregion properties

    // region public functions
    fun logout() {
        invokeHandlingError(dispatchersProvider.io, {
            logoutUsecase.invoke()

            // postValue is used instead of setting the value because this block runs on the io
            // dispatcher, off the main thread.
            _eventModel.postValue(Event(EventModel.OnLogout))

        }, { _ ->
            // the user is logged out even if the request failed
            _eventModel.postValue(Event(EventModel.OnLogout))
        })
    }

    fun sendReminderAndLogout() {
        invokeHandlingError(dispatchersProvider.io, {
            sendReminderUsecase.invoke()

            // Runs only after sendReminderUsecase returns. If the reminder call throws, this
            // logout call is skipped, but the error block still posts OnLogout.
            logoutUsecase.invoke()

            _eventModel.postValue(Event(EventModel.OnLogout))

        }, { _ ->
            // the user is logged out even if the request failed
            _eventModel.postValue(Event(EventModel.OnLogout))
        })
    }
    // endregion public functions

    // region initialization
    class Factory(private val dispatchersProvider: DispatchersProvider,
                  private val logoutUsecase: LogoutUsecase,
                  private val sendReminderUsecase: SendReminderUsecase,
                  private val initDTO: LoggedOutEmailVerificationDialogFragment.InitDTO?) :
        ViewModelProvider.NewInstanceFactory() {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // initDTO is checked here, so a missing value fails when the view model is created
            // rather than when the factory is built.
            initDTO ?: throw IllegalArgumentException("Required value was null.")

            // Returns this class whatever modelClass asks for; the cast to T is unchecked.
            return LoggedOutEmailVerificationDialogFragmentViewModel(
                dispatchersProvider,
                logoutUsecase,
                sendReminderUsecase,
                initDTO) as T
        }

    }
    // endregion initialization
}
