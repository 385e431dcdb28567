/*
 * Keeps the draft of a chat input, the typed message and the attached media, in one DataContainer
 * that is restored from the SavedStateHandle at construction and written back after each change.
 * Typed text goes through onTextUpdated into updateMessage. Camera or gallery uris go through
 * addMediaItems, which on the IO dispatcher runs a before-check, compression and an after-check,
 * then replaces the container's media. Screen state is posted on uiModel and progressUiModel, and
 * one-off outcomes on eventModel. onSendButtonClicked sets a flag so that the next call to
 * onTextUpdated stores the text but does not forward it.
 */
package family.kin.kin_app.ui.common.chatinput

import android.app.Application
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import family.kin.kin_app.domain.media.MediaItemModel
import family.kin.kin_app.domain.media.MediaItemsModel
import family.kin.kin_app.domain.media.UriIsMediaTakenNowModel
import family.kin.kin_app.extensions.getClassName
import family.kin.kin_app.extensions.hideKeyboard
import family.kin.kin_app.extensions.invokeHandlingError
import family.kin.kin_app.extensions.showToastBackgroundThread
import family.kin.kin_app.states.Resource
import family.kin.kin_app.ui.futurearea.FutureAreaUiManager
import family.kin.kin_app.usecase.compression.CheckCompressionUsecase
import family.kin.kin_app.usecase.compression.CheckCompressionUsecase.CheckAfterCompressionUsecase
import family.kin.kin_app.usecase.compression.CheckCompressionUsecase.CheckBeforeCompressionUsecase
import family.kin.kin_app.usecase.compression.CompressionUsecase
import family.kin.kin_app.util.DispatchersProvider
import family.kin.kin_app.util.Event
import family.kin.kin_app.util.logRecovery
import kotlinx.coroutines.Job

/**
 * dataContainer is a var because every change replaces it with a copy. That copy is what gets
 * shown, saved and sent, so any new mutation should also call saveDataInBundle.
 */
