/*
 * Backs the chat screen that lists every channel of the current context: on the first read of
 * contentLiveData it loads channels, counts incoming future messages and subscribes to channel and
 * reconnect events. All screen state lives in one immutable DataContainer that is replaced by a
 * modified copy and then turned into a ContentUiModel by ToContentModelMapper before being posted.
 * When no channels load, EmptyChannelsStateModelProvider picks either an invite-members state or a
 * say-hi state aimed at one random family member. The say-hi button then creates a channel with
 * that member, sends a greeting and emits a selection event. Errors go through onErrorBlock or
 * ErrorMapper and reach the view as one-shot ErrorEvents.
 */
package family.kin.kin_app.ui.chat.displayallchannels

import family.kin.kin_app.domain.chat.MobileConnectionHandlerEvent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import family.kin.kin_app.R
import family.kin.kin_app.domain.ErrorDomainModel
import family.kin.kin_app.domain.incomingfm.IncomingFutureMessageModel
import family.kin.kin_app.error.ErrorMapper
import family.kin.kin_app.extensions.invokeHandlingError
import family.kin.kin_app.responses.MemberMobileModel
import family.kin.kin_app.responses.chat.GroupChannelMobileModel
import family.kin.kin_app.responses.chat.ModelMappers
import family.kin.kin_app.responses.excludeMemorial
import family.kin.kin_app.responses.excludeUser
import family.kin.kin_app.states.Resource
import family.kin.kin_app.usecase.chat.CreateChannelUsecase
import family.kin.kin_app.usecase.chat.GetAllChannelsThatBelongToCurrentContextUsecase
import family.kin.kin_app.usecase.chat.GetChannelByChannelUrlUsecase
import family.kin.kin_app.usecase.chat.GetNewChannelHandlerUsecase
import family.kin.kin_app.usecase.chat.GetNewConnectionHandlerUsecase
import family.kin.kin_app.usecase.chat.SendbirdSendTextMessageUsecase
import family.kin.kin_app.usecase.family.FamilyUsecase
import family.kin.kin_app.usecase.family.GetCurrentUserFamilyMembersWithoutUserUsecase
import family.kin.kin_app.usecase.future.GetFutureMessagesInfoUsecase
import family.kin.kin_app.usecase.user.GetCurrentUserUsecase
import family.kin.kin_app.util.DispatchersProvider
import family.kin.kin_app.util.Event
import family.kin.kin_app.util.StringManager
import family.kin.kin_app.util.StringToLocalDateTimeConverter
import family.kin.kin_app.util.logInfo
import family.kin.kin_app.util.nonfatallogger.NonFatalLogger
import family.kin.kinutils.extensions.addAndReturn
import family.kin.kinutils.extensions.deleteIfAndReturn
import family.kin.kinutils.extensions.viewModelHashcodeAsString
import family.kin.kinutils.extensions.replaceIfAndReturnSingle
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.toList

/**
 * The blocks started from initialize and from onSayHiButtonClicked run through invokeHandlingError
 * on the io dispatcher, and several of them reassign dataContainer. The event collectors receive
 * this view model, not a copy of its state.
 */
