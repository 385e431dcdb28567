/*
 * Loads the current family's incoming future messages on the IO dispatcher and exposes them to a
 * fragment as LiveData. Reading uiContentModel starts the load. The load posts a progress flag and
 * then either a time-sorted list of models or an error event. A failure returned by the usecase
 * becomes an ErrorResource event, and an exception caught by invokeHandlingError becomes an Error
 * event. getUiBarsModel supplies the toolbar.
 */
package family.kin.kin_app.ui.futuremessages.incoming

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import family.kin.kin_app.R
import family.kin.kin_app.domain.incomingfm.IncomingFutureMessageModel
import family.kin.kin_app.extensions.invokeHandlingError
import family.kin.kin_app.states.Resource
import family.kin.kin_app.usecase.family.GetCurrentFamilyUuidUsecase
import family.kin.kin_app.usecase.future.GetFutureMessagesInfoUsecase
import family.kin.kin_app.util.DispatchersProvider
import family.kin.kin_app.util.Event
import family.kin.kin_app.util.StringManager
import family.kin.kin_app.util.StringToLocalDateTimeConverter
import family.kin.kin_app.util.toolbar.CoreBarsModel

class FutureMessagesIncomingFragmentViewModel constructor(
    private val savedStateHandle: SavedStateHandle,
    private val dispatchersProvider: DispatchersProvider,
    private val getCurrentFamilyUuidUsecase: GetCurrentFamilyUuidUsecase,
    private val getFutureMessagesInfoUsecase: GetFutureMessagesInfoUsecase,
    private val stringManager: StringManager,
    private val stringToLocalDateTimeConverter: StringToLocalDateTimeConverter
) : ViewModel() {

    //Ui
    val uiProgressModel = MutableLiveData<Boolean>()
    private val _uiContentModel = MutableLiveData<List<IncomingFutureMessageModel>>()
    val uiContentModel: LiveData<List<IncomingFutureMessageModel>>
        get() {
            // postValue applies later on the main thread, so every read before that starts another
            // load; a failed load never posts content, so the next read retries.
            if (_uiContentModel.value == null) {
                getFutureMessages()
            }
            return _uiContentModel
        }

    //Event
    val eventModel = MutableLiveData<Event<EventModel>>()


    sealed class EventModel {
        class ErrorResource(val resource: Resource.Failure) : EventModel()
        class Error(val e: Throwable) : EventModel()
    }

    private fun getFutureMessages() = invokeHandlingError(
        dispatcher = dispatchersProvider.io,
        onErrorBlock = {
            uiProgressModel.postValue(false)
            eventModel.postValue(Event(EventModel.Error(it)))
        },
        mainBlock = {
        uiProgressModel.postValue(true)
        val familyUuid = getCurrentFamilyUuidUsecase.invoke()
        with(getFutureMessagesInfoUsecase.invoke(familyUuid)) {
            if (this is Resource.Failure) {
                uiProgressModel.postValue(false)
                eventModel.postValue(Event(EventModel.ErrorResource(this)))
            } else if (this is Resource.Success) {
                // Times the converter returns null for are dropped, and the rest are sorted
                // earliest first. For example, three messages with one unparseable time give two
                // models, earliest first.
                val localDateTimeList = data.futureMessages.mapNotNull {
                    stringToLocalDateTimeConverter.toLocalDateTime(it.scheduledTime)
                }.sortedBy { it }.map(::IncomingFutureMessageModel)
                uiProgressModel.postValue(false)
                _uiContentModel.postValue(localDateTimeList)
            }
        }
    })

    /**
     * Builds a toolbar with a back button, titled from a string resource formatted through
     * StringManager.
     */
    fun getUiBarsModel(): CoreBarsModel.UiBarsModel {
        return CoreBarsModel.UiBarsModel.createToolbarTitleBackButtonUiBarsModel(
            stringManager.format(R.string.future_messages_incoming_future_messages)
        )
    }
}