class ChatInputFragmentViewModel(
        /* Defaults */
        private val savedStateHandle: SavedStateHandle,
        private val app: Application,
        private val dispatchersProvider: DispatchersProvider,

        /* Use cases */
        private val checkCompressionUsecase: CheckCompressionUsecase,
        private val compressionUsecase: CompressionUsecase,

        /* Managers */
        val uiManager: FutureAreaUiManager,

        /* Parameters */
        private var dataContainer: DataContainer

) : ViewModel() {

    /* Parameters */
    private var compressionJob: Job? = null

    /**
     * Key under which saveDataInBundle stores the container and from which init reads it back.
     */
    private val KEY_SAVED_STATE_DATA_CONTAINER = "SAVED_STATE_DATA_CONTAINER"

    /* Live data */
    val uiModel = MutableLiveData<UiModel>()

    /**
     * addMediaItems posts to this from a background coroutine. cancelCompression sets its value
     * directly, so cancelCompression must run on the main thread.
     */
    private val _progressUiModel = MutableLiveData<ProgressUiModel>()
    val progressUiModel: LiveData<ProgressUiModel>
        get() = _progressUiModel

    /**
     * Each value is an EventModel wrapped in Event.
     */
    private val _eventModel = MutableLiveData<Event<EventModel>>()
    val eventModel: LiveData<Event<EventModel>>
        get() = _eventModel

    init {
        // This is null on a fresh start. It is non-null when the handle already holds a container
        // from an earlier saveDataInBundle.
        val savedDataContainer: DataContainer? = savedStateHandle.get<DataContainer>(KEY_SAVED_STATE_DATA_CONTAINER)
        if (savedDataContainer != null) {
            logRecovery("SavedDataContainer // ${getClassName()}: $savedDataContainer")

            // DataContainer has exactly these two properties, so the merged copy holds the same
            // values as the saved one.
            val mergedDataContainer = dataContainer.copy(
                    message = savedDataContainer.message,
                    mediaItemsModel = savedDataContainer.mediaItemsModel
            )
            dataContainer = mergedDataContainer

            logRecovery("DataContainer // ${getClassName()}: ${dataContainer}")
        }

        // This runs after the merge, so a restored draft is what gets posted, not the one passed
        // to the constructor.
        initChat()
    }

/* **************************************************************************************************
 * Setup
 * *************************************************************************************************/

    private fun initChat() {
        invokeHandlingError(dispatchersProvider.io, {
            // Content is posted only when there is something to show. For example, message "  "
            // with empty media posts nothing, while "hi" with empty media posts Content.
            if (!(dataContainer.message.isBlank() &&
                            dataContainer.mediaItemsModel.isEmpty())) {
                uiModel.postValue(UiModel.Content(dataContainer))
            }
        }, { e ->
            _eventModel.postValue(Event(EventModel.Error(e)))
        })
    }

    /**
     * Call this after every change to dataContainer. updateMessage, addMediaItems and
     * deleteMediaItems all do so.
     */
    fun saveDataInBundle() {
        savedStateHandle.set(KEY_SAVED_STATE_DATA_CONTAINER, dataContainer)
    }

    private fun updateMessage(newMessage: String) {
        dataContainer = dataContainer.copy(message = newMessage)
        saveDataInBundle()
    }

/* **************************************************************************************************
 * Chat actions
 * *************************************************************************************************/

    private var isSendButtonClickedEvent: Boolean = false

    /**
     * If either argument is null, this returns false and nothing changes: the flag is not set and
     * nothing is sent. Otherwise it sends, hides the keyboard and returns true.
     */
    fun onSendButtonClicked(activity: FragmentActivity?, listener: ChatInputFragment.Listener?): Boolean {
        if (activity == null) return false
        if (listener == null) return false

        /** This event must be the first, since [onTextUpdated]
         * will be called too with this action and therefore we would
         * not know the difference between an user typing something in the
         * edit_text field or an user sending the message */
        isSendButtonClickedEvent = true

        // The text sent is the stored one, which is whatever onTextUpdated last received.
        listener.onSendButtonClicked(message = dataContainer.message)
        activity.hideKeyboard()

        return true
    }

    fun onTextUpdated(listener: ChatInputFragment.Listener?, message: CharSequence?) {
        // Swallows exactly one text update after a send. That update is stored but not
        // forwarded to the listener, and the flag is cleared for the next one.
        if (isSendButtonClickedEvent) {
            isSendButtonClickedEvent = false
            updateMessage(message.toString())
            return
        }

        // The text is stored before the listener is told, so the listener and the container agree.
        updateMessage(message.toString())

        if (listener != null) {
            listener.newMessageInputted(newMessage = message.toString())
        }
    }

/* **************************************************************************************************
 * Media picker methods
 * [addMediaItem] adds a media item that was just taken with the camera,
 * [addGalleryMediaItems] adds media items picked from the gallery.
 * *************************************************************************************************/

    fun addMediaItem(uri: Uri?) {
        // A null uri adds nothing.
        if (uri == null) return

        // Camera items are marked takenNow = true. Gallery items are marked false.
        val newMediaItem = UriIsMediaTakenNowModel(uri = uri, takenNow = true)
        addMediaItems(listOf(newMediaItem))
    }

    /** Function for adding new media items picked from the gallery. */
    fun addGalleryMediaItems(uris: List<Uri>) {
        val newMediaItems = uris.map { UriIsMediaTakenNowModel(uri = it, takenNow = false) }
        addMediaItems(newMediaItems)
    }

    /** Function for checking and compressing new media items, which then replace the
     * media items of the data container. */
    private fun addMediaItems(wrappedUris: List<UriIsMediaTakenNowModel>) {

        // An empty list returns before any job starts, so compressionJob keeps its previous value.
        if (wrappedUris.isEmpty()) return

        // The job is kept so that cancelCompression can cancel it.
        compressionJob = invokeHandlingError(dispatchersProvider.io, {

            /* Gather initial data */
            val currentMediaItems = dataContainer.mediaItemsModel.mediaItems

            /* Check if compression should be done */
            val beforeCheckUsecaseResponse = checkCompressionUsecase.beforeCheck(wrappedUris, currentMediaItems)
            // InterruptError shows its message and stops. Success may show an optional message and
            // then continues with the uris it returns, which need not be wrappedUris. Any other
            // response stops silently.
            when (beforeCheckUsecaseResponse) {
                is CheckBeforeCompressionUsecase.Response.InterruptError -> {
                    app.showToastBackgroundThread(beforeCheckUsecaseResponse.message)
                    return@invokeHandlingError
                }
                is CheckBeforeCompressionUsecase.Response.Success -> {
                    beforeCheckUsecaseResponse.responseModel.message?.let {
                        app.showToastBackgroundThread(it)
                    }
                }
                else -> {
                    return@invokeHandlingError
                }
            }

            /* Update UI and compress media */
            val urisToCompress: List<UriIsMediaTakenNowModel> = beforeCheckUsecaseResponse.responseModel.uris
            // The indicator is shown only while compressionUsecase runs. cancelCompression also
            // hides it.
            _progressUiModel.postValue(ProgressUiModel.CompressionProgressModel(true))
            val compressionResources = compressionUsecase.invoke(urisToCompress)
            _progressUiModel.postValue(ProgressUiModel.CompressionProgressModel(false))
            // The results are split by type. Failures go only to the after-check, and successes
            // become the new media.
            val errorResources: List<Resource.Failure> = compressionResources.filterIsInstance<Resource.Failure>()
            val successfulResources: List<Resource.Success<MediaItemModel>> = compressionResources.filterIsInstance<Resource.Success<MediaItemModel>>()

            /* Check compression result */
            val afterCheckUsecaseResponse = checkCompressionUsecase.afterCheck(successfulResources, errorResources)
            // This follows the same three-way rule as the before-check, this time judging the
            // compression results.
            when (afterCheckUsecaseResponse) {
                is CheckAfterCompressionUsecase.Response.InterruptError -> {
                    app.showToastBackgroundThread(afterCheckUsecaseResponse.message)
                    return@invokeHandlingError
                }
                is CheckAfterCompressionUsecase.Response.Success -> {
                    afterCheckUsecaseResponse.appendedMessage?.let {
                        app.showToastBackgroundThread(it)
                    }
                }
                else -> {
                    return@invokeHandlingError
                }
            }

            // These items replace the container's media instead of being appended to it. Earlier
            // items remain only if they are among the successful results.
            val newUncompressedMediaItems = successfulResources.map { it.data }

            /* Update UI */
            dataContainer = dataContainer.copy(
                mediaItemsModel = MediaItemsModel(newUncompressedMediaItems)
            )
            // The state is saved before the UI and listeners are told.
            saveDataInBundle()
            uiModel.postValue(UiModel.Content(dataContainer))

            // The event carries the same list that was just stored.
            _eventModel.postValue(Event(EventModel.OnNewMediaItems(MediaItemsModel(newUncompressedMediaItems))))
        })
    }

    /**
     * This clears only the media and keeps the typed message, then saves and posts like
     * addMediaItems does.
     */
    fun deleteMediaItems() {
        /* Update UI */
        dataContainer = dataContainer.copy(mediaItemsModel = MediaItemsModel(listOf()))
        saveDataInBundle()
        uiModel.postValue(UiModel.Content(dataContainer))

        _eventModel.postValue(Event(EventModel.OnDeletedMediaItems))
    }

    fun cancelCompression() {
        /* Cancel in case we are currently compression the selected images */
        compressionJob?.cancel()

        // This uses value rather than postValue, so the indicator hides at once. The call must
        // therefore be made on the main thread.
        _progressUiModel.value = ProgressUiModel.CompressionProgressModel(false)
    }

/* **************************************************************************************************
 * UI Models
 * *************************************************************************************************/

    sealed class UiModel {
        class Content(val dataContainer: DataContainer) : UiModel()
    }

    sealed class ProgressUiModel {
        class SimpleProgressModel(val isShown: Boolean) : ProgressUiModel()
        class CompressionProgressModel(val isShown: Boolean) : ProgressUiModel()
    }

/* **************************************************************************************************
 * Model for handling events
 * *************************************************************************************************/

    sealed class EventModel {

        class ErrorResource(val resource: Resource.Failure) : EventModel()

        /** Event posted when setting up the chat input fails */
        class Error(val e: Throwable) : EventModel()

        /**
         * Posted by addMediaItems with the media list that now fills the container.
         */
        class OnNewMediaItems(val mediaItemsModel: MediaItemsModel) : EventModel()
        object OnDeletedMediaItems : EventModel()
    }

/* **************************************************************************************************
 * DataContainer
 * *************************************************************************************************/

    data class DataContainer(
            val message: String,
            val mediaItemsModel: MediaItemsModel
    ) : Parcelable {
        /**
         * The fields must be read in the order writeToParcel writes them: first the message
         * string, then the media model. The !! throws if a null string is read.
         */
        constructor(parcel: Parcel) : this(
                parcel.readString()!!,
                MediaItemsModel.CREATOR.createFromParcel(parcel)) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(message)
            mediaItemsModel.writeToParcel(parcel, flags)
        }

        /**
         * Zero means the parcel holds no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Android looks up a Parcelable's creator through a static field named CREATOR. Naming the
         * companion object CREATOR provides that field.
         */
        companion object CREATOR : Parcelable.Creator<DataContainer> {
            override fun createFromParcel(parcel: Parcel): DataContainer {
                return DataContainer(parcel)
            }

            override fun newArray(size: Int): Array<DataContainer?> {
                return arrayOfNulls(size)
            }
        }
    }
}
