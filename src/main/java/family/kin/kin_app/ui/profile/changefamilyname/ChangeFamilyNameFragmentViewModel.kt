/*
 * Backs a screen for renaming the user's family. Reading uiModel for the first time loads the
 * current family name, and updateFamilyName sends the new name and then reloads the family. Both
 * paths run on the IO dispatcher through invokeHandlingError and post Content, Progress or Error
 * states to _uiModel. A completed rename is posted to eventModel rather than as a UI state.
 * dataContainer is the shared state, and getCurrentFamilyName replaces it with a copy that holds
 * the fetched name.
 */
package family.kin.kin_app.ui.profile.changefamilyname

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.google.android.material.floatingactionbutton.FloatingActionButton
import family.kin.kin_app.extensions.invokeHandlingError
import family.kin.kin_app.extensions.toResourceFailure
import family.kin.kin_app.extensions.toResourceSuccess
import family.kin.kin_app.responses.FamilyMobileModel
import family.kin.kin_app.states.Resource
import family.kin.kin_app.usecase.family.GetCurrentUserFamilyUsecase
import family.kin.kin_app.usecase.family.UpdateFamilyNameUsecase
import family.kin.kin_app.util.Common
import family.kin.kin_app.util.DispatchersProvider
import family.kin.kin_app.util.Event
import family.kin.kin_app.util.reactive.flatMap

class ChangeFamilyNameFragmentViewModel(private val savedStateHandle: SavedStateHandle,
                                        private val application: Application,
                                        private val getCurrentUserFamilyUsecase: GetCurrentUserFamilyUsecase,
                                        private val updateFamilyNameUsecase: UpdateFamilyNameUsecase,
                                        private val dispatchersProvider: DispatchersProvider,
                                        private var dataContainer: DataContainer): ViewModel() {

    private val _uiModel = MutableLiveData<UiModel>()
    val eventModel = MutableLiveData<Event<EventModel>>()

    val uiModel: LiveData<UiModel>
        get() {
            // The load starts only while nothing has been posted yet, so later reads do not fetch
            // again. The first read returns the LiveData before the load has posted anything.
            if (_uiModel.value == null) {
                getCurrentFamilyName()
            }
            return _uiModel
        }

    fun showContent() {
        _uiModel.postValue(UiModel.Content(dataContainer))
    }

    fun setFab(fab: FloatingActionButton?, input: String) {
        if (fab == null) return
        // Passes true only when the input has a non-blank character: "  " gives false and "Kin"
        // gives true.
        Common.setFab(fab, input.isNullOrBlank() == false)
    }

    private fun getCurrentFamilyName() {
        invokeHandlingError(dispatchersProvider.io, {
            // Posts title and hint before the fetch so the screen has content during loading,
            // while currentFamilyName may still be null.
            _uiModel.postValue(UiModel.Content(dataContainer))
            val family = getCurrentUserFamilyUsecase.invoke()
            // copy keeps title and hint and replaces only the name.
            dataContainer = dataContainer.copy(currentFamilyName = family.name)
            _uiModel.postValue(UiModel.Content(dataContainer))
        }, { t ->
            t.printStackTrace()
            // Thrown errors are turned into a Resource.Failure, so they reach the UI in the same
            // Error form as returned failures.
            _uiModel.postValue(UiModel.Error(t.toResourceFailure()))
        })
    }

    fun updateFamilyName(newFamilyName: String) {
        invokeHandlingError(dispatchersProvider.io, {
            _uiModel.postValue(UiModel.Progress)
            // Reload the family after the update so the event carries the current data
            val currentUpdatedFamilyRes = updateFamilyNameUsecase.invoke(newFamilyName)
                .flatMap { getCurrentUserFamilyUsecase.invoke().toResourceSuccess() }
            // On success only an event is posted, so _uiModel stays at Progress. A returned
            // Failure is shown as an Error state.
            when (currentUpdatedFamilyRes) {
                is Resource.Success -> {
                    eventModel.postValue(Event(EventModel.OnFamilyNameUpdated(currentUpdatedFamilyRes.data)))
                }
                is Resource.Failure -> {
                    _uiModel.postValue(UiModel.Error(currentUpdatedFamilyRes))
                }
            }
        }, { t ->
            t.printStackTrace()
            _uiModel.postValue(UiModel.Error(t.toResourceFailure()))
        })
    }

    /**
     * currentFamilyName stays null until the family has loaded.
     */
    data class DataContainer(val title: String,
                             val hint: String,
                             val currentFamilyName: String? = null)

    sealed class EventModel {
        class OnFamilyNameUpdated(val family: FamilyMobileModel): EventModel()
    }

    sealed class UiModel {
        class Content(val dataContainer: DataContainer): UiModel()
        class Error(val resourceFailure: Resource.Failure): UiModel()
        object Progress: UiModel()
    }
}