class DisplayAllChannelsFragmentViewModel constructor(
    private val dispatchersProvider: DispatchersProvider,
    val getAllChannelsThatBelongToCurrentContextUsecase: GetAllChannelsThatBelongToCurrentContextUsecase,
    private val getNewChannelHandlerUsecase: GetNewChannelHandlerUsecase,
    private val getNewConnectionHandlerUsecase: GetNewConnectionHandlerUsecase,
    private val getCurrentUserUsecase: GetCurrentUserUsecase,
    private val createChannelUsecase: CreateChannelUsecase,
    private val getChannelByChannelUrlUsecase: GetChannelByChannelUrlUsecase,
    private val sendTextMessageUsecase: SendbirdSendTextMessageUsecase,
    private val familyUsecase: FamilyUsecase,
    private val getFutureMessagesInfoUsecase: GetFutureMessagesInfoUsecase,
    private val stringManager: StringManager,
    val errorMapper: ErrorMapper,
    private val nonFatalLogger: NonFatalLogger,
    private val stringToLocalDateTimeConverter: StringToLocalDateTimeConverter,
    val toContentModelMapper: ToContentModelMapper,
) : ViewModel() {

    /**
     * This is what the fragment renders. Filled is produced only when DataContainer has no empty
     * state; the two Empty subtypes mirror the two EmptyChannelsStateModelProvider.ResponseModel
     * cases.
     */
    sealed class ContentUiModel {
        class Filled(
            val channels: List<GroupChannelUiModel>,
            val noOfIncomingFutureMessages: Int
        ) : ContentUiModel()

        sealed class Empty(val mainTextToDisplay: String) : ContentUiModel() {
            class NoMembers(mainTextToDisplay: String) : Empty(mainTextToDisplay)
            class NoChannels(
                mainTextToDisplay: String,
                val buttonText: String,
            ) : Empty(mainTextToDisplay)
        }
    }

    /**
     * This is the action of the floating button, derived from the empty state by
     * DataContainer.toFabModel.
     */
    sealed class FabModel {
        object CreateChat : FabModel()
        object InviteMembers : FabModel()
    }

    /**
     * This is a snapshot of the screen data. Callers replace it by assigning the result of a copy
     * helper, and every channel-list helper funnels through processAndCopy, so the list stays
     * de-duplicated and ordered.
     */
    data class DataContainer(
        val channels: List<GroupChannelMobileModel>,
        val noOfIncomingFutureMessages: Int,
        val emptyStateResponseModel: EmptyChannelsStateModelProvider.ResponseModel?,
    ) {

        /**
         * Sorting by channelUrl first puts entries that share a URL next to each other, and
         * distinctBy then keeps the first of each. Because the sort is stable, the entry that came
         * earlier in the input wins: for [a, b, a2], where a and a2 share a URL, a is kept. The
         * survivors are reordered by DescendingLastMessageDateComparator.
         */
        private fun processAndCopy(uncheckedChannels: List<GroupChannelMobileModel>): DataContainer {
            val channels =
                uncheckedChannels
                    .sortedByDescending(GroupChannelMobileModel::channelUrl)
                    .distinctBy(GroupChannelMobileModel::channelUrl)
                    .sortedWith(DescendingLastMessageDateComparator<GroupChannelMobileModel>())
                    .also {
                        logInfo("DisplayAllChannelsFragmentViewModel // DataContainer // channels size // ${it.size}")
                    }
            // An empty result keeps any empty state; once there are channels it is cleared.
            return if (channels.isEmpty()) copy(channels = channels) else
                copy(
                    channels = channels,
                    emptyStateResponseModel = null
                )
        }

        /**
         * The entry whose channelUrl matches is swapped for toUpdateChannel, and the result is
         * re-sorted and de-duplicated.
         */
        fun copyWithReplacedChannel(toUpdateChannel: GroupChannelMobileModel): DataContainer {
            return channels
                .replaceIfAndReturnSingle(
                    toUpdateChannel,
                    { it.channelUrl == toUpdateChannel.channelUrl }
                )
                .let(::processAndCopy)
        }

        /**
         * This wraps the list version so that a single channel gets the same de-duplication and
         * ordering.
         */
        fun copyWithNewChannel(toAppendChannel: GroupChannelMobileModel): DataContainer {
            return copyWithNewChannels(listOf(toAppendChannel))
        }

        /**
         * Appended channels whose URL already exists collapse into one entry in processAndCopy, so
         * repeated loads do not show duplicates.
         */
        fun copyWithNewChannels(toAppendChannels: List<GroupChannelMobileModel>): DataContainer {
            return channels
                .addAndReturn(toAppendChannels)
                .let(::processAndCopy)
        }

        /**
         * Deleting the last channel leaves an empty list, and processAndCopy then keeps whatever
         * empty state was already stored.
         */
        fun copyWithDeletedChannel(toRemoveChannelUrl: String): DataContainer {
            return channels
                .deleteIfAndReturn { it.channelUrl == toRemoveChannelUrl }
                .let(::processAndCopy)
        }

        /**
         * NoMembers asks the user to invite people. NoChannels, or no empty state at all, offers
         * to create a chat.
         */
        fun toFabModel(): FabModel {
            return when (emptyStateResponseModel) {
                is EmptyChannelsStateModelProvider.ResponseModel.NoMembers -> FabModel.InviteMembers
                is EmptyChannelsStateModelProvider.ResponseModel.NoChannels,
                null -> FabModel.CreateChat
            }
        }
    }

    /**
     * These are one-shot events for the fragment, posted wrapped in Event.
     */
    sealed class EventModel {
        class OnChannelSelected constructor(val channel: GroupChannelMobileModel) : EventModel()
        class ErrorEvent(val errorDomainModel: ErrorDomainModel) : EventModel()
    }

    /**
     * This is shared by the invokeHandlingError calls here. It logs the throwable as non-fatal,
     * then lets ErrorMapper turn it into an ErrorEvent for the view.
     */
    private val onErrorBlock: (Throwable) -> Unit = { throwable: Throwable ->
        nonFatalLogger.log(throwable)
        errorMapper.map(throwable) { errorDomainModel: ErrorDomainModel ->
            _eventModelLiveData.postValue(Event(EventModel.ErrorEvent(errorDomainModel)))
        }
    }

    /**
     * The container starts with no channels, a count of 0 and no empty state, so mapping it before
     * any load gives Filled with an empty list.
     */
    var dataContainer = DataContainer(
        emptyList(),
        0,
        null
    )
    /**
     * This flag makes sure initialize runs once per view model instance.
     */
    private var isInitialized = false
    val _contentLiveData = MutableLiveData<ContentUiModel>()
    val contentLiveData: LiveData<ContentUiModel>
        get() {
            // Loading starts on the first read only. postValue sets the value later, so reads
            // before the first post still see null but do not start loading again.
            if (!isInitialized) {
                isInitialized = true
                initialize()
            }
            return _contentLiveData
        }

    private val _fabModelLiveData = MutableLiveData<FabModel>()
    val fabModelLiveData: LiveData<FabModel>
        get() {
            return _fabModelLiveData
        }

    val _isLoadingLiveData = MutableLiveData<Boolean>()
    val isLoadingLiveData: LiveData<Boolean>
        get() {
            return _isLoadingLiveData
        }

    /**
     * Wrapping each value in Event lets the fragment consume a navigation or error only once.
     */
    val _eventModelLiveData = MutableLiveData<Event<EventModel>>()
    val eventModelLiveData: LiveData<Event<EventModel>>
        get() {
            return _eventModelLiveData
        }

    /**
     * This starts the loading of channels, the future-message count, and the channel and
     * connection subscriptions, each in its own invokeHandlingError call.
     */
    private fun initialize() {
        getChannels()
        getIncomingFutureMessagesInfo()
        subscribeToChannelEvents()
        subscribeToConnectionEvents()
    }

    /**
     * The current user is refreshed from the server before channels are fetched. The channel flow
     * is collected fully into a list. Only its first Failure becomes an ErrorEvent, while the data
     * of every Success is flattened and merged. Example: emissions Success([c1, c2]), Failure,
     * Success([c3]) give one error event and three channels.
     */
    private fun getChannels() {
        invokeHandlingError(
            dispatchersProvider.io,
            {
                _isLoadingLiveData.postValue(true)
                getCurrentUserUsecase.invokeFromServerAndPersist()
                val resources = getAllChannelsThatBelongToCurrentContextUsecase()
                    .flowOn(dispatchersProvider.io)
                    .toList()
                val successes = resources.filterIsInstance<Resource.Success<*>>()
                resources.filterIsInstance<Resource.Failure>()
                    .firstOrNull()
                    ?.also { failure ->
                        errorMapper.map(failure) { errorDomainModel: ErrorDomainModel ->
                            _eventModelLiveData.postValue(Event(EventModel.ErrorEvent(errorDomainModel)))
                        }
                    }

                val channels = successes.flatMap { success ->
                    @Suppress("UNCHECKED_CAST")
                    success.data as List<GroupChannelMobileModel>
                }
                dataContainer = dataContainer.copyWithNewChannels(channels)
                _contentLiveData.postValue(toContentModelMapper.map(dataContainer))
                // When channels exist, no empty state is computed, and the button falls back to
                // CreateChat.
                if (dataContainer.channels.isNotEmpty()) {
                    _fabModelLiveData.postValue(dataContainer.toFabModel())
                    return@invokeHandlingError
                }

                //otherwise we continue execution to handle the cases where we show the /members suggestions
                val family = getCurrentUserUsecase.invokeFromDb().getOrNull()?.data
                    ?: return@invokeHandlingError

                // The value named family comes from the current-user record in the database; its
                // userId removes the user from the member list after memorial members are dropped.
                // A missing user or family ends the block with only the channel-less content
                // posted.
                val memberModel = familyUsecase
                    .getCurrentFamily()
                    .getOrNull()
                    ?.data
                    ?.members
                    ?.excludeMemorial()
                    ?.excludeUser(family.userId)
                    ?: return@invokeHandlingError

                // provide throws through require if any member has isMemorial set; the list passed
                // here has already gone through excludeMemorial.
                val emptyState = EmptyChannelsStateModelProvider(
                    memberModel,
                    stringManager
                ).provide()
                // A plain copy is used, so the channel list is left as it is and only the empty
                // state changes.
                dataContainer = dataContainer.copy(emptyStateResponseModel = emptyState)
                _contentLiveData.postValue(toContentModelMapper.map(dataContainer))
                _fabModelLiveData.postValue(dataContainer.toFabModel())
            },
            onErrorBlock,
            {
                // This final block resets the loading flag after the early returns above as well.
                _isLoadingLiveData.postValue(false)
            }
        )
    }

    /**
     * Without a current family or a family id, the count stays at its previous value and nothing
     * is reported.
     */
    private fun getIncomingFutureMessagesInfo() {
        invokeHandlingError(
            dispatchersProvider.io,
            {
                val familyMobileModel = familyUsecase
                    .getCurrentFamily()
                    .getOrNull()
                    ?.data
                    ?: return@invokeHandlingError

                val familyId = familyMobileModel.id ?: return@invokeHandlingError
                when (val resource = getFutureMessagesInfoUsecase(familyId)) {
                    is Resource.Failure -> errorMapper.map(
                        resource
                    ) { errorDomainModel: ErrorDomainModel ->
                        _eventModelLiveData.postValue(Event(EventModel.ErrorEvent(errorDomainModel)))
                    }
                    is Resource.Success -> {
                        // Scheduled times the converter cannot turn into a date are dropped, so
                        // only convertible entries are counted: three messages with one unparsable
                        // time give 2. Only the size of the sorted, mapped list is used.
                        val allIncomingMessages =
                            resource.data.futureMessages
                                .mapNotNull {
                                    stringToLocalDateTimeConverter.toLocalDateTime(
                                        it.scheduledTime
                                    )
                                }
                                .sorted()
                                .map(::IncomingFutureMessageModel)
                        dataContainer =
                            dataContainer.copy(noOfIncomingFutureMessages = allIncomingMessages.size)
                        _contentLiveData.postValue(toContentModelMapper.map(dataContainer))
                    }
                }
            },
            onErrorBlock
        )
    }

    /**
     * The view model's hashcode string serves as the subscription key, and every channel event is
     * handed to SubscribeToChannelEventsCollector together with this view model.
     */
    private fun subscribeToChannelEvents() {
        invokeHandlingError(
            dispatchersProvider.io,
            {
                getNewChannelHandlerUsecase
                    .subscribe(
                        viewModelHashcodeAsString
                    )
                    .flowOn(dispatchersProvider.io)
                    .collect(SubscribeToChannelEventsCollector(this))
            },
            onErrorBlock
        )
    }

    /**
     * Only OnReconnectSucceeded events pass the filter; other connection events are ignored.
     */
    private fun subscribeToConnectionEvents() {
        invokeHandlingError(
            dispatchersProvider.io,
            {
                ReconnectChannelsMapFlow(
                    getNewConnectionHandlerUsecase.invoke(
                        viewModelHashcodeAsString
                    )
                        .filterIsInstance<MobileConnectionHandlerEvent.OnReconnectSucceeded>(),
                    this
                )
                    .flowOn(dispatchersProvider.io)
                    // reload the channels and rebuild the displayed content once the connection is back
                    .collect(ReconnectChannelsCollector(this))
            },
            onErrorBlock
        )
    }

    /**
     * Only channels already in dataContainer can be selected; an unknown URL posts nothing.
     */
    fun navigateToChannel(channelUrl: String) {
        dataContainer.channels
            .firstOrNull { it.channelUrl == channelUrl }
            ?.let { channel ->
                _eventModelLiveData.postValue(
                    Event(EventModel.OnChannelSelected(channel))
                )
            }
    }

    /**
     * This only logs; it does not cancel any subscription itself.
     */
    override fun onCleared() {
        logInfo("DisplayAllChannelsFragmentViewModel // sendBirdGetChannels // DisplayAllChannelsFragmentViewModel // onCleared() called")
        super.onCleared()
    }

    /**
     * A say-hi channel is possible only in the NoChannels state, because the target member comes
     * from it. A missing user, user id or target ends the block silently, and the final block
     * still clears loading.
     */
    fun onSayHiButtonClicked() {
        invokeHandlingError(
            dispatchersProvider.io,
            {
                _isLoadingLiveData.postValue(true)
                val user = getCurrentUserUsecase.invokeFromDb().getOrNull()?.data ?: return@invokeHandlingError
                val userId = user.userId ?: return@invokeHandlingError
                val targetUserId =
                    (dataContainer.emptyStateResponseModel as? EmptyChannelsStateModelProvider.ResponseModel.NoChannels)?.targetMember?.memberId
                        ?: return@invokeHandlingError

                // The channel is created between the user and the target, and its URL is used for
                // the message and the lookup. A failure posts an ErrorEvent and stops. Any other
                // Resource state stops without a message.
                val newChannelUrl =
                    when (val createChannelResult = createChannelUsecase.invoke(
                            null,
                            listOf(userId, targetUserId),
                            null
                        )
                    ) {
                        is Resource.Failure -> {
                            errorMapper.map(createChannelResult) { errorDomainModel: ErrorDomainModel ->
                                _eventModelLiveData.postValue(Event(EventModel.ErrorEvent(errorDomainModel)))
                            }
                            return@invokeHandlingError
                        }

                        is Resource.Success -> createChannelResult.data
                        else -> return@invokeHandlingError
                    }
                val message = stringManager.format(R.string.display_all_channels_send_message_hi)

                // The result of sending is not inspected, so the channel lookup and the navigation
                // still happen after a failed send.
                sendTextMessageUsecase(newChannelUrl, message)

                when (val getGroupChannelByChannelUrlResult =
                    getChannelByChannelUrlUsecase(newChannelUrl)) {
                        is Resource.Failure ->
                            errorMapper.map(
                                getGroupChannelByChannelUrlResult
                            ) { errorDomainModel: ErrorDomainModel ->
                                _eventModelLiveData.postValue(Event(EventModel.ErrorEvent(errorDomainModel)))
                            }
                        is Resource.Success -> _eventModelLiveData.postValue(
                            Event(EventModel.OnChannelSelected(getGroupChannelByChannelUrlResult.data))
                        )
                    }
            },
            onErrorBlock,
            {
                _isLoadingLiveData.postValue(false)
            }
        )
    }

    /**
     * This turns DataContainer into ContentUiModel. Every call fetches the family members without
     * the user, which suspends and throws through requireNotNull when that data is missing.
     */
    class ToContentModelMapper constructor(
        private val getCurrentUserFamilyMembersWithoutUserUsecase: GetCurrentUserFamilyMembersWithoutUserUsecase,
        private val stringManager: StringManager,
    ) {

        suspend fun map(dataContainer: DataContainer): ContentUiModel {
            val familyMembersWithoutUser = getCurrentUserFamilyMembersWithoutUserUsecase()
            val data = requireNotNull(familyMembersWithoutUser.getOrNull()?.data)
            val channels = dataContainer.channels.map { channel ->
                with(ModelMappers) { channel.toUiChannelMobileModel(
                    data.currentUserId,
                    data.familyMembersWithoutUser,
                    data.currentUserBlockedUsers,
                    stringManager
                ) }
            }
            // Any stored empty state takes priority over the mapped channels. Channels are mapped
            // into Filled only when emptyStateResponseModel is null, which processAndCopy ensures
            // whenever the list is non-empty.
            return when (val response = dataContainer.emptyStateResponseModel) {
                is EmptyChannelsStateModelProvider.ResponseModel.NoMembers -> {
                    ContentUiModel.Empty.NoMembers(response.mainTextToDisplay)
                }
                is EmptyChannelsStateModelProvider.ResponseModel.NoChannels -> {
                    ContentUiModel.Empty.NoChannels(
                        response.mainTextToDisplay,
                        response.buttonText
                    )
                }
                null -> ContentUiModel.Filled(
                    channels,
                    dataContainer.noOfIncomingFutureMessages
                )
            }
        }
    }

    /**
     * This chooses the empty-screen content from the family members other than the user and
     * memorial members.
     */
    class EmptyChannelsStateModelProvider constructor(
        private val familyMembersWithoutCurrentUserAndMemorial: List<MemberMobileModel>,
        private val stringManager: StringManager
    ) {

        sealed class ResponseModel(
            val mainTextToDisplay: String
        ) {
            class NoMembers(mainTextToDisplay: String) :
                ResponseModel(mainTextToDisplay)

            class NoChannels constructor(
                val buttonText: String,
                val targetMember: MemberMobileModel,
                mainTextToDisplay: String
            ) : ResponseModel(mainTextToDisplay)
        }

        /**
         * An empty list gives NoMembers. Otherwise one member is chosen at random: for [A, B] that
         * may be B, and the text is formatted with B's first and last names, where a null name
         * becomes an empty string.
         */
        fun provide(): ResponseModel {
            require(familyMembersWithoutCurrentUserAndMemorial.none { it.isMemorial })

            if (familyMembersWithoutCurrentUserAndMemorial.isEmpty()) {
                return ResponseModel.NoMembers(
                    stringManager.format(R.string.display_all_channels_empty_state_no_members_text)
                )
            }

            // random is safe to call here because the empty case has already returned. Each call
            // to provide may pick a different member, which changes the greeting target after
            // reloads.
            val targetMember =
                familyMembersWithoutCurrentUserAndMemorial.random()
            val mainTextToDisplay =
                stringManager.format(
                    R.string.display_all_channels_empty_state_say_hi_to_member_text,
                    targetMember.firstName.orEmpty(),
                    targetMember.lastName.orEmpty()
                )
            return ResponseModel.NoChannels(
                stringManager.format(R.string.display_all_channels_empty_state_say_hi_button_text),
                targetMember,
                mainTextToDisplay
            )
        }
    }
}
