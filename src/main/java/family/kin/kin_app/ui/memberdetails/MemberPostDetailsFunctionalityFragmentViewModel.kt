/*
 * Loads either a post or a family member, as the init DTO chooses, and publishes it as a one-shot
 * event together with the DTO's extraAction. Reading eventModelLiveData starts the load while no
 * event has been posted yet. getData runs its work on the IO dispatcher through
 * invokeHandlingError, posting true to the progress LiveData at the start and passing a block that
 * posts false. Use case failures, a member missing from the family and thrown errors are all
 * turned into error events through ErrorMapper.
 */
package family.kin.kin_app.ui.memberdetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import family.kin.kin_app.error.ErrorMapper
import family.kin.kin_app.error.ErrorModelFactory
import family.kin.kin_app.extensions.invokeHandlingError
import family.kin.kin_app.responses.MemberMobileModel
import family.kin.kin_app.responses.PostMobileModel
import family.kin.kin_app.states.Resource
import family.kin.kin_app.ui.common.generic.ErrorEventModel
import family.kin.kin_app.usecase.family.FamilyUsecase
import family.kin.kin_app.usecase.post.GetPostUsecase
import family.kin.kin_app.util.DispatchersProvider
import family.kin.kin_app.util.Event

class MemberPostDetailsFunctionalityFragmentViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val dispatchersProvider: DispatchersProvider,
    private val getPostUsecase: GetPostUsecase,
    private val familyUsecase: FamilyUsecase,
    errorModelFactory: ErrorModelFactory,
    errorMapper: ErrorMapper,
    private val initDTO: MemberPostDetailsFunctionalityFragment.InitDTO
) : ViewModel() {

    /**
     * Each event carries the loaded item plus the DTO's extraAction, passed through unchanged and
     * possibly null.
     */
    sealed class EventModel {
        class InitPost(val post: PostMobileModel, val extraAction: String?) : EventModel()
        class InitMember(val member: MemberMobileModel, val extraAction: String?) : EventModel()
    }

    private val _eventModelLiveData = MutableLiveData<Event<EventModel>>()

    // Loads the data on first access.
    val eventModelLiveData: LiveData<Event<EventModel>>
        get() {
            // Only a null value starts a load, so reads that come after an event has been posted
            // return the stored event without fetching again.
            if (_eventModelLiveData.value == null) {
                getData()
            }
            return _eventModelLiveData
        }

    private val _isProgressDisplayedLiveData = MutableLiveData<Boolean>()
    val isProgressDisplayedLiveData: LiveData<Boolean> = _isProgressDisplayedLiveData

    private val errorModelFactory: ErrorModelFactory = errorModelFactory
    private val errorMapper: ErrorMapper = errorMapper
    private val _errorEventModelLiveData = MutableLiveData<Event<ErrorEventModel>>()
    val errorEventModelLiveData: LiveData<Event<ErrorEventModel>> = _errorEventModelLiveData

    /**
     * Maps a failed Resource to an error model and posts it wrapped in an Event, so an observer
     * handles each error once.
     */
    private suspend fun emitError(failure: Resource.Failure) {
        errorMapper.map(
            failure,
            { model -> _errorEventModelLiveData.postValue(Event(ErrorEventModel.ErrorEvent(model))) }
        )
    }

    /**
     * Handles throwables raised inside the getData work: it prints the stack trace, then maps and
     * posts the error the same way emitError does for failed results.
     */
    private val onErrorBlock: (Throwable) -> Unit = { error ->
        error.printStackTrace()
        errorMapper.map(
            error,
            { model -> _errorEventModelLiveData.postValue(Event(ErrorEventModel.ErrorEvent(model))) }
        )
    }

    private fun getData() {
        invokeHandlingError(
            dispatchersProvider.io,
            {
                // postValue is used here and below because this block runs on the IO dispatcher,
                // not the main thread.
                _isProgressDisplayedLiveData.postValue(true)
                when (val data = initDTO) {
                    is MemberPostDetailsFunctionalityFragment.InitDTO.Post -> {
                        // The post is read by id through the use case's database lookup.
                        when (val result = getPostUsecase.invokeByIdFromDb(data.postId)) {
                            is Resource.Failure -> emitError(result)
                            is Resource.Success -> _eventModelLiveData.postValue(
                                Event(
                                    EventModel.InitPost(
                                        post = result.data,
                                        extraAction = data.extraAction
                                    )
                                )
                            )
                        }
                    }
                    is MemberPostDetailsFunctionalityFragment.InitDTO.Member -> {
                        // A member is resolved inside the current family, so loading the family
                        // must succeed before the member can be found.
                        when (val result = familyUsecase.getCurrentFamily()) {
                            is Resource.Failure -> emitError(result)
                            is Resource.Success -> {
                                val possibleMember = result.data.getMemberByIdOrNull(data.memberId)
                                // An id that is absent from the family is reported as a
                                // MEMBER_NOT_IN_FAMILY error, through the same emitError path used
                                // for use case failures, and no event is posted.
                                if (possibleMember == null) {
                                    emitError(errorModelFactory.createError(ErrorModelFactory.ErrorCode.MEMBER_NOT_IN_FAMILY))
                                } else {
                                    _eventModelLiveData.postValue(
                                        Event(
                                            EventModel.InitMember(
                                                member = possibleMember,
                                                extraAction = data.extraAction
                                            )
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            },
            onErrorBlock,
            { _isProgressDisplayedLiveData.postValue(false) }
        )
    }
}
