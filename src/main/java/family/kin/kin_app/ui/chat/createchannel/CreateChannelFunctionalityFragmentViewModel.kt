/*
 * A view model that opens a chat for the chosen family members. It either reuses an existing
 * one-to-one channel or creates a new channel and then fetches the full channel by its URL.
 * Callers set selectedMembers, chatName and mediaItemsModel before starting either flow. Both
 * flows run on the IO dispatcher through invokeHandlingError, and the progress LiveData is shown
 * at the start and hidden in endBlock. Results reach the UI only as Event-wrapped EventModel
 * values, and postValue is used because the work runs off the main thread.
 */
package family.kin.kin_app.ui.chat.createchannel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import family.kin.kin_app.domain.ErrorDomainModel
import family.kin.kin_app.domain.familymember.FamilyMemberDomainModel
import family.kin.kin_app.domain.media.MediaItemsModel
import family.kin.kin_app.error.ErrorMapper
import family.kin.kin_app.extensions.invokeHandlingError
import family.kin.kin_app.responses.chat.GroupChannelMobileModel
import family.kin.kin_app.states.Resource
import family.kin.kin_app.usecase.chat.Check121ChannelExistsUsecase
import family.kin.kin_app.usecase.chat.CreateChannelUsecase
import family.kin.kin_app.usecase.chat.GetChannelByChannelUrlUsecase
import family.kin.kin_app.util.DispatchersProvider
import family.kin.kin_app.util.Event
import family.kin.kin_app.util.reactive.flatMap

class CreateChannelFunctionalityFragmentViewModel(
    private val dispatchersProvider: DispatchersProvider,
    private val errorMapper: ErrorMapper,
    private val check121ChannelExistsUsecase: Check121ChannelExistsUsecase,
    private val createChannelUsecase: CreateChannelUsecase,
    private val getChannelByChannelUrlUsecase: GetChannelByChannelUrlUsecase
) : ViewModel() {

    /**
     * Must hold at least one member before the one-to-one flow runs, since that flow reads index
     * 0. Group creation sends every member id in it.
     */
    var selectedMembers = emptyList<FamilyMemberDomainModel>()
    var chatName: String = ""
    /**
     * Only the first media item's currentMediaPath is used, as the new channel's local image file.
     * It is null when no media is set.
     */
    var mediaItemsModel: MediaItemsModel? = null

    private val _progressIsDisplayedLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val progressIsDisplayedLiveData: LiveData<Boolean> = _progressIsDisplayedLiveData

    private val _eventModelLiveData: MutableLiveData<Event<EventModel>> = MutableLiveData()
    val eventModelLiveData: LiveData<Event<EventModel>> = _eventModelLiveData

    /**
     * Handles thrown exceptions: it posts the mapped error and hides progress itself, alongside
     * endBlock.
     */
    private val onErrorBlock: (Throwable) -> Unit = {
        errorMapper.map(it) {
            _eventModelLiveData.postValue(Event(EventModel.ErrorEvent(it)))
            _progressIsDisplayedLiveData.postValue(false)
        }
    }

    /**
     * The list is only counted. The flow reads selectedMembers, so that must already hold the same
     * selection. Any other size starts nothing.
     */
    fun onFamilyMembersSelected(members: List<FamilyMemberDomainModel>) {
        if (members.size == 1) {
            checkIf121ChannelExistsAndCreateChannel()
        }
    }

    fun checkIf121ChannelExistsAndCreateChannel() {
        invokeHandlingError(
            dispatcher = dispatchersProvider.io,
            mainBlock = {
                _progressIsDisplayedLiveData.postValue(true)
                val otherMember = selectedMembers[0]

                when (val otherMemberChannelResource =
                    check121ChannelExistsUsecase(otherMember.id)) {
                    is Resource.Success -> {
                        val channelCheckResult = otherMemberChannelResource.data
                        // Any result other than Exists falls through to creating a new channel
                        // with just the other member.
                        if (channelCheckResult is Check121ChannelExistsUsecase.Result.Exists) {
                            // Guard if we have a pre-existing chat, we should open it and bail
                            onChannelCreatedOrExists(channelCheckResult.channel)
                        } else {
                            // A null name is what lets the one-to-one case pass the blank-name
                            // guard in createChannel.
                            createChannel(
                                name = null,
                                members = listOf(otherMember.id)
                            )
                        }
                    }
                    is Resource.Failure -> {
                        propagateError(otherMemberChannelResource)
                    }
                }

            },
            onErrorBlock = onErrorBlock,
            endBlock = {
                _progressIsDisplayedLiveData.postValue(false)
            }
        )
    }

    fun createNewGroupChat() {
        invokeHandlingError(
            dispatcher = dispatchersProvider.io,
            mainBlock = {
                _progressIsDisplayedLiveData.postValue(true)
                // trim whitespace
                createChannel(
                    name = chatName.trim(),
                    members = selectedMembers.map { it.id }
                )
            },
            onErrorBlock = onErrorBlock,
            endBlock = {
                _progressIsDisplayedLiveData.postValue(false)
            }
        )
    }

    /**
     * The name rule: null passes, and a non-null name must be non-blank. For example, chatName "
     * " trims to "", so nothing is created and no event is posted. Only endBlock's progress reset
     * then happens.
     */
    private suspend fun createChannel(
        name: String?,
        members: List<String>
    ) {
        // Guard null vs empty
        if (name == null || name.isNotBlank()) {
            val channelResourceWithName = createChannelUsecase(
                name = name,
                memberIds = members,
                absolutePathToLocalFile = mediaItemsModel?.mediaItems?.firstOrNull()?.currentMediaPath
            )
            // the created channel's URL is resolved into the full channel
            val resource = channelResourceWithName.flatMap {
                // Receives the data of the creation result and looks up the full channel model
                // from it.
                getChannelByChannelUrlUsecase(it)
            }
            when (resource) {
                is Resource.Failure -> {
                    propagateError(resource)
                }
                is Resource.Success -> {
                    onChannelCreatedOrExists(resource.data)
                }
            }
        }
    }

    private fun onChannelCreatedOrExists(
        channel: GroupChannelMobileModel
    ) {
        _eventModelLiveData.postValue(Event(EventModel.OnChannelReady(channel)))
    }

    /**
     * Failures returned as Resource values are mapped here. Unlike onErrorBlock, this does not
     * touch progress and leaves that to endBlock.
     */
    private suspend fun propagateError(resource: Resource.Failure) {
        errorMapper.map(resource) {
            _eventModelLiveData.postValue(Event(EventModel.ErrorEvent(it)))
        }
    }

    /**
     * The two outcomes the UI receives: a ready channel to open, or a mapped error to show.
     */
    sealed class EventModel {
        class OnChannelReady(val channel: GroupChannelMobileModel) : EventModel()
        class ErrorEvent(val errorDomainModel: ErrorDomainModel) : EventModel()
    }
}
