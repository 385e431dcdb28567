/*
 * Holds the edit state of an existing chat (name, member selection and media), seeded from the
 * init DTO, and sends the changes through the update use case on the IO dispatcher. The fragment
 * writes the three mutable fields and then calls updateChat. Results come back as a progress flag
 * and as events on two LiveData streams. A Failure resource or a thrown error is turned into an
 * ErrorEvent by the error mapper, and a Success posts OnChatUpdated with the returned string.
 */
package family.kin.kin_app.ui.chat.updatechannel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import family.kin.kin_app.domain.ErrorDomainModel
import family.kin.kin_app.domain.familymember.FamilyMemberDomainModel
import family.kin.kin_app.domain.media.MediaItemsModel
import family.kin.kin_app.error.ErrorMapper
import family.kin.kin_app.extensions.invokeHandlingError
import family.kin.kin_app.states.Resource
import family.kin.kin_app.usecase.chat.UpdateChannelUsecase
import family.kin.kin_app.util.DispatchersProvider
import family.kin.kin_app.util.Event

class UpdateChannelFunctionalityFragmentViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val dispatchersProvider: DispatchersProvider,
    private val updateChannelUsecase: UpdateChannelUsecase,
    private val errorMapper: ErrorMapper,
    val initDTO: UpdateChannelFunctionalityFragment.InitDTO
): ViewModel() {

    sealed class EventModel {
        class OnChatUpdated(val sid: String): EventModel()
        class ErrorEvent(val errorDomainModel: ErrorDomainModel): EventModel()
    }

    private val _progressIsDisplayedLiveData = MutableLiveData<Boolean>()
    val progressIsDisplayedLiveData: LiveData<Boolean>
        get() = _progressIsDisplayedLiveData

    private val _eventModelLiveData = MutableLiveData<Event<EventModel>>()
    val eventModelLiveData: LiveData<Event<EventModel>>
        get() = _eventModelLiveData

    /**
     * Used for thrown errors; unlike propagateError, it also hides the progress indicator inside
     * the mapper callback.
     */
    private val onErrorBlock: (Throwable) -> Unit = { t ->
        errorMapper.map(t) { errorDomainModel ->
            _eventModelLiveData.postValue(
                Event(EventModel.ErrorEvent(errorDomainModel))
            )
            _progressIsDisplayedLiveData.postValue(false)
        }
    }

    /**
     * Null until the user picks members; a null selection never sends a member list, since it
     * either equals a null initial list or maps to null.
     */
    var selectedFamilyMembers: List<FamilyMemberDomainModel>? = null
    var chatName: String? = initDTO.channelName

    var mediaItemsModel: MediaItemsModel? = initDTO.mediaItemsModel

    fun updateChat() {
        invokeHandlingError(dispatchersProvider.io, {
            _progressIsDisplayedLiveData.postValue(true)

            // Members are sent only when the selection differs from the initial one by list
            // equality. For example, an initial [a, b] with a selected [a, b] gives null, while a
            // selected [a] gives [a.id].
            val members = if (selectedFamilyMembers == initDTO.selectedFamilyMembers) {
                null
            } else {
                selectedFamilyMembers?.map { it.id }
            }

            // The original and new names are trimmed alike, and both the original and the current
            // media are passed, so the use case receives before and after values.
            val invokingResult = updateChannelUsecase.invoke(
                channelUrl = initDTO.channelUrl,
                originalName = initDTO.channelName?.trim(),
                newName = chatName?.trim(),
                memberIds = members,
                originalMediaItemsModel = initDTO.mediaItemsModel,
                newMediaItemsModel = mediaItemsModel
            )

            if (invokingResult is Resource.Failure) {
                propagateError(invokingResult)
            } else if (invokingResult is Resource.Success) {
                _eventModelLiveData.postValue(
                    Event(
                        EventModel.OnChatUpdated(invokingResult.data)
                    )
                )
            }
        }, onErrorBlock, {
            // Passed as the final block to reset the progress flag that was posted at the start of
            // the main block.
            _progressIsDisplayedLiveData.postValue(false)
        })
    }


    private suspend fun propagateError(resource: Resource.Failure) {
        errorMapper.map(resource) { errorDomainModel ->
            _eventModelLiveData.postValue(Event(EventModel.ErrorEvent(errorDomainModel)))
        }
    }
}
