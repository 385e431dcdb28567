/*
 * Runs the join-a-family request off the main thread and turns its outcome into one-shot screen
 * events. joinAFamily calls the use case on the io dispatcher through invokeHandlingError, then
 * posts a success event with the family uuid or an error event. Exceptions thrown there go to
 * onErrorBlock instead. Every result reaches observers only through the one event LiveData,
 * wrapped in Event.
 */
package family.kin.kin_app.ui.joinv3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import family.kin.kin_app.domain.ErrorDomainModel
import family.kin.kin_app.error.ErrorMapper
import family.kin.kin_app.extensions.invokeHandlingError
import family.kin.kin_app.states.Resource
import family.kin.kin_app.ui.joinv3.JoinV3ActivityViewModel.EventModel.ErrorEvent
import family.kin.kin_app.ui.joinv3.JoinV3ActivityViewModel.EventModel.OnFamilyJoinedSuccessfully
import family.kin.kin_app.usecase.family.JoinAFamilyUsecase
import family.kin.kin_app.util.DispatchersProvider
import family.kin.kin_app.util.Event

class JoinV3ActivityViewModel(
  private val savedStateHandle: SavedStateHandle,
  private val dispatchersProvider: DispatchersProvider,
  private val joinAFamilyUsecase: JoinAFamilyUsecase,
  private val errorMapper: ErrorMapper,
) : ViewModel() {

  /**
   * Written with postValue, not setValue, because every write happens on the io dispatcher rather
   * than the main thread.
   */
  private val _eventModelLiveData: MutableLiveData<Event<EventModel>> = MutableLiveData()

  /**
   * Handler for exceptions thrown inside joinAFamily. It prints the stack trace, then posts
   * whatever domain error errorMapper passes to its callback.
   */
  private val onErrorBlock: (Throwable) -> Unit = {
    it.printStackTrace();
    errorMapper.map(it) {
      _eventModelLiveData.postValue(
        Event(
          ErrorEvent(errorDomainModel = it)
        )
      )
    }
  }

  val eventModelLiveData: LiveData<Event<EventModel>>
    get() = _eventModelLiveData

  /**
   * Closed set of outcomes the screen reacts to, so a when over it can cover every case.
   */
  sealed class EventModel {
    class OnFamilyJoinedSuccessfully(val familyUuid: String) : EventModel()
    class ErrorEvent(val errorDomainModel: ErrorDomainModel) : EventModel()
  }

  fun joinAFamily(uniqueCode: String) {
    invokeHandlingError(dispatchersProvider.io, {
      when (val resourceApiDataModel = joinAFamilyUsecase.invoke(uniqueCode)) {
        is Resource.Failure -> {
          // Two server codes get their own domain errors. Any other failure goes to errorMapper,
          // including one whose errorBody is null.
          if (resourceApiDataModel.errorBody?.code == "01-404-29") {
            _eventModelLiveData.postValue(
              Event(
                ErrorEvent(
                  ErrorDomainModel.ERROR_INCORRECT_UNIQUE_CODE
                )
              )
            )
          } else if (resourceApiDataModel.errorBody?.code == "01-400-65") {
            _eventModelLiveData.postValue(
              Event(
                ErrorEvent(
                  ErrorDomainModel.ERROR_INCORRECT_UNIQUE_CODE_ALREADY_MEMBER
                )
              )
            )
          } else {
            errorMapper.map(resourceApiDataModel) {
              _eventModelLiveData.postValue(
                Event(
                  ErrorEvent(
                    errorDomainModel = it
                  )
                )
              )
            }
          }
        }
        is Resource.Success -> {

          // The Success payload is used directly as the joined family's uuid.
          _eventModelLiveData.postValue(
            Event(
              OnFamilyJoinedSuccessfully(
                resourceApiDataModel.data
              )
            )
          )
        }
        else -> {}
      }
    }, onErrorBlock)
  }
}
