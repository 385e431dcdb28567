/*
 * Switches the user's current family space on the IO dispatcher and, once the switch succeeds,
 * runs a caller-supplied action on the main dispatcher. Errors, whether returned as
 * Resource.Failure or thrown, go through ErrorMapper and are posted as ErrorEvent values on
 * eventModelLiveData. invokeFromHome switches and fetches the family, refreshes the current user
 * from the server, then hands the family to the application. invokeFromChooseFamily hands the
 * given family to the application first and only then sets it as current.
 */
package family.kin.kin_app.ui.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import family.kin.kin_app.KinApplication
import family.kin.kin_app.domain.ErrorDomainModel
import family.kin.kin_app.error.ErrorMapper
import family.kin.kin_app.extensions.invokeHandlingError
import family.kin.kin_app.responses.FamilyMobileModel
import family.kin.kin_app.states.Resource
import family.kin.kin_app.usecase.family.FamilyUsecase
import family.kin.kin_app.usecase.user.GetCurrentUserUsecase
import family.kin.kin_app.util.DispatchersProvider
import family.kin.kin_app.util.Event
import family.kin.kin_app.util.ServiceLocator
import kotlinx.coroutines.withContext

class SwitchFamilyWithActionViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val dispatchersProvider: DispatchersProvider,
    private val getCurrentUserUsecase: GetCurrentUserUsecase,
    private val errorMapper: ErrorMapper,
    private val familyUsecase: FamilyUsecase,
) : ViewModel() {

    private val _eventModelLiveData: MutableLiveData<Event<EventModel>> = MutableLiveData()
    val eventModelLiveData: LiveData<Event<EventModel>>
        get() = _eventModelLiveData

    /**
     * Shared handler for exceptions thrown inside the coroutine blocks; postValue is used because
     * it runs off the main thread.
     */
    private val onErrorBlock: (Throwable) -> Unit = {
        it.printStackTrace()
        errorMapper.map(it) { error ->
            _eventModelLiveData.postValue(Event(EventModel.ErrorEvent(error)))
        }
    }

    fun invokeMessages(sid: String, action: () -> Unit) {
        invokeHandlingError(dispatchersProvider.io, {
        }, onErrorBlock)
    }

    fun invokeFromHome(familyUuid: String?, action: () -> Unit) {
        invokeHandlingError(dispatchersProvider.io, {
            // A null or blank uuid ends the block with no event, and the action never runs.
            if (familyUuid.isNullOrBlank()) return@invokeHandlingError
            val resource = familyUsecase.switchFamilyAndGet(familyUuid)

            if (resource is Resource.Failure) {
                errorMapper.map(resource) { error ->
                    _eventModelLiveData.postValue(Event(EventModel.ErrorEvent(errorDomainModel = error)))
                }

            } else if (resource is Resource.Success) {
                // The user's rights in a space just made or joined (admin or not) come from the server.
                getCurrentUserUsecase.invokeFromServerAndPersist()
                // Families are only stored when the application is a KinApplication; otherwise
                // this step is skipped and the action still runs.
                val application = ServiceLocator.application
                if (application is KinApplication) {
                    application.setFamilies(
                        resource.data
                    )
                }
                // The action runs on the main dispatcher, so it may touch views or navigation.
                withContext(dispatchersProvider.main){
                    action.invoke()
                }
            }
        }, onErrorBlock)
    }

    fun invokeFromChooseFamily(familyMobileModel: FamilyMobileModel, action: () -> Unit) {
        invokeHandlingError(dispatchersProvider.io, {
            val application = ServiceLocator.application
            if (application is KinApplication) {
                // The application gets the family before setCurrentFamilyId runs, so if that call
                // fails it still holds this family while an error event is posted.
                application.setFamilies(
                    familyMobileModel
                )
            }
            val resource = familyUsecase.setCurrentFamilyId(familyMobileModel.id)

            if (resource is Resource.Failure) {
                errorMapper.map(resource) { error ->
                    _eventModelLiveData.postValue(Event(EventModel.ErrorEvent(errorDomainModel = error)))
                }
            } else if (resource is Resource.Success) {
                withContext(dispatchersProvider.main){
                    action.invoke()
                }
            }
        }, onErrorBlock)
    }

    /**
     * ErrorEvent is the only event type the view model posts.
     */
    sealed class EventModel {
        class ErrorEvent(val errorDomainModel: ErrorDomainModel) : EventModel()
    }

}
