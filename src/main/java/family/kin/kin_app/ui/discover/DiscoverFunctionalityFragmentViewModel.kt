/*
 * Tracks which of three discover tabs is selected and publishes a matching UI model in which
 * exactly one selection flag is true. Changing `state` rebuilds the model, and the first read of
 * `uiModelLiveData` builds it lazily. Models are produced in a block handed to
 * `invokeHandlingError` with the default dispatcher and delivered with `postValue`, so observers
 * receive them asynchronously. `isUserCanCreateFamily` posts its result as an `Event`, and
 * failures on that path are turned into error events through `errorMapper`.
 */
package family.kin.kin_app.ui.discover

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import family.kin.kin_app.error.ErrorMapper
import family.kin.kin_app.extensions.invokeHandlingError
import family.kin.kin_app.ui.common.generic.ErrorEventModel
import family.kin.kin_app.util.DispatchersProvider
import family.kin.kin_app.util.Event

class DiscoverFunctionalityFragmentViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val dispatchersProvider: DispatchersProvider,
    private val errorMapper: ErrorMapper
) : ViewModel() {

    /**
     * Starts at COMING_SOON, so the first model built has only `isComingSoonButtonSelected` true.
     * Assigning the value it already holds returns early, so re-selecting the current tab posts
     * nothing, while a real change rebuilds the model.
     */
    var state: State = State.COMING_SOON
        set(value) {
            if (field == value) return
            field = value

            getData()
        }

    private val _uiModelLiveData = MutableLiveData<UiContentModel>()
    val uiModelLiveData: LiveData<UiContentModel>
        get() {
            // Builds the model on the first read, when nothing has been set yet, so the fragment
            // only has to observe this property to get initial content.
            if (_uiModelLiveData.value == null) {
                getData()
            }
            return _uiModelLiveData
        }

    private val _isProgressDisplayedLiveData = MutableLiveData<Boolean>()
    val isProgressDisplayedLiveData: LiveData<Boolean> = _isProgressDisplayedLiveData

    private val _errorEventModelLiveData = MutableLiveData<Event<ErrorEventModel>>()
    val errorEventModelLiveData: LiveData<Event<ErrorEventModel>> = _errorEventModelLiveData

    private val _eventModelLiveData = MutableLiveData<Event<EventModel>>()
    val eventModelLiveData: LiveData<Event<EventModel>> = _eventModelLiveData

    /**
     * Shared failure handler: `errorMapper` converts the throwable into a model, which is wrapped
     * in `ErrorEvent` and `Event` and then posted to the error stream.
     */
    private val onErrorBlock: (Throwable) -> Unit = { throwable ->
        errorMapper.map(throwable) { model ->
            _errorEventModelLiveData.postValue(
                Event(
                    ErrorEventModel.ErrorEvent(
                        model
                    )
                )
            )
        }
    }

    /**
     * Reads `state` when the block runs, so a later state change starts another build and posts a
     * newer model. The `when` covers all three enum values and sets only the matching flag; for
     * example, WHY_KIN gives false, false, true.
     */
    fun getData() {
        invokeHandlingError(
            dispatcher = dispatchersProvider.default,
            mainBlock = {
                val model = when(state) {
                    State.CREATING_SPACES -> UiContentModel(
                        isCreatingSpacesButtonSelected = true,
                        isComingSoonButtonSelected = false,
                        isWhyKinButtonSelected = false,
                        state = state
                    )
                    State.COMING_SOON -> UiContentModel(
                        isCreatingSpacesButtonSelected = false,
                        isComingSoonButtonSelected = true,
                        isWhyKinButtonSelected = false,
                        state = state
                    )
                    State.WHY_KIN -> UiContentModel(
                        isCreatingSpacesButtonSelected = false,
                        isComingSoonButtonSelected = false,
                        isWhyKinButtonSelected = true,
                        state = state
                    )
                }
                _uiModelLiveData.postValue(model)
            }
        )
    }

    /**
     * Runs on the io dispatcher and, as written, always reports `isCanCreate = true`; any
     * throwable from the block goes to `onErrorBlock`.
     */
    fun isUserCanCreateFamily() {
        invokeHandlingError(
            dispatcher = dispatchersProvider.io,
            mainBlock = {
                _eventModelLiveData.postValue(Event(EventModel.OnUserCanCreateFamilyChecked(isCanCreate = true)))
            },
            onErrorBlock = onErrorBlock
        )
    }

    enum class State {
        COMING_SOON, CREATING_SPACES, WHY_KIN
    }

    /**
     * A plain class rather than a data class, so two models with equal fields are different
     * objects to `equals`.
     */
    class UiContentModel(
        val isCreatingSpacesButtonSelected: Boolean,
        val isComingSoonButtonSelected: Boolean,
        val isWhyKinButtonSelected: Boolean,
        val state: State
    )

    sealed class EventModel {
        class OnUserCanCreateFamilyChecked(val isCanCreate: Boolean) : EventModel()
    }
}
