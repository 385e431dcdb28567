/*
 * Holds a list of picked media items with captions, lets the user select, caption, add and delete
 * items, and then hands the list to a chat channel. The list lives in an immutable DataContainer
 * that is replaced on every change. The selected item's uuid and a buffered caption sit beside it.
 * Caption edits stay in the buffer until persistCaption writes them into the list; that happens
 * before any selection change, add, keyboard change or hand-off. Each visible change posts a
 * UiModel built by UiModel.create, and onNextButtonClicked posts a one-off event carrying
 * channelUrl and the final list.
 */
package family.kin.kin_app.ui.chat.managechatmedia

import android.app.Application
import android.net.Uri

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import family.kin.kin_app.R
import family.kin.kin_app.domain.chat.MediaCaptionModel
import family.kin.kin_app.domain.chat.ui.AdapterManageChatMediaImageModel
import family.kin.kin_app.domain.chat.ui.AdapterManageChatMediaModel
import family.kin.kin_app.extensions.invokeHandlingError
import family.kin.kin_app.extensions.showToastBackgroundThread
import family.kin.kin_app.util.DispatchersProvider
import family.kin.kin_app.util.Event
import family.kin.kin_app.util.StringManager
import family.kin.kin_app.util.UiScrollBehaviour
import family.kin.kin_app.util.android.StringPluralsResourcesProvider
import family.kin.kin_app.util.android.VideoDurationProvider
import family.kin.kinutils.util.media.video.VideoDurationTextFormatter

/**
 * Caps the total item count: addMedia only takes as many new URIs as free slots remain, and the
 * error builder reports anything above this limit.
 */
private const val MAX_MEDIA_ITEMS = 9

