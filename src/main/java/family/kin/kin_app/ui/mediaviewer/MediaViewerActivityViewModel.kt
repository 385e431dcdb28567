/*
 * Holds a fixed list of media items and the current pager position, both taken from the init DTO,
 * and exposes four LiveData streams to the screen: the initial content, the counter and date for
 * the current page, error events, and the visibility of the overlay views. The first read of
 * mediaItemsLiveData posts the initial content. Selecting a page updates the stored position,
 * posts the counter and date, and then recomputes the overlay visibility for that item. Toggling
 * visibility flips a flag whose setter recomputes and posts the visibility model. Work runs
 * through invokeHandlingError on the io or default dispatcher, and onErrorBlock is passed as its
 * error handler.
 */
package family.kin.kin_app.ui.mediaviewer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import family.kin.kin_app.domain.ErrorDomainModel
import family.kin.kin_app.error.ErrorMapper
import family.kin.kin_app.extensions.invokeHandlingError
import family.kin.kin_app.ui.mediaviewer.model.MediaViewerMediaModel
import family.kin.kin_app.util.DispatchersProvider
import family.kin.kin_app.util.Event

class MediaViewerActivityViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val dispatchersProvider: DispatchersProvider,
    private val errorMapper: ErrorMapper,
    initDTO: MediaViewerActivity.InitDTO
) : ViewModel() {

    // :=================:
    // :                 :
    // :   Initializing  :
    // :                 :
    // :=================:
    internal val mediaItems = initDTO.mediaViewerMediaModelWrapper.list

    /**
     * Index of the page currently shown. It starts at the DTO's starting position,
     * onNewItemSelected replaces it, and updateViewsVisibility reads it to pick the item whose
     * date and caption it checks.
     */
    var vpCurrentPosition: Int = initDTO.startingPosition

    // :=========================:
    // :                         :
    // :   MediaContentModel     :
    // :                         :
    // :=========================:
    private val _mediaItemsLiveData: MutableLiveData<MediaContentModel> = MutableLiveData()
    val mediaItemsLiveData: LiveData<MediaContentModel>
        get() {
            // The first read triggers initialize(). Because postValue applies the value later on
            // the main thread, another read before that happens finds null and posts the initial
            // content again.
            if (_mediaItemsLiveData.value == null) initialize()
            return _mediaItemsLiveData
        }

    // :=========================:
    // :                         :
    // :   ExtraContentModel     :
    // :                         :
    // :=========================:
    private val _extraContentLiveData: MutableLiveData<ExtraContentModel> =
        MutableLiveData()
    val extraContentLiveData: LiveData<ExtraContentModel>
        get() {
            return _extraContentLiveData
        }

    // :===================:
    // :                   :
    // :   EventModel      :
    // :                   :
    // :===================:
    internal val _eventModelLiveData: MutableLiveData<Event<EventModel>> = MutableLiveData()
    val eventModelLiveData: LiveData<Event<EventModel>>
        get() {
            return _eventModelLiveData
        }

    /**
     * Prints the stack trace, then maps the throwable to a domain model and posts it as an
     * ErrorEvent wrapped in Event on the event stream.
     */
    private val onErrorBlock: (Throwable) -> Unit = { throwable ->
        throwable.printStackTrace()

        errorMapper.map(throwable) { domainModel ->
            this._eventModelLiveData.postValue(
                Event(EventModel.ErrorEvent(domainModel))
            )
        }
    }


    // :=========================:
    // :                         :
    // :   ViewsStateVisibility  :
    // :                         :
    // :=========================:
    internal val _viewsStateVisibilityLiveData: MutableLiveData<ViewsStateVisibilityModel> =
        MutableLiveData()
    val viewsStateVisibilityLiveData: LiveData<ViewsStateVisibilityModel>
        get() {
            return _viewsStateVisibilityLiveData
        }

    /**
     * Overlay flag, initially true. Every assignment, even one that keeps the same value,
     * recomputes and posts the visibility model.
     */
    private var isViewsToShow = true
        set(value) {
            field = value
            updateViewsVisibility(value)
        }

    // :=================:
    // :                 :
    // :   Initializing  :
    // :                 :
    // :=================:
    private fun initialize() {
        // Posts the item list together with the position the pager should open at.
        _mediaItemsLiveData.postValue(
            MediaContentModel(
                initialItems = mediaItems,
                currentPosition = vpCurrentPosition
            )
        )
    }

    // :=========================================================================================:
    // :                                                                                         :
    // :                                           Actions                                       :
    // :                                                                                         :
    // :=========================================================================================:

    // :=============================:
    // :                             :
    // :   On new Item was selected  :
    // :                             :
    // :=============================:
    fun onNewItemSelected(position: Int) {
        // Runs on the io dispatcher. Anything thrown inside the block, such as an out-of-range
        // index, is given to onErrorBlock.
        invokeHandlingError(
            dispatchersProvider.io,
            {
                // The position is stored before anything else so that the visibility update at the
                // end reads the newly selected item.
                vpCurrentPosition = position
                val mediaModel: MediaViewerMediaModel = mediaItems[position]

                // The counter is 1-based, so position 2 in a list of 5 items reads "3/5". The date
                // is passed through as is and may be null.
                val extraContentModel = ExtraContentModel(
                    counterDisplayText = "${vpCurrentPosition + 1}/${mediaItems.size}",
                    formattedDate = mediaModel.captureDate
                )
                _extraContentLiveData.postValue(extraContentModel)

                // The flag keeps its current value, but the date and caption depend on the new
                // item, so visibility is recomputed.
                updateViewsVisibility(isViewsToShow)
            },
            onErrorBlock
        )
    }

    // :===========================:
    // :                           :
    // :   Views State Visibility  :
    // :                           :
    // :===========================:
    fun updateViewsVisibility() {
        // Flipping the flag runs its setter, which calls the private overload with the new value.
        isViewsToShow = !isViewsToShow
    }

    private fun updateViewsVisibility(isVisible: Boolean) {
        invokeHandlingError(
            dispatchersProvider.default,
            {
                // When the overlay is hidden, every part is hidden. When it is shown, the counter
                // needs more than one item, and the date and caption must be non-null on the
                // current item. For example, a shown overlay with one item that has a date and no
                // caption gives (true, false, true, false).
                val isCounterVisible = isVisible && mediaItems.size != 1
                val isDateVisible = isVisible && mediaItems[vpCurrentPosition].captureDate != null
                val isCaptionVisible = if (isVisible) {
                    mediaItems[vpCurrentPosition].caption != null
                } else {
                    false
                }

                // Positional arguments follow the constructor order: views, counter, date,
                // caption.
                val viewsStateModel = ViewsStateVisibilityModel(
                    isVisible,
                    isCounterVisible,
                    isDateVisible,
                    isCaptionVisible
                )

                _viewsStateVisibilityLiveData.postValue(viewsStateModel)
            },
            onErrorBlock
        )
    }

    // :===================:
    // :                   :
    // :   MediaContentModel     :
    // :                   :
    // :===================:

    class MediaContentModel(
        val initialItems: List<MediaViewerMediaModel>,
        val currentPosition: Int
    )

    // :===================:
    // :                   :
    // :   Extra Content      :
    // :                   :
    // :===================:
    class ExtraContentModel(
        val counterDisplayText: String,
        val formattedDate: String?
    )

    // :===================:
    // :                   :
    // :   EventModel      :
    // :                   :
    // :===================:
    sealed class EventModel {
        /**
         * The only event type. It carries the error model produced by errorMapper.
         */
        class ErrorEvent(val errorDomainModel: ErrorDomainModel) : EventModel()

    }

    // :=========================:
    // :                         :
    // :   ViewsStateVisibility  :
    // :                         :
    // :=========================:
    class ViewsStateVisibilityModel(
        val isViewsVisible: Boolean,
        val isCounterVisible: Boolean,
        val isDateVisible: Boolean,
        val isCaptionVisible: Boolean
    )
}
