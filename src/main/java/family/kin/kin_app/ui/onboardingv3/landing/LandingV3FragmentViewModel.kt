/*
 * Holds the landing screen's state: a version text and a bot message, kept together in one
 * container and published as a single UI model. Reading uiModelLiveData while it has no value
 * starts an IO load of the version text. onMainAnimationStarted fetches the bot messages and shows
 * six of them in turn, with pauses between them. Both paths update the shared container under a
 * lock on this view model, so whichever finishes first creates it and the other copies it. Errors
 * from the version load are mapped and posted as one-shot events.
 */
package family.kin.kin_app.ui.onboardingv3.landing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import family.kin.kin_app.domain.ErrorDomainModel
import family.kin.kin_app.error.ErrorMapper
import family.kin.kin_app.extensions.invokeHandlingError
import family.kin.kin_app.usecase.landing.GetLandingVersioningTextUsecase
import family.kin.kin_app.usecase.onboarding.GetLandingKinBotMessagesUsecase
import family.kin.kin_app.util.DispatchersProvider
import family.kin.kin_app.util.Event
import kotlinx.coroutines.delay

class LandingV3FragmentViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val dispatchersProvider: DispatchersProvider,
    private val getLandingKinBotMessagesUsecase: GetLandingKinBotMessagesUsecase,
    private val getLandingVersioningTextUsecase: GetLandingVersioningTextUsecase,
    private val errorMapper: ErrorMapper
) : ViewModel() {

    /**
     * Shared by both IO coroutines and only touched inside synchronized blocks; it stays
     * uninitialized until the first update arrives.
     */
    private lateinit var dataContainer: DataContainer


    private val _uiModelLiveData = MutableLiveData<UiContentModel>()
    internal val _eventModelLiveData = MutableLiveData<Event<EventModel>>()

    val uiModelLiveData: LiveData<UiContentModel>
        get() {
            // Starts the version load only while nothing has been posted, so the first read
            // triggers it.
            if (_uiModelLiveData.value == null) {
                getVersionData()
            }
            return _uiModelLiveData
        }

    val eventModelLiveData: LiveData<Event<EventModel>>
        get() = _eventModelLiveData

    /**
     * Logs the throwable, lets errorMapper turn it into an ErrorDomainModel through the callback,
     * and wraps that in Event so observers handle it once.
     */
    private val onErrorBlock: (Throwable) -> Unit = {
        it.printStackTrace()
        errorMapper.map(it) { errorDomainModel ->
            _eventModelLiveData.postValue(Event(EventModel.ErrorEvent(errorDomainModel)))
        }
    }

    private fun getVersionData() {
        invokeHandlingError(dispatcher = dispatchersProvider.io, mainBlock = {

            val versionTxt = getLandingVersioningTextUsecase.invoke()
            synchronized(this@LandingV3FragmentViewModel) {
                // Keeps any bot message already set by emitNewKinBotMessage; otherwise the message
                // starts empty.
                dataContainer = if (::dataContainer.isInitialized) {
                    dataContainer.copy(versioningText = versionTxt)
                } else {
                    DataContainer(
                        versioningText = versionTxt,
                        kinbotMessageText = ""
                    )
                }
                _uiModelLiveData.postValue(
                    dataContainer.toUiModel()
                )
            }

        }, onErrorBlock = onErrorBlock)
    }


    private fun emitNewKinBotMessage(message: String) {
        synchronized(this) {
            // A message can arrive before the version text, so the version starts empty until
            // getVersionData copies it in.
            if (!::dataContainer.isInitialized) dataContainer = DataContainer("", "")
            dataContainer = dataContainer.copy(
                kinbotMessageText = message
            )
            _uiModelLiveData.postValue(dataContainer.toUiModel())
        }
    }

    fun onMainAnimationStarted() {

        // Reads indexes 0 to 5 of the fetched list. The five delays add up to
        // 3000+3500+2500+3000+4000 = 16000 ms between the first and the sixth message.
        invokeHandlingError(dispatcher = dispatchersProvider.io, mainBlock = {
            val messages = getLandingKinBotMessagesUsecase.invoke()

            emitNewKinBotMessage(messages[0])
            delay(3000)
            emitNewKinBotMessage(messages[1])
            delay(3500)
            emitNewKinBotMessage(messages[2])
            delay(2500)
            emitNewKinBotMessage(messages[3])
            delay(3000)
            emitNewKinBotMessage(messages[4])
            delay(4000)
            emitNewKinBotMessage(messages[5])
        })
    }


    sealed class EventModel {
        class ErrorEvent(val errorDomainModel: ErrorDomainModel) : EventModel()
    }

    /**
     * An immutable snapshot; each update replaces it with a copy before it is posted.
     */
    private data class DataContainer(val versioningText: String, val kinbotMessageText: String) {
        fun toUiModel(): UiContentModel =
            UiContentModel(versioningText = versioningText, kinbotMessageText = kinbotMessageText)
    }

    class UiContentModel(val versioningText: String, val kinbotMessageText: String)
}
