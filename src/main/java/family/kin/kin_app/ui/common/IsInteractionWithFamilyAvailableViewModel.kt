/*
 * Checks on the IO dispatcher whether the user may interact with the family, optionally given
 * media file paths, and reports the result through one LiveData stream of Event-wrapped EventModel
 * values. Use-case failures are mapped to ErrorEvent through ErrorMapper, and so are errors routed
 * to the error block. An insufficient-storage response becomes an admin-specific or a string-built
 * storage error. A plain success posts a Success event that carries the caller's callback.
 */
package family.kin.kin_app.ui.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import family.kin.kin_app.domain.ErrorDomainModel
import family.kin.kin_app.error.ErrorMapper
import family.kin.kin_app.extensions.invokeHandlingError
import family.kin.kin_app.states.Resource
import family.kin.kin_app.usecase.family.IsInteractionWithFamilyAvailableUsecase
import family.kin.kin_app.util.DispatchersProvider
import family.kin.kin_app.util.Event
import family.kin.kin_app.util.StringManager

class IsInteractionWithFamilyAvailableViewModel(
    private val dispatchersProvider: DispatchersProvider,
    private val isInteractionWithFamilyAvailableUsecase: IsInteractionWithFamilyAvailableUsecase,
    private val stringManager: StringManager,
    private val errorMapper: ErrorMapper
) : ViewModel() {

    /**
     * Values are set with postValue rather than setValue, because LiveData only allows setValue on
     * the main thread and the check runs on the IO dispatcher.
     */
    internal val _eventModelLiveData = MutableLiveData<Event<EventModel>>()
    val eventModelLiveData: LiveData<Event<EventModel>>
        get() = _eventModelLiveData

    /**
     * Passed to invokeHandlingError as its error handler; it posts an ErrorEvent with whatever
     * error mapWithDefaultError hands to the lambda.
     */
    private val onErrorBlock = { throwable: Throwable ->
        errorMapper.mapWithDefaultError { e ->
            _eventModelLiveData.postValue(Event(EventModel.ErrorEvent(e)))
        }
    }

    /**
     * Overload for checks with no media; it delegates with an empty path list.
     */
    operator fun invoke(onSuccessAction: () -> Unit) {
        invoke(emptyList(), onSuccessAction)
    }

    operator fun invoke(mediaItemsFilePaths: List<String>, onSuccessAction: () -> Unit) {
        invokeHandlingError(
            dispatchersProvider.io,
            {
                val resource = isInteractionWithFamilyAvailableUsecase.invoke(mediaItemsFilePaths)
                // Only Failure and Success are handled; any other Resource kind posts nothing, so
                // observers receive no event.
                if (resource is Resource.Failure) {
                    errorMapper.map(resource) {
                        _eventModelLiveData.postValue(Event(EventModel.ErrorEvent(it)))
                    }
                } else if (resource is Resource.Success) {
                    when (val successResponse = resource.data) {
                        is IsInteractionWithFamilyAvailableUsecase.Response.FailureDueToInsufficentStorage -> {
                            // Admins get the fixed AdminInsufficientStorageModel, while other
                            // members get an error built from StringManager and the response
                            // model.
                            val isUserAdmin = successResponse.model.isCurrentUserAdmin()
                            if (isUserAdmin) {
                                _eventModelLiveData.postValue(
                                    Event(
                                        EventModel.ErrorEvent(
                                            ErrorDomainModel.AdminInsufficientStorageModel
                                        )
                                    )
                                )
                            } else {
                                val errorDomainModel =
                                    ErrorDomainModel.getInsufficientStorageError(
                                        stringManager,
                                        successResponse.model
                                    )
                                _eventModelLiveData.postValue(
                                    Event(
                                        EventModel.ErrorEvent(
                                            errorDomainModel
                                        )
                                    )
                                )
                            }
                        }
                        IsInteractionWithFamilyAvailableUsecase.Response.Success -> {
                            // The callback is not run here; it is handed to observers inside the
                            // event.
                            _eventModelLiveData.postValue(Event(EventModel.Success(onSuccessAction)))
                        }
                    }
                }
            },
            onErrorBlock
        )
    }

    /**
     * Observers tell outcomes apart by subtype: Success carries the callback to run, and
     * ErrorEvent carries the mapped domain error.
     */
    sealed class EventModel {
        class Success(val onSuccessAction: () -> Unit) : EventModel()
        class ErrorEvent(val errorDomainModel: ErrorDomainModel) : EventModel()
    }
}