class ManageChatMediaFragmentViewModel(
    private val app: Application,
    private val dispatchersProvider: DispatchersProvider,
    private val stringManager: StringManager,
    private val stringPluralsResourcesProvider: StringPluralsResourcesProvider,
    private val videoDurationProvider: VideoDurationProvider,
    private val videoDurationTextFormatter: VideoDurationTextFormatter,
    private val mediaCaptionModelFactory: MediaCaptionModel.Factory,
    private val channelUrl: String,
    initListMediaCaptionModel: List<MediaCaptionModel>
) : ViewModel() {

    /**
     * Immutable snapshot of the items in display order; the view model swaps in a copy instead of
     * mutating it.
     */
    data class DataContainer(
        val listMediaCaptionModel: List<MediaCaptionModel>
    ) {

        /**
         * Builds one row per item, marking only rows whose uuid equals selectedUuid as selected.
         * It asks the duration provider about every item on every rebuild, so cost grows with list
         * size.
         */
        fun toListOfAdapterManageChatMediaModel(
            selectedUuid: String,
            videoDurationProvider: VideoDurationProvider,
            videoDurationTextFormatter: VideoDurationTextFormatter
        ): List<AdapterManageChatMediaModel> =
            listMediaCaptionModel.map {
                AdapterManageChatMediaModel(
                    uuid = it.uuid,
                    uri = it.uri,
                    mimeType = it.mimeType,
                    isSelected = it.uuid == selectedUuid,
                    videoLength = videoDurationTextFormatter.format(videoDurationProvider.provide(it.uri, it.mimeType)),
                    isHasCaption = it.captionOrNull != null
                )
            }

        /**
         * Builds the pager pages, each carrying a counter for its own position in the list.
         */
        fun toListViewPagerItems(): List<AdapterManageChatMediaImageModel> =
            listMediaCaptionModel.map {
                AdapterManageChatMediaImageModel(
                    uuid = it.uuid,
                    uri = it.uri,
                    mimeType = it.mimeType,
                    counterText = getCounterText(currentlySelectedUuid = it.uuid)
                )
            }

        /**
         * Gives a 1-based position over the total, found by the first matching uuid: the third of
         * five items yields "3/5". A uuid not in the list yields "0/5".
         */
        private fun getCounterText(currentlySelectedUuid: String): String {
            val currentlySelectedPosition = listMediaCaptionModel.indexOfFirst { it.uuid == currentlySelectedUuid }
            val currentPosition = currentlySelectedPosition + 1
            return "$currentPosition/${listMediaCaptionModel.size}"
        }
    }

    /**
     * Replaced as a whole through copy; readers always see a complete list.
     */
    private var dataContainer: DataContainer

    private var currentlySelectedUuid: String
    /**
     * Caption text not yet written into the list; persistCaption copies it onto the selected item.
     */
    private var currentSelectedItemCaption: String

    private val _contentLiveData = MutableLiveData<UiModel>()
    /**
     * The first read with no value starts displayData. The value then arrives later through
     * postValue, not within this getter.
     */
    val contentLiveData: LiveData<UiModel> get() = _contentLiveData.run {
        if (this.value == null) {
            displayData()
        }
        this
    }

    /**
     * Builds the initial UiModel on the io dispatcher, which includes the duration lookups for
     * every item.
     */
    private fun displayData() {
        invokeHandlingError(dispatchersProvider.io) {
            _contentLiveData.postValue(
                UiModel.create(
                    currentlySelectedUuid = currentlySelectedUuid,
                    dataContainer = dataContainer,
                    caption = currentSelectedItemCaption,
                    videoDurationProvider = videoDurationProvider,
                    videoDurationTextFormatter = videoDurationTextFormatter,
                    uiScrollBehaviour = UiScrollBehaviour.None
                )
            )
        }
    }

    /**
     * Only updates the buffer, with surrounding whitespace trimmed; the stored item keeps its old
     * caption until persistCaption runs.
     */
    fun onCaptionUpdated(newCaptionValue: String) {
        currentSelectedItemCaption = newCaptionValue.trim()
    }

    /**
     * Reselecting the current item does nothing and does not persist the buffer.
     */
    fun onNewMediaSelected(newItemSelectedUuid: String) {
        if (currentlySelectedUuid == newItemSelectedUuid) return

        // Saves the outgoing item's edit before the buffer is overwritten with the new item's
        // caption.
        persistCaption()

        // An unknown uuid stops here: the old caption is already persisted, but the selection
        // stays and nothing is posted.
        val newItemSelected = dataContainer.listMediaCaptionModel.firstOrNull { it.uuid == newItemSelectedUuid } ?: return

        currentlySelectedUuid = newItemSelectedUuid
        currentSelectedItemCaption = newItemSelected.caption

        _contentLiveData.postValue(
            UiModel.create(
                currentlySelectedUuid = currentlySelectedUuid,
                dataContainer = dataContainer,
                caption = currentSelectedItemCaption,
                videoDurationProvider = videoDurationProvider,
                videoDurationTextFormatter = videoDurationTextFormatter,
                uiScrollBehaviour = UiScrollBehaviour.None
            )
        )
    }

    fun addMedia(uris: List<Uri>) {
        if (uris.isEmpty()) {
            return
        }

        // Remembered so the first appended item and the scroll target can be found after the list
        // grows.
        val previousLastPosition = dataContainer.listMediaCaptionModel.lastIndex

        // Free slots left: with 6 items and 5 URIs picked, only the first 3 URIs are turned into
        // models.
        val amountOfImages = MAX_MEDIA_ITEMS - dataContainer.listMediaCaptionModel.size
        val eitherList = uris
            .take(amountOfImages)
            .map {
                mediaCaptionModelFactory.create(it)
            }

        val newMediaCaptionModels = eitherList
            .filterIsInstance<MediaCaptionModel.Factory.Response.Success>()
        val errors = eitherList
            .filterIsInstance<MediaCaptionModel.Factory.Response.Failure>()

        // The size passed is the existing count plus all picked URIs, including ones cut off by
        // take. With 6 existing and 5 picked, 11 exceeds the limit by 2, and the toast reports 2.
        AddMediaMessageErrorBuilder(
            urisSize = uris.size + dataContainer.listMediaCaptionModel.size,
            errors = errors.map { it.error },
            stringManager = stringManager,
            stringPluralsResourcesProvider = stringPluralsResourcesProvider
        ).buildErrorMessageOrNull()?.let { errorMessage ->
            app.showToastBackgroundThread(errorMessage)
        }

        // If no URI produced an item, only the toast is shown; the list, selection and caption
        // buffer stay as they were.
        if (newMediaCaptionModels.map { it.mediaCaptionModel }.isEmpty()) {
            return
        }

        // Persists the edit of the still-selected item before the selection moves to a new one.
        persistCaption()

        val newList = dataContainer.listMediaCaptionModel.toMutableList()
        newList.addAll(newMediaCaptionModels.map { it.mediaCaptionModel })

        dataContainer = dataContainer.copy(listMediaCaptionModel = newList)

        // Normally selects the first appended item: with 4 items (last index 3) plus 2, index 4 is
        // selected. When the list reaches 9, the last item is selected instead: 6 plus 3 selects
        // index 8. The scroll target still uses the first appended index.
        val positionOfNewItemSelected = if (dataContainer.listMediaCaptionModel.size == 9) {
            dataContainer.listMediaCaptionModel.lastIndex
        } else {
            previousLastPosition + 1
        }
        val newItemSelected = dataContainer.listMediaCaptionModel[positionOfNewItemSelected]

        currentlySelectedUuid = newItemSelected.uuid
        currentSelectedItemCaption = newItemSelected.caption

        _contentLiveData.postValue(
            UiModel.create(
                currentlySelectedUuid = currentlySelectedUuid,
                dataContainer = dataContainer,
                caption = currentSelectedItemCaption,
                videoDurationProvider = videoDurationProvider,
                videoDurationTextFormatter = videoDurationTextFormatter,
                uiScrollBehaviour = UiScrollBehaviour.Index(previousLastPosition + 1)
            )
        )
    }

    /**
     * Turns the surplus count and the failure kinds into one toast text: a pluralised header
     * followed by one detail line per problem type.
     */
    class AddMediaMessageErrorBuilder(
        private val urisSize: Int,
        private val errors: List<MediaCaptionModel.Factory.Response.Failure.Error>,
        private val stringManager: StringManager,
        private val stringPluralsResourcesProvider: StringPluralsResourcesProvider
    ) {
        private val amountItemsFailed = errors.size

        fun buildErrorMessageOrNull(): String? {
            // No failed items and no surplus items means no toast.
            if (amountItemsFailed == 0 && urisSize <= MAX_MEDIA_ITEMS) return null

            // Each check below adds at most one line, so repeated failures of one kind produce a
            // single line.
            var accErrorMessages: List<String> = emptyList()

            // This line only appears when the existing and picked items together exceed
            // MAX_MEDIA_ITEMS. Its count is the amount above that limit: 12 items report 3.
            if (urisSize > MAX_MEDIA_ITEMS) {
                accErrorMessages = accErrorMessages.plus(
                    stringPluralsResourcesProvider.providePluralString(
                        R.plurals.from_uri_error_maximum_reached_plural,
                        urisSize - MAX_MEDIA_ITEMS,
                        urisSize - MAX_MEDIA_ITEMS
                    )
                )
            }
            if (errors.contains(MediaCaptionModel.Factory.Response.Failure.Error.MimeTypeNotSupported)) {
                accErrorMessages = accErrorMessages.plus(
                    stringManager.format(R.string.from_uri_error_mimeType_not_supported_text)
                )
            }
            // These three failure kinds share one "cannot be processed" line.
            if (
                errors.contains(MediaCaptionModel.Factory.Response.Failure.Error.UriPathNull) ||
                errors.contains(MediaCaptionModel.Factory.Response.Failure.Error.MimeTypeNull) ||
                errors.contains(MediaCaptionModel.Factory.Response.Failure.Error.BytesToReadEmpty)
            ) {
                accErrorMessages = accErrorMessages.plus(
                    stringManager.format(R.string.from_uri_error_uri_cannot_be_processed_text)
                )
            }

            // The header is pluralised on the number of detail lines, not on the number of failed
            // items. A surplus together with an unsupported type gives 2.
            val generalErrorMessage = stringPluralsResourcesProvider.providePluralString(
                R.plurals.from_uri_error_general_plural,
                accErrorMessages.size,
                accErrorMessages.size
            )

            val details = accErrorMessages.joinToString("\n")

            // Null when no line was added, even if amountItemsFailed is above zero.
            return if (accErrorMessages.isEmpty()) {
                null
            } else {
                "$generalErrorMessage\n$details"
            }
        }
    }

    fun onDeleteMediaClicked() {
        // Throws IllegalArgumentException when only one item is left, so the caller must keep the
        // last item from being deleted.
        require(dataContainer.listMediaCaptionModel.size > 1)

        val indexOfCurrentlySelectedItem = dataContainer.listMediaCaptionModel
            .indexOfFirst { it.uuid == currentlySelectedUuid }
        // No-op when the selected uuid is not in the list.
        if (indexOfCurrentlySelectedItem == -1) return

        val newList = dataContainer.listMediaCaptionModel.toMutableList()
        newList.removeAt(indexOfCurrentlySelectedItem)

        dataContainer = dataContainer.copy(listMediaCaptionModel = newList)

        // Selects the item that moved into the removed slot, or the new last item if the last one
        // was removed. With 5 items, deleting index 1 selects the former index 2 at index 1.
        // Deleting index 4 selects index 3. The deleted item's buffered caption is discarded, not
        // persisted.
        val positionOfNewItemSelected = if (indexOfCurrentlySelectedItem > dataContainer.listMediaCaptionModel.lastIndex) {
            dataContainer.listMediaCaptionModel.lastIndex
        } else {
            indexOfCurrentlySelectedItem
        }
        val newItemSelected = dataContainer.listMediaCaptionModel[positionOfNewItemSelected]

        currentlySelectedUuid = newItemSelected.uuid
        currentSelectedItemCaption = newItemSelected.caption

        _contentLiveData.postValue(
            UiModel.create(
                currentlySelectedUuid = currentlySelectedUuid,
                dataContainer = dataContainer,
                caption = currentSelectedItemCaption,
                videoDurationProvider = videoDurationProvider,
                videoDurationTextFormatter = videoDurationTextFormatter,
                uiScrollBehaviour = UiScrollBehaviour.Index(indexOfCurrentlySelectedItem)
            )
        )
    }

    /**
     * Writes the buffered caption onto the selected item via copyWithNewCaption and swaps in a new
     * list. It does nothing when the selected uuid is missing.
     */
    private fun persistCaption() {
        val mediaCaptionModelOfCurrentlySelectedItem = dataContainer.listMediaCaptionModel
            .firstOrNull { it.uuid == currentlySelectedUuid } ?: return
        val newMediaCaptionModel = mediaCaptionModelOfCurrentlySelectedItem.copyWithNewCaption(
            newCaption = currentSelectedItemCaption
        )

        val indexOfPreviousMediaCaptionModel = dataContainer.listMediaCaptionModel.indexOfFirst { it.uuid == currentlySelectedUuid }
        val newList = dataContainer.listMediaCaptionModel.toMutableList()
        newList[indexOfPreviousMediaCaptionModel] = newMediaCaptionModel

        dataContainer = dataContainer.copy(listMediaCaptionModel = newList)
    }

    /**
     * Holds one-off outcomes, each wrapped in Event.
     */
    private val _eventModelLiveData = MutableLiveData<Event<EventModel>>()
    val eventModelLiveData: LiveData<Event<EventModel>> get() = _eventModelLiveData

    sealed class EventModel {
        class OnMediaItemsReady(
            val channelUrl: String,
            val list: List<MediaCaptionModel>
        ) : EventModel()
    }

    /**
     * Persists first so the caption being edited is part of the list that is handed on.
     */
    fun onNextButtonClicked() {
        persistCaption()

        _eventModelLiveData.postValue(
            Event(
                EventModel.OnMediaItemsReady(channelUrl = channelUrl, list = dataContainer.listMediaCaptionModel)
            )
        )
    }

    /**
     * Returns null for a position outside the list instead of throwing.
     */
    fun getMediaCaptionUuidByPosition(position: Int): String? = dataContainer.listMediaCaptionModel.getOrNull(position)?.uuid

    /**
     * Stores the buffered caption and reposts the current state without scrolling.
     */
    fun onKeyboardStateChanged() {
        persistCaption()

        _contentLiveData.postValue(
            UiModel.create(
                currentlySelectedUuid = currentlySelectedUuid,
                dataContainer = dataContainer,
                caption = currentSelectedItemCaption,
                videoDurationProvider = videoDurationProvider,
                videoDurationTextFormatter = videoDurationTextFormatter,
                uiScrollBehaviour = UiScrollBehaviour.None
            )
        )
    }

    /**
     * One full render state: pager pages, thumbnail rows, selected index, caption text and scroll
     * instruction.
     */
    class UiModel(
        val listViewPagerItems: List<AdapterManageChatMediaImageModel>,
        val listRecyclerItems: List<AdapterManageChatMediaModel>,
        val currentSelectedItemPosition: Int,
        val currentMediaCaption: String,
        val uiScrollBehaviour: UiScrollBehaviour
    ) {
        companion object {
            fun create(
                currentlySelectedUuid: String,
                dataContainer: DataContainer,
                caption: String,
                uiScrollBehaviour: UiScrollBehaviour,
                videoDurationProvider: VideoDurationProvider,
                videoDurationTextFormatter: VideoDurationTextFormatter
            ): UiModel {
                // The selected uuid must be in the list, and the caption must equal some item's
                // stored caption. Callers therefore persist the buffer or take the caption from an
                // item before building. Otherwise require throws IllegalArgumentException.
                require(dataContainer.listMediaCaptionModel.map { it.uuid }.contains(currentlySelectedUuid))
                require(dataContainer.listMediaCaptionModel.map { it.caption }.contains(caption))

                return UiModel(
                    listViewPagerItems = dataContainer.toListViewPagerItems(),
                    listRecyclerItems = dataContainer.toListOfAdapterManageChatMediaModel(
                        currentlySelectedUuid,
                        videoDurationProvider,
                        videoDurationTextFormatter
                    ),
                    currentSelectedItemPosition = dataContainer.listMediaCaptionModel.indexOfFirst { it.uuid == currentlySelectedUuid },
                    currentMediaCaption = caption,
                    uiScrollBehaviour = uiScrollBehaviour
                )
            }
        }
    }

    init {
        dataContainer = DataContainer(emptyList())

        // An empty initial list throws IllegalStateException here; afterwards the first item is
        // selected and its stored caption fills the buffer.
        check(initListMediaCaptionModel.isNotEmpty())

        dataContainer = DataContainer(initListMediaCaptionModel)

        currentlySelectedUuid = dataContainer.listMediaCaptionModel[0].uuid
        currentSelectedItemCaption = dataContainer.listMediaCaptionModel[0].caption
    }
}
