/*
 * Turns content shared into the app into processed media items. The first read of eventModel
 * launches processItems on the IO dispatcher. That run checks onboarding state, picks the URIs,
 * runs the before-compression check, compresses and runs the after-compression check. It posts an
 * Event for the activity at each stopping point, and any error caught by invokeHandlingError posts
 * OnInterruptError. progressUiModel is shown only while compressionUsecase runs. compressionJob
 * and _eventModel together keep a second read from starting another run.
 */
package family.kin.kin_app.ui.shareextension

import android.app.Application
import android.net.Uri

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import family.kin.kin_app.domain.media.MediaItemModel
import family.kin.kin_app.domain.media.MediaItemsModel
import family.kin.kin_app.domain.media.UriIsMediaTakenNowModel
import family.kin.kin_app.extensions.invokeHandlingError
import family.kin.kin_app.extensions.showToastBackgroundThread
import family.kin.kin_app.states.Resource
import family.kin.kin_app.usecase.compression.CheckCompressionUsecase
import family.kin.kin_app.usecase.compression.CheckCompressionUsecase.CheckAfterCompressionUsecase
import family.kin.kin_app.usecase.compression.CheckCompressionUsecase.CheckBeforeCompressionUsecase
import family.kin.kin_app.usecase.compression.CompressionUsecase
import family.kin.kin_app.usecase.login.CheckUserStateForOnboardingUsecase
import family.kin.kin_app.usecase.login.CheckUserStateForOnboardingUsecase.Response.UserIsReady
import family.kin.kin_app.util.DispatchersProvider
import family.kin.kin_app.util.Event

import kotlinx.coroutines.Job

/**
 * uri is used when non-null, and uris only when uri is null.
 */
class ShareExtensionIntentReceiverActivityViewModel(
    private val app: Application,
    private val dispatchersProvider: DispatchersProvider,
    private val checkCompressionUsecase: CheckCompressionUsecase,
    private val compressionUsecase: CompressionUsecase,
    private val checkUserStateForOnboardingUsecase: CheckUserStateForOnboardingUsecase,
    private val uri: Uri?,
    private val uris: List<Uri>
) : ViewModel() {

    /**
     * Posted as shown before compression starts and as hidden after it returns.
     */
    sealed class ProgressUiModel {
        class CompressionProgressModel(val isShown: Boolean) : ProgressUiModel()
    }

    sealed class EventModel {
        object UserNotReady : EventModel()
        object NoUrisAvailable : EventModel()
        object OnInterruptError : EventModel()

        class OnItemsProcessed(val mediaItemsModel: MediaItemsModel) : EventModel()
    }

    val progressUiModel: LiveData<ProgressUiModel>
        get() = _progressUiModel

    private val _progressUiModel = MutableLiveData<ProgressUiModel>()

    // Processing starts the first time the events are requested
    val eventModel: LiveData<Event<EventModel>>
        get() {
            // Processing is started only once, so later observers get the stored result instead
            // of a new run.
            if (_eventModel.value == null && compressionJob == null) {
                processItems(uri, uris)
            }
            return _eventModel
        }

    private val _eventModel = MutableLiveData<Event<EventModel>>()

    /**
     * Set as soon as the run is launched, so a second read of eventModel before any event is
     * posted still skips processItems.
     */
    private var compressionJob: Job? = null

    private fun processItems(uri: Uri?, uris: List<Uri>) {
        compressionJob = invokeHandlingError(
            dispatchersProvider.io,
            {
                // A Failure stops with OnInterruptError, and a Success other than UserIsReady
                // stops with UserNotReady. Any other Resource subtype falls through and processing
                // continues.
                val response = checkUserStateForOnboardingUsecase()
                if (response is Resource.Failure) {
                    _eventModel.postValue(Event(EventModel.OnInterruptError))
                    return@invokeHandlingError
                } else if (response is Resource.Success) {
                    if (response.data != UserIsReady) {
                        _eventModel.postValue(Event(EventModel.UserNotReady))
                        return@invokeHandlingError
                    }
                }

                // With uri = A and uris = [B, C] the list is [A]. With uri = null and uris = [] it
                // is empty, and the run ends with NoUrisAvailable.
                val uriList: List<Uri> = if (uri != null) {
                    listOf(uri)
                } else if (uris.isNotEmpty()) {
                    uris
                } else {
                    emptyList()
                }
                val uriModelList =
                    uriList.map { UriIsMediaTakenNowModel(uri = it, takenNow = false) }
                if (uriModelList.isEmpty()) {
                    _eventModel.postValue(Event(EventModel.NoUrisAvailable))
                    return@invokeHandlingError
                }
                // The result may pass on a different URI list, and that list is the one
                // compressed.
                val beforeCompressionCheckResponse = checkCompressionUsecase.beforeCheck(uriModelList, emptyList())
                if (beforeCompressionCheckResponse is CheckBeforeCompressionUsecase.Response.InterruptError) {
                    _eventModel.postValue(Event(EventModel.OnInterruptError))
                    return@invokeHandlingError
                } else if (beforeCompressionCheckResponse is CheckBeforeCompressionUsecase.Response.Success) {
                    // Posted from the IO thread, so it goes through the background-thread toast
                    // helper.
                    beforeCompressionCheckResponse.responseModel.message?.let {
                        app.showToastBackgroundThread(it)
                    }
                    val uriModels = beforeCompressionCheckResponse.responseModel.uris
                    _progressUiModel.postValue(ProgressUiModel.CompressionProgressModel(isShown = true))
                    val compressedItems = compressionUsecase(uriModels)
                    _progressUiModel.postValue(ProgressUiModel.CompressionProgressModel(isShown = false))
                    // Results are split by type, and any result that is neither Failure nor
                    // Success<MediaItemModel> is in neither list.
                    val mediaItemFailures = compressedItems.filterIsInstance<Resource.Failure>()
                    val mediaItemSuccess = compressedItems.filterIsInstance<Resource.Success<MediaItemModel>>()
                    val afterCompressionCheckResponse = checkCompressionUsecase.afterCheck(mediaItemSuccess, mediaItemFailures)
                    if (afterCompressionCheckResponse is CheckAfterCompressionUsecase.Response.InterruptError) {
                        _eventModel.postValue(Event(EventModel.OnInterruptError))
                        return@invokeHandlingError
                    } else if (afterCompressionCheckResponse is CheckAfterCompressionUsecase.Response.Success) {
                        afterCompressionCheckResponse.appendedMessage?.let {
                            app.showToastBackgroundThread(it)
                        }
                        // Only successful items reach the activity. Failures only feed afterCheck
                        // and its message.
                        val list = mediaItemSuccess.map { it.data }
                        _eventModel.postValue(Event(EventModel.OnItemsProcessed(mediaItemsModel = MediaItemsModel(list))))
                    }
                }
            },
            {
                // Runs when invokeHandlingError catches an error in the block above.
                _eventModel.postValue(Event(EventModel.OnInterruptError))
            }
        )
    }
}
