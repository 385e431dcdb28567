/*
 * Backs a contacts picker screen. The first read of uiModelLiveData loads the contacts on the io
 * dispatcher, sorts them by display name and keeps them as originalList, which filter queries and
 * the top-right action later read. Results are posted from background work to three LiveData
 * streams: content or empty state, a progress flag, and one-shot events for errors and the
 * selected contacts' info.
 */
package family.kin.kin_app.ui.common.contacts

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import family.kin.kin_app.domain.ErrorDomainModel
import family.kin.kin_app.domain.contact.ContactMobileModel
import family.kin.kin_app.error.ErrorMapper
import family.kin.kin_app.extensions.invokeHandlingError
import family.kin.kin_app.states.Resource
import family.kin.kin_app.usecase.contacts.GetContactsUsecase
import family.kin.kin_app.util.DispatchersProvider
import family.kin.kin_app.util.Event
import family.kin.kin_app.util.UiBarsModelFactory
import family.kin.kin_app.util.toolbar.CoreBarsModel

class ContactsFragmentViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val dispatchersProvider: DispatchersProvider,
    private val getContactsUsecase: GetContactsUsecase,
    private val errorMapper: ErrorMapper,
    private val uiBarsModelFactory: UiBarsModelFactory,
    private val uiBarsModelKey: String
) : ViewModel() {

    private val _eventModelLiveData = MutableLiveData<Event<EventModel>>()
    private val _progressIsDisplayedLiveData = MutableLiveData<Boolean>()
    private val _uiModelLiveData = MutableLiveData<UiModel>()
    /**
     * Holds the full sorted result of the last successful load, and every filter starts from it,
     * so a narrower query never loses contacts for good. It stays empty until a load succeeds.
     */
    private var originalList: List<ContactMobileModel> = emptyList()

    /**
     * Callers outside this class fill this set, and it is only read when the top-right action
     * fires. Ids with no match in originalList are dropped.
     */
    val selectedContactsIds = mutableSetOf<String>()

    val eventModelLiveData: LiveData<Event<EventModel>>
        get() = _eventModelLiveData

    val progressIsDisplayedLiveData: LiveData<Boolean>
        get() = _progressIsDisplayedLiveData

    // Loads the contacts lazily on first access
    val uiModelLiveData: LiveData<UiModel>
        get() {
            // A null value means no load has posted yet, so several reads made before the first
            // post can each start a load.
            if (_uiModelLiveData.value == null) getContacts()
            return _uiModelLiveData
        }

    /**
     * Both background blocks use this error path: it maps any thrown exception to a domain error
     * and emits it as a one-shot event.
     */
    private val onErrorBlock: (t: Throwable) -> Unit = { exception ->
        exception.printStackTrace()
        errorMapper.map(exception) {
            _eventModelLiveData.postValue(Event(EventModel.ErrorModel(it)))
        }
    }

    private fun getContacts() {
        invokeHandlingError(
            dispatcher = dispatchersProvider.io,
            onErrorBlock = onErrorBlock,
                mainBlock = {
                _progressIsDisplayedLiveData.postValue(true)
                when (val result = getContactsUsecase()) {
                    is Resource.Success -> {
                        // The list is sorted here so that the unfiltered list is in the same order
                        // that filtered lists are sorted into.
                        originalList = result.data.sortByDisplayName()
                        when {
                            originalList.isEmpty() -> {
                                _uiModelLiveData.postValue(UiModel.EmptyContent)
                            }
                            else -> {
                                _uiModelLiveData.postValue(UiModel.Content(originalList))
                            }
                        }
                    }
                    is Resource.Failure -> errorMapper.map(result) { errorDomainModel ->
                        _eventModelLiveData.postValue(Event(EventModel.ErrorModel(errorDomainModel)))
                    }
                }
            }
        ) {
            // This is the last block passed to invokeHandlingError, and it clears the progress
            // flag that mainBlock sets at its start.
            _progressIsDisplayedLiveData.postValue(false)
        }
    }

    fun applyFilter(query: String) {
        // Does nothing until a non-empty load has succeeded, so the empty state is never replaced
        // by an empty Content. For example, the query "an" over Ann, Bob and Dana gives Ann and
        // Dana.
        invokeHandlingError(
            dispatcher = dispatchersProvider.io,
            onErrorBlock = onErrorBlock,
                mainBlock = {
                if (originalList.isEmpty()) return@invokeHandlingError
                val filteredList = ContactsListFilter(
                    query = query,
                    originalList = originalList
                )
                    .filter()
                    .sortByDisplayName()
                _uiModelLiveData.postValue(UiModel.Content(filteredList))
            }
        )
    }

    fun getUiBarsModel(): CoreBarsModel.UiBarsModel {
        return uiBarsModelFactory.create(uiBarsModelKey) {
            // Keeps the order of originalList, so the selected info is sorted by display name
            // whatever filter is applied.
            val selectedNamesPhones = originalList.filter { mobileModel ->
                selectedContactsIds.contains(mobileModel.id)
            }.map { mobileModel ->
                mobileModel.contactInfo
            }
            _eventModelLiveData.postValue(Event(EventModel.EventTopRightActionClicked(selectedNamesPhones)))
        }
    }

    private fun List<ContactMobileModel>.sortByDisplayName(): List<ContactMobileModel> {
        return this.sortedBy { it.displayName }
    }

    sealed class UiModel {
        object EmptyContent : UiModel()
        class Content(val list: List<ContactMobileModel>) : UiModel()
    }

    sealed class EventModel {
        class ErrorModel(val errorDomainModel: ErrorDomainModel) : EventModel()
        class EventTopRightActionClicked(
            val list: List<String>
        ) : EventModel()
    }
}
