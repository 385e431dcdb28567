/*
 * Holds the dialog's InitDTO and sends the reminder, telling the fragment about completion through
 * an Event wrapped in LiveData. The fragment builds it through Factory, which passes in the
 * injected dependencies and checks that the arguments' InitDTO is present.
 */
package family.kin.kin_app.ui.common.dialog.verifyemail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import family.kin.kin_app.extensions.invokeHandlingError
import family.kin.kin_app.usecase.SendReminderUsecase
import family.kin.kin_app.util.DispatchersProvider
import family.kin.kin_app.util.Event

class VerifyEmailDialogFragmentViewModel(
    private val dispatchersProvider: DispatchersProvider,
    private val sendReminderUsecase: SendReminderUsecase,
    val initDTO: VerifyEmailDialogFragment.InitDTO
) : ViewModel() {

    sealed class EventModel {
        object OnReminderSent : EventModel()
    }

    private val _eventModel = MutableLiveData<Event<EventModel>>()
    val eventModel: LiveData<Event<EventModel>> get() = _eventModel

    fun sendReminder() {
        invokeHandlingError(dispatchersProvider.io) {
            sendReminderUsecase.invoke()
            // postValue is used because this block runs with the io dispatcher and postValue may
            // be called from any thread. The event is posted only after invoke returns without
            // throwing.
            _eventModel.postValue(Event(EventModel.OnReminderSent))
        }
    }

    class Factory(
        private val dispatchersProvider: DispatchersProvider,
        private val sendReminderUsecase: SendReminderUsecase,
        private val initDTO: VerifyEmailDialogFragment.InitDTO?
    ) : ViewModelProvider.NewInstanceFactory() {

        /**
         * Ignores modelClass and always builds this ViewModel, so it only fits requests for
         * VerifyEmailDialogFragmentViewModel. A null initDTO, as from a fragment created without
         * arguments, throws IllegalArgumentException.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return VerifyEmailDialogFragmentViewModel(
                dispatchersProvider,
                sendReminderUsecase,
                initDTO ?: throw IllegalArgumentException("Required value was null.")
            ) as T
        }
    }
}
