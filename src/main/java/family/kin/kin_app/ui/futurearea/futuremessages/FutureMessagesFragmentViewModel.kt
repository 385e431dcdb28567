/*
 * Backs the future-messages screen. It loads banners, filters and a first page of scheduled
 * messages on creation, appends further pages on request, runs deletes, recipient removal and
 * filter reloads, and publishes the results through three LiveData streams. Each network path has
 * the same shape: post progress, start a delay job and the use-case call together on the io
 * dispatcher, wait for both, then branch on Success or Failure. The paging state (currentPage,
 * isEndReached, isPageLoading), selectedFiltersIds and dataContainer are shared by all paths. A
 * full reload resets them and fetches page 1, while paging appends to the stored messages, and the
 * adapter list is rebuilt from dataContainer each time.
 */
package family.kin.kin_app.ui.futurearea.futuremessages

import android.app.Application
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import family.kin.kin_app.R
import family.kin.kin_app.domain.future.AdapterFutureItemModel
import family.kin.kin_app.domain.future.AdapterFutureItemModel.NoFutureItemsLeftBanner
import family.kin.kin_app.domain.future.AdapterFutureItemModel.NoMessagesAvailable
import family.kin.kin_app.domain.future.FutureMessagesBannerModel
import family.kin.kin_app.domain.future.FutureMessagesFilterModel
import family.kin.kin_app.domain.future.ScheduledFutureMessageUiModel
import family.kin.kin_app.extensions.showToastBackgroundThread
import family.kin.kin_app.extensions.replaceFragment
import family.kin.kin_app.extensions.invokeHandlingError
import family.kin.kin_app.extensions.delay
import family.kin.kin_app.states.Resource
import family.kin.kin_app.states.Resource.Failure
import family.kin.kin_app.states.Resource.Success
import family.kin.kin_app.ui.common.bottomsheetoverflowdisplayfuturemessage.BottomSheetOverflowDisplayFutureMessage
import family.kin.kin_app.ui.futurearea.functionality.message.FutureMessageFunctionalityFragment
import family.kin.kin_app.ui.futurearea.functionality.message.FutureMessageFunctionalityFragment.InitDTO
import family.kin.kin_app.ui.futurearea.futuremessages.FutureMessagesFragmentViewModel.ContentUiModel.Content
import family.kin.kin_app.ui.futurearea.futuremessages.FutureMessagesFragmentViewModel.ProgressUiModel.Progress
import family.kin.kin_app.ui.settings.upgrade.UpgradeActivity
import family.kin.kin_app.usecase.IsCurrentUserAdminUsecase
import family.kin.kin_app.usecase.future.DeleteFutureMessageUsecase
import family.kin.kin_app.usecase.future.DeleteRecipientFromFutureMessageUsecase
import family.kin.kin_app.usecase.future.GetFutureMessageMessagesUsecase
import family.kin.kin_app.usecase.future.GetFutureMessagesModelUsecase
import family.kin.kin_app.util.Common
import family.kin.kin_app.util.DispatchersProvider
import family.kin.kin_app.util.Event
import family.kin.kin_app.util.FiltersRemovalManager
import family.kin.kin_app.util.logInfo
import family.kin.kin_app.util.media.MediaImageLoader

import kotlinx.coroutines.async
import kotlinx.coroutines.joinAll
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Every use case here is called inside io-dispatcher coroutines, and app supplies the success
 * string and toast after a delete.
 */
class FutureMessagesFragmentViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val app: Application,
    private val dispatchersProvider: DispatchersProvider,
    private val isCurrentUserAdminUsecase: IsCurrentUserAdminUsecase,
    private val getFutureMessagesModelUsecase: GetFutureMessagesModelUsecase,
    private val getFutureMessageMessagesUsecase: GetFutureMessageMessagesUsecase,
    private val deleteFutureMessageUsecase: DeleteFutureMessageUsecase,
    private val deleteRecipientFromFutureMessageUsecase: DeleteRecipientFromFutureMessageUsecase,
    private val mediaImageLoader: MediaImageLoader
) : ViewModel() {

    /**
     * Set when a page comes back empty or any load fails. onGetNewPage then does nothing until
     * reset() or onFilterClicked clears it.
     */
    private var isEndReached = false
    /**
     * Lets only one onGetNewPage request run at a time: compareAndSet claims the flag, and the
     * finally block releases it on every exit path.
     */
    private val isPageLoading = AtomicBoolean(false)
    /**
     * Last page merged into dataContainer. Full loads request this page (1 after a reset), and
     * onGetNewPage requests currentPage + 1, advancing only when that page had items.
     */
    private var currentPage = 1
    private val DEFAULT_LIMIT = 20

    /**
     * Filter ids sent with every request. The set is public and mutable, so callers and
     * performDeleteOperation edit it in place, and repeated ids collapse into one.
     */
    val selectedFiltersIds = mutableSetOf<String>()

    /**
     * Snapshot of everything the list shows; it is replaced through copy() rather than mutated.
     */
    data class DataContainer(
        val isShowUpgradeBanner: Boolean,
        val banners: List<FutureMessagesBannerModel>,
        val filters: List<FutureMessagesFilterModel>,
        val selectedFiltersUuids: List<String>,
        val messages: List<ScheduledFutureMessageUiModel>
    ) {
        // Rows are ordered as an optional header, the filters row, then messages or a placeholder.
        // For example, no upgrade banner, no banners and 3 messages give [Filters, Message,
        // Message, Message].
        fun toListAdapterModel(): List<AdapterFutureItemModel> {
            val list = mutableListOf<AdapterFutureItemModel>()

            // The upgrade banner takes the place of the regular banners; both are never shown
            // together.
            if (isShowUpgradeBanner) {
                list.add(NoFutureItemsLeftBanner)
            } else if (banners.isNotEmpty()) {
                list.add(AdapterFutureItemModel.Banners(banners))
            }

            // The filters row is added even when the filters list is empty.
            list.add(AdapterFutureItemModel.Filters(filters))

            // An empty message list still yields a row, so the adapter never receives only
            // headers.
            if (messages.isEmpty()) {
                list.add(NoMessagesAvailable)
            } else {
                val messageAdapterModels = messages.map {
                    AdapterFutureItemModel.Message(it)
                }

                list.addAll(messageAdapterModels)
            }

            return list
        }
    }

    private var dataContainer = DataContainer(
        isShowUpgradeBanner = false,
        banners = emptyList(),
        filters = emptyList(),
        selectedFiltersUuids = emptyList(),
        messages = emptyList()
    )

    /**
     * Initial load, run from init; any thrown error is posted as EventModel.Error.
     */
    private fun getData() {
        invokeHandlingError(
            dispatchersProvider.io,
            mainBlock = {
                getBannersFiltersAndInitialMessages(true)
            },
            onErrorBlock = {
                eventModel.postValue(
                    Event(
                        EventModel.Error(it)
                    )
                )
            }
        )
    }

    /**
     * Replaces messages, banners and filters with a fresh fetch of currentPage using the current
     * selectedFiltersIds. Filter changes pass false so no progress indicator is shown.
     */
    private suspend fun getBannersFiltersAndInitialMessages(displayProgress: Boolean) {
        logInfo("SELECTED_FILTERS__: $selectedFiltersIds")

        if (displayProgress) {
            progressUiModel.postValue(
                Progress(true)
            )
        }

        // The delay job and the request run concurrently, so the total wait is the longer of the
        // two, not their sum.
        val minimumDelayDeferred = delay(dispatchersProvider.io)
        val deferred = viewModelScope.async(dispatchersProvider.io) {
            getFutureMessagesModelUsecase(
                selectedFiltersIds = selectedFiltersIds,
                page = currentPage,
                limit = DEFAULT_LIMIT
            )
        }

        // Results are handled only after both jobs finish; await afterwards just reads the
        // finished value.
        joinAll(minimumDelayDeferred, deferred)

        val model = deferred.await()

        when (model) {
            is Failure -> {
                // A failed first load also stops paging, so scrolling does not keep retrying.
                isEndReached = true

                progressUiModel.postValue(
                    Progress(false)
                )

                eventModel.postValue(
                    Event(
                        EventModel.ErrorResource(model)
                    )
                )
            }
            is Success -> {
                // The selected ids are copied into the snapshot so it records which filters
                // produced these messages.
                dataContainer = dataContainer.copy(
                    messages = model.data.messages,
                    banners = model.data.banners,
                    filters = model.data.filters,
                    selectedFiltersUuids = selectedFiltersIds.toList()
                )

                progressUiModel.postValue(
                    Progress(false)
                )

                contentUiModel.postValue(
                    Content(
                        dataContainer.toListAdapterModel()
                    )
                )
            }
        }
    }

    /**
     * Appends the next page, with no progress posted at the start. Concurrent calls return at once
     * while a request is in flight.
     */
    fun onGetNewPage() {
        if (!isPageLoading.compareAndSet(false, true))
            return

        invokeHandlingError(
            dispatchersProvider.io,
            mainBlock = {
                try {
                    // Returning here still runs the finally block, so the flag is released.
                    if (isEndReached)
                        return@invokeHandlingError

                    val minimumDelayDeferred = delay(dispatchersProvider.io)
                    val deferred = viewModelScope.async(dispatchersProvider.io) {
                        // Arguments are positional, in the order page, limit, filters.
                        getFutureMessageMessagesUsecase(
                            currentPage + 1,
                            DEFAULT_LIMIT,
                            selectedFiltersIds
                        )
                    }

                    joinAll(minimumDelayDeferred, deferred)

                    val model = deferred.await()

                    when (model) {
                        is Failure -> {
                            isEndReached = true

                            progressUiModel.postValue(
                                Progress(false)
                            )

                            eventModel.postValue(
                                Event(
                                    EventModel.ErrorResource(model)
                                )
                            )
                        }
                        is Success -> {
                            /* If no items are returned means end of list has reached. */
                            if (model.data.isEmpty()) {
                                // An empty page marks the end without changing currentPage or the
                                // messages.
                                isEndReached = true
                            } else {
                                // For example, with currentPage 1 and 20 items returned for page
                                // 2, currentPage becomes 2 and the list grows from 20 to 40
                                // messages.
                                currentPage += 1

                                // Builds a new list from the stored messages plus the new page,
                                // leaving the earlier list untouched.
                                val copiedList = dataContainer.messages.toMutableList()
                                copiedList.addAll(model.data)

                                dataContainer = dataContainer.copy(
                                    messages = copiedList
                                )
                            }

                            progressUiModel.postValue(
                                Progress(false)
                            )

                            // The full list is reposted even when the page was empty.
                            contentUiModel.postValue(
                                Content(
                                    dataContainer.toListAdapterModel()
                                )
                            )
                        }
                    }
                } finally {
                    isPageLoading.set(false)
                }
            },
            onErrorBlock = {
                eventModel.postValue(
                    Event(
                        EventModel.Error(it)
                    )
                )
            }
        )
    }

    /**
     * The removal manager gets the target message and the messages as they stand before the
     * delete. Its response is read only after the delete succeeds.
     */
    fun onDeleteClicked(model: ScheduledFutureMessageUiModel) {
        performDeleteOperation(
            onRemoveCheckFilterBehaviour = FiltersRemovalManager.DeleteForAll(
                model,
                dataContainer.messages
            )
        ) {
            deleteFutureMessageUsecase(futureMessageUuid = model.futureMessageUuid)
        }
    }

    /**
     * The ids of all recipients are sent along with the one being removed.
     */
    fun onRemoveRecipientClicked(model: ScheduledFutureMessageUiModel) {
        performDeleteOperation(
            onRemoveCheckFilterBehaviour = FiltersRemovalManager.RemoveRecipient(
                model,
                dataContainer.messages
            )
        ) {
            val recipientIds = model.allRecipients.map {
                it.id
            }

            deleteRecipientFromFutureMessageUsecase(
                futureMessageUuid = model.futureMessageUuid,
                recipientUuid = model.recipientUuid,
                allRecipientsIds = recipientIds
            )
        }
    }

    /**
     * Does nothing without an activity or when Common.isNetworkAvailable reports no network.
     * Otherwise it reloads from page 1 with the current filters.
     */
    fun onFilterClicked(activity: FragmentActivity?) {
        activity ?: return

        if (!Common.isNetworkAvailable(activity, true)) return

        // No onErrorBlock is passed here, unlike in getData and onGetNewPage.
        invokeHandlingError(
            dispatchersProvider.io,
            mainBlock = {
                /* Drop the cached messages and start again. */
                dataContainer = dataContainer.copy(
                    messages = emptyList()
                )

                currentPage = 1
                isEndReached = false

                getBannersFiltersAndInitialMessages(false)
            }
        )
    }

    /**
     * Shared flow for delete and recipient removal: block performs the request. On success, the
     * selected filters are adjusted, state is reset and page 1 is reloaded with progress shown.
     */
    private fun performDeleteOperation(
        onRemoveCheckFilterBehaviour: FiltersRemovalManager,
        block: suspend () -> Resource<*>
    ) {
        invokeHandlingError(
            dispatchersProvider.io,
            mainBlock = {
                progressUiModel.postValue(
                    Progress(true)
                )

                val minimumDelayDeferred = delay(dispatchersProvider.io)
                val deferred = viewModelScope.async(dispatchersProvider.io) {
                    block()
                }

                joinAll(minimumDelayDeferred, deferred)

                val model = deferred.await()

                when (model) {
                    is Failure -> {
                        // On failure the list and filters are left as they were.
                        progressUiModel.postValue(
                            Progress(false)
                        )

                        eventModel.postValue(
                            Event(
                                EventModel.ErrorResource(model)
                            )
                        )
                    }
                    is Success -> {
                        progressUiModel.postValue(Progress(false))

                        app.showToastBackgroundThread(
                            app.getString(R.string.future_messages_message_deleted_successfully)
                        )

                        // Filters are adjusted before reset() and the reload, so the next request
                        // uses the reduced filter set. NoAction leaves the selection unchanged.
                        when (val response = onRemoveCheckFilterBehaviour.removeFiltersResponse) {
                            FiltersRemovalManager.Response.NoAction -> {
                            }
                            is FiltersRemovalManager.Response.ClearAllFilters -> {
                                selectedFiltersIds.clear()
                            }
                            is FiltersRemovalManager.Response.RemoveFilters -> {
                                selectedFiltersIds.removeAll(
                                    response.recipientsUuid
                                )
                            }
                        }

                        // Paging restarts from page 1 because deleted items would shift page
                        // boundaries.
                        reset()

                        getBannersFiltersAndInitialMessages(true)
                    }
                }
            },
            onErrorBlock = {
                eventModel.postValue(
                    Event(
                        EventModel.Error(it)
                    )
                )
            }
        )
    }

    fun onMediaImageClicked(
        activity: FragmentActivity?,
        messageModel: ScheduledFutureMessageUiModel
    ) {
        // Image loading is delegated completely; the activity may be null here.
        mediaImageLoader.load(activity, messageModel)
    }

    /**
     * True only after a successful load returned filters. It is false again after reset() until
     * the reload completes.
     */
    fun isFiltersAvailable(): Boolean {
        return dataContainer.filters.isNotEmpty()
    }

    fun onOverflowItemClicked(fragment: Fragment, model: ScheduledFutureMessageUiModel) {
        BottomSheetOverflowDisplayFutureMessage.show(fragment, model)
    }

    /**
     * Admins are sent to the upgrade screen, and other users get a dialog built from the
     * no-future-messages strings.
     */
    fun onUpgradeNowClicked(activity: FragmentActivity?) {
        activity ?: return

        invokeHandlingError(
            dispatchersProvider.io,
            mainBlock = {
                val isAdmin = isCurrentUserAdminUsecase()

                if (isAdmin)
                    UpgradeActivity.launch(activity)
                else
                    Common.showMessageDialog(
                        context = activity,
                        title = activity.getString(R.string.no_future_messages),
                        message = activity.getString(R.string.no_future_messages_info)
                    )
            }
        )
    }

    /**
     * Clears paging state and the cached lists, but keeps selectedFiltersUuids and
     * selectedFiltersIds.
     */
    private fun reset() {
        currentPage = 1
        isEndReached = false

        dataContainer = dataContainer.copy(
            messages = emptyList(),
            banners = emptyList(),
            filters = emptyList(),
            isShowUpgradeBanner = false
        )
    }

    /**
     * Empties the snapshot's selectedFiltersUuids, resets, and reloads page 1 with progress. The
     * request itself still reads selectedFiltersIds.
     */
    fun clearAndRefresh() {
        invokeHandlingError(
            dispatchersProvider.io,
            mainBlock = {
                dataContainer = dataContainer.copy(
                    selectedFiltersUuids = emptyList()
                )

                reset()

                getBannersFiltersAndInitialMessages(true)
            }
        )
    }

    /**
     * Opens the compose screen for a new message (no existing model), with the banner's id
     * preselected as the recipient.
     */
    fun onComposeNowClicked(activity: FragmentActivity?, model: FutureMessagesBannerModel) {
        activity ?: return

        activity.supportFragmentManager.replaceFragment(
            R.id.manual_navigation_fragment,
            FutureMessageFunctionalityFragment.newInstance(
                InitDTO(
                    scheduledFutureMessageUiModel = null,
                    preselectedFamilyMemberIds = listOf(model.id)
                )
            ),
            true
        )
    }

    /* Observables. */
    sealed class ProgressUiModel {
        /**
         * displayed toggles the progress indicator. Every load path posts false on both Success
         * and Failure.
         */
        class Progress(val displayed: Boolean) : ProgressUiModel()
    }

    sealed class ContentUiModel {
        /**
         * Always holds a list built by DataContainer.toListAdapterModel.
         */
        class Content(val list: List<AdapterFutureItemModel>) : ContentUiModel()
    }

    /**
     * ErrorResource carries a Failure returned by a use case; Error carries a throwable caught
     * around a coroutine block.
     */
    sealed class EventModel {
        class ErrorResource(val resource: Failure) : EventModel()
        class Error(val e: Throwable) : EventModel()
    }

    /**
     * Values are set with postValue from io-dispatcher coroutines, so observers receive them on
     * the main thread.
     */
    val progressUiModel = MutableLiveData<ProgressUiModel>()
    val contentUiModel = MutableLiveData<ContentUiModel>()
    /**
     * Wrapped in Event so each error is a one-off notification rather than persistent state.
     */
    val eventModel = MutableLiveData<Event<EventModel>>()

    /**
     * The first load starts as soon as the ViewModel is created, before any observer is attached;
     * LiveData keeps the latest posted value for late observers.
     */
    init {
        getData()
    }
}
