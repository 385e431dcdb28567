/*
 * Builds the display model for one image page from the media model given to the constructor and
 * reports failures as error events. Loading is lazy: the first read of uiModelLiveData while it
 * holds no value starts getData. getData passes the io dispatcher and a conversion block to
 * invokeHandlingError, and the block posts the result. Failures go to onErrorBlock, which posts an
 * ErrorEvent built with stringManager. The Factory lets ViewModelProvider create the model with
 * these dependencies.
 */
package family.kin.kin_app.ui.mediaviewer.image

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import family.kin.kin_app.domain.ErrorDomainModel
import family.kin.kin_app.extensions.invokeHandlingError
import family.kin.kin_app.ui.mediaviewer.model.MediaViewerDisplayModel
import family.kin.kin_app.ui.mediaviewer.model.MediaViewerMediaModel
import family.kin.kin_app.util.DispatchersProvider
import family.kin.kin_app.util.Event
import family.kin.kin_app.util.StringManager

class ImageMediaViewerFragmentViewModel(
    private val dispatchersProvider: DispatchersProvider,
    private val stringManager: StringManager,
    private val mediaViewerMediaModel: MediaViewerMediaModel
) : ViewModel() {

    private val _uiModelLiveData: MutableLiveData<MediaViewerDisplayModel.Image> = MutableLiveData<MediaViewerDisplayModel.Image>()
    val uiModelLiveData: LiveData<MediaViewerDisplayModel.Image>
        get() {
            // Each read while no value has been posted starts getData again; the result arrives
            // later through postValue, so observers receive it on the main thread.
            if (_uiModelLiveData.value == null) getData()
            return _uiModelLiveData
        }


    private val _eventModelLiveData: MutableLiveData<Event<EventModel>> = MutableLiveData<Event<EventModel>>()
    val eventModelLiveData: LiveData<Event<EventModel>>
        get() = _eventModelLiveData


    /**
     * Uses postValue, so it can run on a background thread; it wraps
     * ErrorDomainModel.getDefaultError for this throwable in an ErrorEvent inside an Event.
     */
    private val onErrorBlock: (Throwable) -> Unit = { throwable: Throwable ->
        throwable.printStackTrace()
        _eventModelLiveData.postValue(
            Event(
                EventModel.ErrorEvent(
                    ErrorDomainModel.getDefaultError(
                        stringManager, throwable
                    )
                )
            )
        )
    }

    private fun getData() {
        invokeHandlingError(
            dispatcher = dispatchersProvider.io,
            mainBlock = {
                val mediaViewerUIModel = MediaViewerDisplayModel.Image.from(mediaViewerMediaModel)
                _uiModelLiveData.postValue(
                    mediaViewerUIModel
                )
            },
            onErrorBlock = onErrorBlock
        )
    }


    sealed class EventModel {
        class ErrorEvent(
            private val errorForUiModel: ErrorDomainModel
        ) : EventModel() {
            fun getErrorForUiModel() = errorForUiModel
        }
    }


    class Factory(
        private val dispatchersProvider: DispatchersProvider,
        private val stringManager: StringManager,
        private val mediaViewerMediaModel: MediaViewerMediaModel
    ) :
        ViewModelProvider.NewInstanceFactory() {

        /**
         * Always returns a new instance built from the held dependencies; the cast holds because
         * the fragment requests only ImageMediaViewerFragmentViewModel.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ImageMediaViewerFragmentViewModel(
                dispatchersProvider = dispatchersProvider,
                stringManager = stringManager,
                mediaViewerMediaModel = mediaViewerMediaModel
            ) as T
        }
    }


}
