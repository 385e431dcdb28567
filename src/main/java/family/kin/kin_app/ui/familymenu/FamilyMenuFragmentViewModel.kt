/*
 * Backs the family menu screen: it loads the menu model through the menu-data use case, switches
 * the current family on request, and reports outcomes as Event-wrapped EventModel values. All work
 * runs on the io dispatcher through invokeHandlingError, so every LiveData is updated with
 * postValue. Failures returned as Resource.Failure and errors passed to onErrorBlock both go
 * through errorMapper and become an ErrorEvent. The first read of the UI model starts the initial
 * load, and refresh starts it again.
 */
package family.kin.kin_app.ui.familymenu

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import family.kin.kin_app.domain.ErrorDomainModel
import family.kin.kin_app.domain.family.familymenu.UiFamilyMenuModel
import family.kin.kin_app.error.ErrorMapper
import family.kin.kin_app.extensions.invokeHandlingError
import family.kin.kin_app.responses.FamilyMobileModel
import family.kin.kin_app.states.Resource
import family.kin.kin_app.usecase.family.FamilyUsecase
import family.kin.kin_app.usecase.familymenu.GetFamilyMenuDataUsecase
import family.kin.kin_app.util.DispatchersProvider
import family.kin.kin_app.util.Event

class FamilyMenuFragmentViewModel(
    private val dispatchersProvider: DispatchersProvider,
    private val getFamilyMenuDataUsecase: GetFamilyMenuDataUsecase,
    private val familyUsecase: FamilyUsecase,
    private val errorMapper: ErrorMapper
) : ViewModel() {

    private val _progressLiveData = MutableLiveData<Boolean>()
    fun getProgressLiveData(): LiveData<Boolean> {
        return _progressLiveData
    }

    private val _uiModelLiveData = MutableLiveData<UiFamilyMenuModel>()
    /**
     * A load starts only while the value is still null. postValue delivers later, so a second call
     * before the first result arrives starts another load. A failed load leaves the value null, so
     * the next call retries.
     */
    fun getUiModelLiveData(): LiveData<UiFamilyMenuModel> {
        // Load the menu data on first access
        if (_uiModelLiveData.value == null) {
            getFamilyMenuDataInit()
        }
        return _uiModelLiveData
    }

    private val _eventModelLiveData = MutableLiveData<Event<EventModel>>()
    fun getEventModelLiveData(): LiveData<Event<EventModel>> {
        return _eventModelLiveData
    }

    private fun getFamilyMenuDataInit() {
        invokeHandlingError(dispatchersProvider.io, {
            getFamilyMenuData(null)
        }, onErrorBlock)
    }

    /**
     * On success the model is posted before actionOnSuccess runs, so a caller's follow-up comes
     * after the fresh menu. On failure the action is skipped.
     */
    private suspend fun getFamilyMenuData(actionOnSuccess: (() -> Unit)?) {
        val resourceUiFamilyMenuModel = getFamilyMenuDataUsecase.invoke()
        when (resourceUiFamilyMenuModel) {
            is Resource.Failure -> {
                errorMapper.map(resourceUiFamilyMenuModel) {
                    _eventModelLiveData.postValue(Event(EventModel.ErrorEvent(it)))
                }
            }
            is Resource.Success -> {
                _uiModelLiveData.postValue(resourceUiFamilyMenuModel.data)
                if (actionOnSuccess != null) {
                    actionOnSuccess.invoke()
                }
            }
        }
    }

    /**
     * The id is stored first so that getCurrentFamily returns the chosen family. The menu is
     * reloaded before OnNewSpaceSelected is posted. Progress is set to true at the start and back
     * to false in the block passed last.
     */
    fun onFamilyClicked(familyUuid: String) {
        invokeHandlingError(dispatchersProvider.io, {
            _progressLiveData.postValue(true)
            familyUsecase.setCurrentFamilyId(familyUuid)
            val currentFamilyMobileModel = familyUsecase.getCurrentFamily()
            when (currentFamilyMobileModel) {
                is Resource.Failure -> {
                    errorMapper.map(currentFamilyMobileModel) {
                        _eventModelLiveData.postValue(Event(EventModel.ErrorEvent(it)))
                    }
                }
                is Resource.Success -> {
                    getFamilyMenuData {
                        _eventModelLiveData.postValue(Event(EventModel.OnNewSpaceSelected(currentFamilyMobileModel.data)))
                    }
                }
            }
        }, onErrorBlock, {
            _progressLiveData.postValue(false)
        })
    }

    /**
     * The answer arrives as an event, not a return value, and the posted value is the constant
     * true.
     */
    fun isUserCanCreateFamily() {
        invokeHandlingError(dispatchersProvider.io, {
            _eventModelLiveData.postValue(Event(EventModel.OnUserCanCreateFamilyChecked(true)))
        }, onErrorBlock)
    }

    /**
     * Shared handler for every invokeHandlingError call here. It maps the throwable the same way a
     * Resource.Failure is mapped.
     */
    private val onErrorBlock: (Throwable) -> Unit = { error ->
        errorMapper.map(error) { model ->
            _eventModelLiveData.postValue(Event(EventModel.ErrorEvent(model)))
        }
    }

    fun refresh() {
        getFamilyMenuDataInit()
    }

    /**
     * OnNewSpaceSelected carries the family model fetched after the switch.
     */
    sealed class EventModel {
        class OnNewSpaceSelected(val familyMobileModel: FamilyMobileModel): EventModel()
        class OnUserCanCreateFamilyChecked(val isCanCreate: Boolean): EventModel()

        class ErrorEvent(val errorDomainModel: ErrorDomainModel): EventModel()
    }
}
