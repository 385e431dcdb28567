/*
 * Drives the screen for one chat channel. It loads the channel and the current user, holds the
 * messages in an immutable DataContainer, and after each change maps that container through
 * ToContentModelMapper into a ContentUiModel posted on contentLiveData. The first read of
 * contentLiveData while it is empty starts the load that sets dataContainer, and most other
 * actions read dataContainer, so they depend on that load having finished. Errors, dialogs and
 * menus go out as Event-wrapped EventModel values, while loading state and the scroll-to-last
 * button state have their own LiveData. Reconnects, channel events and the media sync manager feed
 * further updates, and @Volatile flags stop overlapping sends and fetches.
 */
package family.kin.kin_app.ui.chat.displaysinglechannel

import android.app.Application
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import family.kin.kin_app.domain.chat.MobileConnectionHandlerEvent
import family.kin.kin_app.ui.chat.displaysinglechannel.onChatMediaSyncManagerItemProcessingEmission as processChatMediaSyncManagerItem
import family.kin.kin_app.R
import family.kin.kin_app.domain.ErrorDomainModel
import family.kin.kin_app.domain.chat.MediaCaptionModel
import family.kin.kin_app.domain.familymember.FamilyMemberDomainModel
import family.kin.kin_app.error.ErrorMapper
import family.kin.kin_app.error.ErrorModelFactory
import family.kin.kin_app.extensions.invokeHandlingError
import family.kin.kin_app.extensions.showToast
import family.kin.kin_app.responses.chat.GroupChannelMobileModel
import family.kin.kin_app.responses.chat.MessageMobileModel
import family.kin.kin_app.responses.chat.ModelMappers
import family.kin.kin_app.states.Resource
import family.kin.kin_app.sync.ChatMediaSyncManager
import family.kin.kin_app.ui.chat.displayallchannels.GroupChannelUiModel
import family.kin.kin_app.ui.chat.displaysinglechannel.helper.BlockedMemberErrorDialogDataProvider
import family.kin.kin_app.ui.chat.displaysinglechannel.models.DisplaySingleChannelMessageModel
import family.kin.kin_app.ui.chat.displaysinglechannel.models.MessageUiModel
import family.kin.kin_app.ui.chat.navigation.ChannelNavigationDTO
import family.kin.kin_app.usecase.chat.DeleteChatMessageFromServerUsecase
import family.kin.kin_app.usecase.chat.GetChannelByChannelUrlUsecase
import family.kin.kin_app.usecase.chat.GetChannelMessagesUsecase
import family.kin.kin_app.usecase.chat.GetNewChannelHandlerUsecase
import family.kin.kin_app.usecase.chat.GetNewConnectionHandlerUsecase
import family.kin.kin_app.usecase.chat.MarkChannelAsReadUsecase
import family.kin.kin_app.usecase.chat.MarkFutureMessageAsReadUsecase
import family.kin.kin_app.usecase.chat.SendbirdSendTextMessageUsecase
import family.kin.kin_app.usecase.family.GetCurrentUserFamilyMembersWithoutUserUsecase
import family.kin.kin_app.usecase.family.getfamilymembers.GetFamilyMembersWithFilterUsecase
import family.kin.kin_app.usecase.report.ReportChatMessageUsecase
import family.kin.kin_app.usecase.user.GetCurrentUserUsecase
import family.kin.kin_app.util.CurrentUserNullException
import family.kin.kin_app.util.DispatchersProvider
import family.kin.kin_app.util.Event
import family.kin.kin_app.util.RegexProvider
import family.kin.kin_app.util.StringManager
import family.kin.kin_app.util.StringToLocalDateTimeConverter
import family.kin.kin_app.util.UiScrollBehaviour
import family.kin.kin_app.util.android.StringPluralsResourcesProvider
import family.kin.kin_app.util.logInfo
import family.kin.kin_app.util.nonfatallogger.NonFatalLogger
import family.kin.kinutils.extensions.addAndReturn
import family.kin.kinutils.extensions.copyToClipboard
import family.kin.kinutils.extensions.deleteIfAndReturn
import family.kin.kinutils.extensions.viewModelHashcodeAsString
import family.kin.kinutils.extensions.replaceOrInsertAndReturn
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * Mutating actions run in coroutines on the io dispatcher through invokeHandlingError. They
 * replace dataContainer with a new copy instead of changing it in place, then post a freshly
 * mapped ContentUiModel.
 */
class DisplaySingleChannelFragmentViewModel(
    val app: Application,
    private val dispatchersProvider: DispatchersProvider,

    val getChannelByChannelUrlUsecase: GetChannelByChannelUrlUsecase,
    val getChannelMessagesUsecase: GetChannelMessagesUsecase,
    private val getNewConnectionHandlerUsecase: GetNewConnectionHandlerUsecase,
    val markChannelAsReadUsecase: MarkChannelAsReadUsecase,
    private val sendMessageUsecase: SendbirdSendTextMessageUsecase,
    private val getNewChannelHandlerUsecase: GetNewChannelHandlerUsecase,
    private val deleteChatMessageFromServerUsecase: DeleteChatMessageFromServerUsecase,
    private val getFamilyMembers: GetFamilyMembersWithFilterUsecase,
    private val getCurrentUserUsecase: GetCurrentUserUsecase,
    private val markFutureMessageAsReadUsecase: MarkFutureMessageAsReadUsecase,
    private val reportChatMessageUsecase: ReportChatMessageUsecase,

    val stringPluralsResourcesProvider: StringPluralsResourcesProvider,
    val stringManager: StringManager,
    val errorMapper: ErrorMapper,
    private val nonFatalLogger: NonFatalLogger,
    private val chatMediaSyncManager: ChatMediaSyncManager,
    val mediaCaptionModelFactory: MediaCaptionModel.Factory,
    val toContentModelMapper: ToContentModelMapper,
    val channelNavigationDTO: ChannelNavigationDTO,
) : ViewModel(),
    ChatMediaSyncManager.ProcessingStateListener,
    ChatMediaSyncManager.ItemProcessingListener {
    /** POSITIONAL MESSAGE ID **/
    var positionalMessageId: Long? = null

    /** | **/

    /** LAST MESSAGE IN SCREEN **/
    var isLastMessageInScreen: Boolean = false
        set(value) {
            // Unchanged values are ignored, so the button state is recomputed only on a real
            // change.
            if (field == value) return
            field = value
            updateNavToLastMessageButtonVisibilityState()
        }

    /** | **/

    /** RECYCLER CAN SCROLL **/

    var isRecyclerCanScroll: Boolean = false
        set(value) {
            // A list too short to scroll forces the button hidden, because
            // updateNavToLastMessageButtonVisibilityState checks this flag first.
            if (field == value) return
            field = value
            updateNavToLastMessageButtonVisibilityState()
        }

    /** | **/

    /** SCROLLING TOWARDS OLDER MESSAGES **/

    var isScrollingTowardsOlderMessages: Boolean = true
        set(value) {
            if (field == value) return
            field = value

            // This starts as true, so before any scroll callback the direction counts as towards
            // older messages.
            updateNavToLastMessageButtonVisibilityState()
        }

    /** | **/

    /** IS NAVIGATION TO LAST MESSAGE BUTTON VISIBLE **/

    private var isNavToLastMessageButtonVisible: Boolean = false
        set(value) {
            if (field == value) return
            field = value

            // postValue lets this setter run off the main thread, and the guard above means
            // observers only receive actual changes.
            _isNavToLastMessageButtonVisibleLiveData.postValue(value)
        }

    /**
     * Visibility is decided in priority order. A list that cannot scroll always hides the button,
     * a forced show wins next, and then having the last message on screen or scrolling towards
     * newer messages hides it. Example: the list can scroll, there is no force, the last message
     * is off screen and the user is scrolling towards older messages, so the button is visible.
     * The same state with isLastMessageInScreen true hides it.
     */
    fun updateNavToLastMessageButtonVisibilityState(isForceShow: Boolean = false) {
        if (!isRecyclerCanScroll) {
            isNavToLastMessageButtonVisible = false
            return
        }

        if (isForceShow) {
            isNavToLastMessageButtonVisible = true
            return
        }

        //otherwise

        if (isLastMessageInScreen) {
            isNavToLastMessageButtonVisible = false
            return
        }

        if (!isScrollingTowardsOlderMessages) {
            isNavToLastMessageButtonVisible = false
            return
        }

        //otherwise

        isNavToLastMessageButtonVisible = true
    }

    /**
     * This is private and writable, and it is exposed read-only below.
     */
    private val _isNavToLastMessageButtonVisibleLiveData: MutableLiveData<Boolean> =
        MutableLiveData()
    val isNavToLastMessageButtonVisibleLiveData: LiveData<Boolean> =
        _isNavToLastMessageButtonVisibleLiveData

    /** | **/

    /** CURRENT MESSAGE **/

    var currentMessage: String = ""

    /** | **/

    /**
     * CONTENT LIVE-DATA
     */

    val _contentLiveData: MutableLiveData<ContentUiModel> = MutableLiveData()
    /**
     * The getter has a side effect. Reading it while no content has been posted calls
     * getChannelData, so observing this LiveData is what starts the load. Repeated reads before
     * the first post are absorbed by the isFetchingInitialMessages guard.
     */
    val contentLiveData: LiveData<ContentUiModel>
        get() {
            if (_contentLiveData.value == null) {
                getChannelData()
            }

            return _contentLiveData
        }

    /**
     * LOADING LIVE-DATA
     */

    val _isLoadingLiveData: MutableLiveData<Boolean> = MutableLiveData(true)
    /**
     * This starts as true, so the screen shows loading until getChannelData's trailing block posts
     * false.
     */
    val isLoadingLiveData: LiveData<Boolean>
        get() = _isLoadingLiveData

    /** EVENTS LIVE-DATA **/

    val _eventModelLiveData: MutableLiveData<Event<EventModel>> = MutableLiveData()
    val eventModelLiveData: LiveData<Event<EventModel>>
        get() = _eventModelLiveData

    /** | **/

    private val onErrorBlock: (throwable: Throwable) -> Unit = { throwable ->
        nonFatalLogger.log(throwable)

        errorMapper.map(throwable) { errorDomainModel ->
            _eventModelLiveData.postValue(Event(EventModel.ErrorEvent(errorDomainModel)))
        }
    }

    /**
     * Carries whether the media sync manager is processing items for this screen, and each value
     * is wrapped in a new Event.
     */
    private val _chatMediaSyncManagerProcessingStateLiveData: MutableLiveData<Event<Boolean>> = MutableLiveData()
    val chatMediaSyncManagerProcessingStateLiveData: LiveData<Event<Boolean>>
        get() = _chatMediaSyncManagerProcessingStateLiveData

    /**
     * Initialisers and init run in declaration order, so onErrorBlock and the processing-state
     * LiveData declared above are already set when these calls use them. The listeners registered
     * here are removed in onCleared.
     */
    init {
        //region CHAT MEDIA SYNC MANAGER
        chatMediaSyncManager.putListener(this as family.kin.kin_app.sync.ChatMediaSyncManager.ProcessingStateListener)
        // The casts choose which listener role is registered, because this class implements both
        // interfaces accepted by putListener.
        chatMediaSyncManager.putListener(this as family.kin.kin_app.sync.ChatMediaSyncManager.ItemProcessingListener)

        // Posts the sync state once at creation, so the screen reflects syncing that is already
        // running before the first listener callback arrives.
        getChatMediaSyncManagerProcessingStateEmission()
        //endregion CHAT MEDIA SYNC MANAGER

        subscribeToConnectionEvents()
    }

    /**
     * This is read from the navigation argument on each access, and every request in this class
     * targets this one channel.
     */
    val channelUrl: String
        get() = channelNavigationDTO.channelUrl

    /**
     * Set while the first page or a reload of the newest messages is loading. getChannelData and
     * getMoreMessages both return early while it is true.
     */
    @Volatile
    private var isFetchingInitialMessages: Boolean = false

    @Volatile
    lateinit var dataContainer: DataContainer

    //region CHANNEL MESSAGES
    @Synchronized
    private fun getChannelData() {
        // @Synchronized together with this flag lets concurrent first reads of contentLiveData
        // start only one load. The flag is cleared in the trailing block of the second coroutine.
        if (isFetchingInitialMessages) return
        isFetchingInitialMessages = true

        // Channel events are collected in their own coroutine, so that collection does not hold up
        // the channel load below until its flow ends.
        invokeHandlingError(dispatchersProvider.io, {
            listenForChannelEvents()
        }, onErrorBlock)

        invokeHandlingError(dispatchersProvider.io, {
            val getChannelByChannelUrlUsecaseResult = getChannelByChannelUrlUsecase.invoke(channelUrl)

            if (getChannelByChannelUrlUsecaseResult is Resource.Success) {
                val selectedChannel: GroupChannelMobileModel = getChannelByChannelUrlUsecaseResult.data

                // This falls back to the server when the local lookup fails. requireNotNull throws
                // if neither yields a user, so nothing below runs.
                val getCurrentUserResult = getCurrentUserUsecase.invokeFromDbAndFromServerIfFailureRes()
                val getCurrentUserResultData = requireNotNull(getCurrentUserResult.getOrNull()?.data)
                val currentUserId = getCurrentUserResultData.userId

                // the other member of the channel, i.e. the first member that is not the current user
                val memberId = selectedChannel.memberIds.find { memberId -> memberId != currentUserId }

                // Blocking is only considered for one-to-one channels, and group channels always
                // get false here. Example: memberIds are [me, u2] and the user's blocked list
                // holds u2, which gives true.
                val currentMemberIsBlocked =
                    if (!selectedChannel.isGroup) {
                        val blockedUsersIds = getCurrentUserResultData.blockedUsers.map { it.id }

                        blockedUsersIds.contains(memberId)
                    } else {
                        false
                    }

                // processingList starts empty, and messages arrive later through getFirstMessages
                // and its collector.
                dataContainer = DataContainer(
                    currentChannel = selectedChannel,
                    processingList = listOf(),
                    currentUserId = currentUserId,
                    isMemberBlocked = currentMemberIsBlocked
                )

                // Posting the channel before any messages lets the header render while the first
                // page is still loading.
                _contentLiveData.postValue(
                    toContentModelMapper.map(
                        dataContainer,
                        scrollBehaviour = ChannelMessagesScrollBehaviour.None
                    )
                )

                //region MARK CHANNEL AS READ

                markChannelAsReadUsecase.invoke(channelUrl)

                //endregion MARK CHANNEL AS READ

                getFirstMessages(channelUrl)
            } else if (getChannelByChannelUrlUsecaseResult is Resource.Failure) {
                // A failed channel lookup only posts an error event, and dataContainer stays
                // unassigned.
                errorMapper.map(getChannelByChannelUrlUsecaseResult) { errorDomainModel ->
                    _eventModelLiveData.postValue(Event(EventModel.ErrorEvent(errorDomainModel)))
                }
            }
        }, onErrorBlock, {
            // Clears the guard, so a later read of contentLiveData with content still empty can
            // start a new load, and ends the initial loading indicator.
            isFetchingInitialMessages = false
            _isLoadingLiveData.postValue(false)
        })
    }

    /**
     * Suspends the calling coroutine while GetFirstMessagesCollector receives the first page.
     * cancellable() makes the flow check for cancellation on each emission.
     */
    private suspend fun getFirstMessages(channelUrl: String) {
        getChannelMessagesUsecase.getFirstMessages(channelUrl)
            .flowOn(dispatchersProvider.io)
            .cancellable()
            .collect(GetFirstMessagesCollector(this))
    }

    /**
     * Scroll request on the ViewModel side. ToContentModelMapper turns it into a
     * UiScrollBehaviour, and ToMessage is resolved to an index in the final row list.
     */
    sealed class ChannelMessagesScrollBehaviour {
        object None : ChannelMessagesScrollBehaviour()
        object End : ChannelMessagesScrollBehaviour()
        class ToMessage(val messageId: Long) : ChannelMessagesScrollBehaviour()
    }

    /**
     * One complete snapshot for the screen: the mapped channel header, the prepared rows and
     * whether the other member is blocked.
     */
    class ContentUiModel(
        val channel: GroupChannelUiModel,
        val messagesModel: MessagesModel?,
        val isMemberBlocked: Boolean,
    )

    /**
     * messages also contains date header rows, so an index in scrollBehaviour refers to this mixed
     * list.
     */
    class MessagesModel(
        val messages: List<DisplaySingleChannelMessageModel>,
        val scrollBehaviour: UiScrollBehaviour,
    )

    /**
     * Stores the adapter's latest position and whether it is the last row, replacing the immutable
     * model with a copy.
     */
    fun onNewAdapterPosition(newPosition: Int, isLastPosition: Boolean) {
        adapterPositionModel = adapterPositionModel.copy(
            position = newPosition,
            isLastMessage = isLastPosition
        )
    }

    /**
     * Refreshes only the channel inside the container. Messages are kept, the scroll position is
     * left alone, and a failed lookup changes nothing.
     */
    fun onChannelUpdated() {
        invokeHandlingError(dispatchersProvider.io, {
            val getChannelByChannelUrlUsecaseResult = getChannelByChannelUrlUsecase.invoke(channelUrl)

            val groupChannelMobileModel: GroupChannelMobileModel = getChannelByChannelUrlUsecaseResult.getOrNull()?.data ?: return@invokeHandlingError

            dataContainer = dataContainer.withUpdatedChannel(groupChannelMobileModel)

            _contentLiveData.postValue(
                toContentModelMapper.map(
                    dataContainer,
                    scrollBehaviour = ChannelMessagesScrollBehaviour.None
                )
            )
        }, onErrorBlock)
    }

    fun sendTextMessage() {
        // The flag drops further taps while a send is running, and the block passed last to
        // invokeHandlingError clears it.
        if (isSendingSingleMessage) return
        isSendingSingleMessage = true

        invokeHandlingError(dispatchersProvider.io, {
            // The draft is trimmed, so "  hi  " is sent as "hi", and whitespace-only text ends the
            // action before any request.
            val message: String = currentMessage.trim()

            if (message.isBlank()) return@invokeHandlingError

            val sendMessageResult = sendMessageUsecase.invoke(channelUrl, message)

            if (sendMessageResult is Resource.Success) {
                // The success event goes out first. The sent message then becomes the channel's
                // last message, is merged into the list, and the list scrolls to the end.
                _eventModelLiveData.postValue(Event(EventModel.OnTextMessageSentSuccessfully))

                // Updating lastMessage keeps getMoreMessages and
                // onScrollToLastMessageButtonClicked consistent, since both compare the held tail
                // with the channel's last message id.
                dataContainer = dataContainer.withUpdatedChannelLastMessage(sendMessageResult.data)
                dataContainer = dataContainer.withNewSentMessageByTheUser(sendMessageResult.data)

                _contentLiveData.postValue(
                    toContentModelMapper.map(
                        dataContainer,
                        scrollBehaviour = ChannelMessagesScrollBehaviour.End
                    )
                )
            } else if (sendMessageResult is Resource.Failure) {
                // A blocked-user failure gets a dedicated dialog built from the channel, the
                // current user id and the user's blocked list, and other failures go through the
                // error mapper.
                if (sendMessageResult.isBlockedUserError()) {
                    val getCurrentUserUsecaseResult = getCurrentUserUsecase.invokeFromDb()
                    // Here the user comes only from the local database, and
                    // CurrentUserNullException is thrown when none is stored.
                    val getCurrentUserUsecaseResultData = getCurrentUserUsecaseResult.getOrNull()?.data ?: throw CurrentUserNullException()

                    val errorData = BlockedMemberErrorDialogDataProvider(
                        dataContainer.currentChannel,
                        dataContainer.currentUserId,
                        getCurrentUserUsecaseResultData.blockedUsers,
                        stringManager,
                        nonFatalLogger,
                    ).provide()

                    _eventModelLiveData.postValue(
                        Event(
                            EventModel.ErrorEvent(
                                ErrorDomainModel.getSendbirdBlockedUserTitleTextErrorUiModel(errorData)
                            )
                        )
                    )
                } else {
                    errorMapper.map(sendMessageResult) { errorDomainModel ->
                        _eventModelLiveData.postValue(Event(EventModel.ErrorEvent(errorDomainModel)))
                    }
                }
            }
        }, onErrorBlock, {
            isSendingSingleMessage = false
        })
    }

    /**
     * Keeps the draft text that sendTextMessage reads and trims.
     */
    fun onCurrentMessageChanged(newText: String) {
        currentMessage = newText
    }

    fun onToolbarContentClicked() {
        // Only group channels open the channel editor, and one-to-one channels ignore the tap.
        // dataContainer is read on the calling thread before any coroutine starts.
        if (!dataContainer.currentChannel.isGroup) return

        invokeHandlingError(dispatchersProvider.io, {
            _isLoadingLiveData.postValue(true)

            val getFamilyMembersResult = getFamilyMembers.invoke(3)

            val familyMembers: List<FamilyMemberDomainModel> = if (getFamilyMembersResult is Resource.Success) {
                // The fetched family members are narrowed to those whose id is among the channel's
                // memberIds.
                getFamilyMembersResult.data.filter { familyMember -> dataContainer.currentChannel.memberIds.contains(familyMember.id) }
            } else if (getFamilyMembersResult is Resource.Failure) {
                errorMapper.map(getFamilyMembersResult) { errorDomainModel ->
                    _eventModelLiveData.postValue(Event(EventModel.ErrorEvent(errorDomainModel)))
                }

                return@invokeHandlingError
            } else {
                // A result that is neither Success nor Failure ends the action without any event.
                return@invokeHandlingError
            }

            val getCurrentUserUsecaseResult = getCurrentUserUsecase.invokeFromDb()

            val getCurrentUserUsecaseResultData = getCurrentUserUsecaseResult.getOrNull()?.data ?: return@invokeHandlingError

            // Only the channel's creator gets canEditMembers set to true.
            val isChannelCreator: Boolean = getCurrentUserUsecaseResultData.userId == dataContainer.currentChannel.creatorId

            _eventModelLiveData.postValue(
                Event(
                    EventModel.OnUpdateChannelDataReady(
                        channelUrl = dataContainer.currentChannel.channelUrl,
                        channelName = dataContainer.currentChannel.channelName,
                        channelImageUrl = dataContainer.currentChannel.channelImageUrl,
                        canEditMembers = isChannelCreator,
                        selectedFamilyMembers = familyMembers,
                    )
                )
            )
        }, onErrorBlock, {
            // Clears the loading indicator that the block above switched on at its start.
            _isLoadingLiveData.postValue(false)
        })
    }

    /**
     * The media sync manager calls this with an item result, and the work is moved to an io
     * coroutine.
     */
    override fun onChatMediaSyncManagerItemProcessingEmission(response: ChatMediaSyncManager.ItemProcessingResponse) {
        invokeHandlingError(dispatchersProvider.io, {
            // The import alias gives the extension function a different name, so this calls it
            // instead of recursing into this override, which a member call of the same name would
            // resolve to.
            processChatMediaSyncManagerItem(response)
        }, onErrorBlock)
    }

    private fun getChatMediaSyncManagerProcessingStateEmission() {
        // Asks the manager directly whether items for this channel are syncing, giving an initial
        // value before any callback.
        val isSyncingItemsForChannel: Boolean = chatMediaSyncManager.getIsSyncingItemsForChannel(channelNavigationDTO.channelUrl)
        _chatMediaSyncManagerProcessingStateLiveData.postValue(Event(isSyncingItemsForChannel))
    }

    override fun onChatMediaSyncManagerProcessingStateEmission(isProcessing: Boolean) {
        _chatMediaSyncManagerProcessingStateLiveData.postValue(Event(isProcessing))
    }

    /**
     * Both listener roles are removed, so the manager stops calling back into a cleared ViewModel.
     */
    override fun onCleared() {
        super.onCleared()

        //region CHAT MEDIA SYNC MANAGER
        chatMediaSyncManager.removeListener(this as family.kin.kin_app.sync.ChatMediaSyncManager.ProcessingStateListener)
        chatMediaSyncManager.removeListener(this as family.kin.kin_app.sync.ChatMediaSyncManager.ItemProcessingListener)
        //endregion CHAT MEDIA SYNC MANAGER
    }

    /**
     * Pages towards older messages when isPrevious is true and towards newer ones otherwise,
     * anchored on the oldest or newest held message. It does nothing while the first load or a
     * reload to the last message is running.
     */
    fun getMoreMessages(isPrevious: Boolean) {
        logInfo("${this::class.java.kotlin.simpleName} // getMoreMessages // isPrevious = $isPrevious")

        if (isFetchingInitialMessages) return

        invokeHandlingError(dispatchersProvider.io, {
            // An empty list has no anchor, so no request is made.
            val headOrTailMessage = dataContainer.getHeadOrTailMessage(isPrevious) ?: return@invokeHandlingError
            val finalMessageId = headOrTailMessage.messageId

            // There is nothing newer when the newest held message is the channel's last message.
            // Example: held ids run 100 to 150 and lastMessage is 150, so a newer request returns
            // here. If lastMessage were 160, the request would start from 150.
            if (!isPrevious && finalMessageId == dataContainer.currentChannel.lastMessage?.messageId) return@invokeHandlingError

            getChannelMessagesUsecase.invokeByMessageId(channelUrl, finalMessageId, isPrevious)
                .flowOn(dispatchersProvider.io)
                .cancellable()
                .collect(GetMoreMessagesCollector(this, isPrevious))
        }, onErrorBlock)
    }

    //endregion CHANNEL MESSAGES

    //region EVENTS
    sealed class EventModel {
        /**
         * Data for the channel editor, where selectedFamilyMembers are already limited to members
         * of this channel.
         */
        class OnUpdateChannelDataReady(
            val channelUrl: String,
            val channelName: String,
            val channelImageUrl: String,
            val canEditMembers: Boolean,
            val selectedFamilyMembers: List<FamilyMemberDomainModel>,
        ) : EventModel()

        object OnTextMessageSentSuccessfully : EventModel()

        object OnMessageReportedSuccessfully : EventModel()

        class OnManageMediaDataReady(
            val channelUrl: String,
            val listMediaCaptionModel: List<MediaCaptionModel>,
        ) : EventModel()

        /**
         * The dialog's button actions travel inside the event, so the view runs whatever the
         * ViewModel supplies, such as reportMessage.
         */
        class OnWarningDialogDataReady(
            val title: String,
            val message: String,
            val positiveButtonText: String,
            val negativeButtonText: String,
            val onPositiveButtonClicked: () -> Unit,
            val onNegativeButtonClicked: () -> Unit,
        ) : EventModel()

        /**
         * The menu flags are computed in onMessageOverflowButtonClicked from the sender and the
         * group id.
         */
        class OnOverflowMenuReady(
            val messageId: Long,
            val isCanDelete: Boolean,
            val isCanReport: Boolean,
            val isCanCopy: Boolean,
        ) : EventModel()

        class ErrorEvent(
            val errorDomainModel: ErrorDomainModel,
        ) : EventModel()
    }
    //endregion EVENTS

    //region FUTURE MESSAGE
    fun markFutureMessageAsRead(message: MessageUiModel) {
        // The local read state is updated and posted first, and the server is told afterwards. The
        // server's result is only logged, so a failure leaves the local change in place.
        invokeHandlingError(dispatchersProvider.io, {
            // An id that is no longer held is ignored.
            val index = dataContainer.processingList.indexOfFirst { it.messageId == message.messageId }

            if (index == -1) return@invokeHandlingError

            // The message is captured before the local update, so the use case receives it as it
            // was held.
            val processingMessage = dataContainer.processingList[index]

            dataContainer = dataContainer.withFutureMessageMarkedAsRead(message.messageId)

            _contentLiveData.postValue(
                toContentModelMapper.map(
                    dataContainer,
                    scrollBehaviour = ChannelMessagesScrollBehaviour.None
                )
            )

            val markFutureMessageAsReadUsecaseResult = markFutureMessageAsReadUsecase.invoke(dataContainer.currentChannel.channelUrl, processingMessage)

            if (markFutureMessageAsReadUsecaseResult is Resource.Failure) {
                logInfo("markFutureMessageAsReadUsecase // Failure: $markFutureMessageAsReadUsecaseResult")
            } else if (markFutureMessageAsReadUsecaseResult is Resource.Success) {
                logInfo("markFutureMessageAsReadUsecase // Success: ${markFutureMessageAsReadUsecaseResult.data}")
            }
        }, onErrorBlock)
    }
    //endregion FUTURE MESSAGE

    //region DELETE MENU

    fun onDeleteClicked(messageId: Long) {
        // a grouped message is deleted together with every message of its group
        fun getIdsToDelete(message: MessageMobileModel): List<Long> {
            // Example: ids 5, 6 and 7 share groupId g and id 8 has none. Tapping 6 gives [5, 6, 7]
            // and tapping 8 gives [8]. Only messages currently held are included.
            val groupId = message.dataModel.groupId ?: return listOf(message.messageId)

            return dataContainer.processingList
                .filter { it.dataModel.groupId == groupId }
                .map { it.messageId }
        }

        // Nothing happens for an id that is no longer held.
        val message = dataContainer.processingList.firstOrNull { it.messageId == messageId } ?: return

        val deletableMessageIds: List<Long> = getIdsToDelete(message)

        // Loading is posted before the coroutine starts so the indicator appears at once, and the
        // trailing block hides it again.
        _isLoadingLiveData.postValue(true)

        invokeHandlingError(dispatchersProvider.io, {
            val deleteChatMessageFromServerUsecaseResult = deleteChatMessageFromServerUsecase.invoke(deletableMessageIds, channelUrl)

            if (deleteChatMessageFromServerUsecaseResult is Resource.Success) {
                val messageDeletionResult: DeleteChatMessageFromServerUsecase.MessageDeletionResult = deleteChatMessageFromServerUsecaseResult.data

                // On full success the local removal follows how the ids were chosen: by group id
                // for grouped messages and by the single id otherwise.
                if (messageDeletionResult is DeleteChatMessageFromServerUsecase.MessageDeletionResult.Success) {
                    val groupId = message.dataModel.groupId

                    if (groupId != null) {
                        dataContainer = dataContainer.withDeletedMessagesByGroupId(groupId)

                        _contentLiveData.postValue(
                            toContentModelMapper.map(
                                dataContainer,
                                scrollBehaviour = ChannelMessagesScrollBehaviour.None
                            )
                        )
                    } else {
                        dataContainer = dataContainer.withDeletedMessageByMessageId(messageId)

                        _contentLiveData.postValue(
                            toContentModelMapper.map(
                                dataContainer,
                                scrollBehaviour = ChannelMessagesScrollBehaviour.None
                            )
                        )
                    }

                } else if (messageDeletionResult is DeleteChatMessageFromServerUsecase.MessageDeletionResult.PartiallyDeleted) {
                    // Only the ids the server reports as deleted are removed locally, and the
                    // other messages stay in the list.
                    dataContainer = dataContainer.withDeletedMessagesByMessageIds(messageDeletionResult.successfullyDeletedMessageIds)

                    _contentLiveData.postValue(
                        toContentModelMapper.map(
                            dataContainer,
                            scrollBehaviour = ChannelMessagesScrollBehaviour.None
                        )
                    )
                }
            } else if (deleteChatMessageFromServerUsecaseResult is Resource.Failure) {
                errorMapper.map(deleteChatMessageFromServerUsecaseResult) { errorDomainModel ->
                    _eventModelLiveData.postValue(Event(EventModel.ErrorEvent(errorDomainModel)))
                }
            }
        }, onErrorBlock, {
            _isLoadingLiveData.postValue(false)
        })
    }
    //endregion DELETE MENU

    //region REPORT MENU
    fun onReportClicked(messageId: Long) {
        // The dialog text names the sender. The positive button passes only the message id, so
        // reportMessage looks the message up again.
        val message = dataContainer.processingList.firstOrNull { it.messageId == messageId } ?: return

        val warningDialogModel = EventModel.OnWarningDialogDataReady(
            title = stringManager.format(R.string.report_message_text, message.senderName),
            message = stringManager.format(R.string.report_user_this_message_forwarded_kin_text, message.senderName),
            positiveButtonText = stringManager.format(R.string.report_text),
            negativeButtonText = stringManager.format(R.string.cancel),
            onPositiveButtonClicked = { reportMessage(message.messageId) },
            onNegativeButtonClicked = {},
        )

        _eventModelLiveData.postValue(Event(warningDialogModel))
    }

    private fun reportMessage(messageId: Long) {
        invokeHandlingError(dispatchersProvider.io, {
            // The message is looked up again because the list may have changed while the dialog
            // was open. If it is gone, the mapper's default error is posted.
            val message = dataContainer.processingList.firstOrNull { it.messageId == messageId }

            if (message == null) {
                errorMapper.mapWithDefaultError { errorDomainModel ->
                    _eventModelLiveData.postValue(Event(EventModel.ErrorEvent(errorDomainModel)))
                }

                return@invokeHandlingError
            }

            val reportChatMessageUsecaseResult = reportChatMessageUsecase.invoke(message)

            if (reportChatMessageUsecaseResult is Resource.Failure) {
                errorMapper.map(reportChatMessageUsecaseResult) { errorDomainModel ->
                    _eventModelLiveData.postValue(Event(EventModel.ErrorEvent(errorDomainModel)))
                }
            } else if (reportChatMessageUsecaseResult is Resource.Success) {
                _eventModelLiveData.postValue(Event(EventModel.OnMessageReportedSuccessfully))
            }
        }, onErrorBlock)
    }

    //endregion REPORT MENU

    fun onCopyClicked(messageId: Long) {
        // Runs on the caller's thread without a coroutine, copying contentBody under the fixed
        // clip label.
        val message = dataContainer.processingList.firstOrNull { it.messageId == messageId } ?: return

        app.copyToClipboard("KIN", message.contentBody)
        app.showToast(stringManager.format(R.string.copied_to_clipboard_text))
    }

    /**
     * If the held list already ends at the channel's last message, only a scroll to the end is
     * posted. Otherwise the first page is reloaded through ScrollToLastMessageCollector. Example:
     * held tail 150 with lastMessage 150 scrolls, while lastMessage 160, or either id missing,
     * reloads.
     */
    fun onScrollToLastMessageButtonClicked() {
        invokeHandlingError(dispatchersProvider.io, {
            val channelLastMessageId: Long? = dataContainer.currentChannel.lastMessage?.messageId
            val currentLastMessageId: Long? = dataContainer.processingList.lastOrNull()?.messageId

            if (channelLastMessageId != null && currentLastMessageId != null && channelLastMessageId == currentLastMessageId) {
                _contentLiveData.postValue(
                    toContentModelMapper.map(
                        dataContainer,
                        scrollBehaviour = ChannelMessagesScrollBehaviour.End
                    )
                )
            } else {
                _isLoadingLiveData.postValue(true)

                // Blocks getMoreMessages during the reload, and the trailing block clears the flag
                // and the loader.
                isFetchingInitialMessages = true

                getChannelMessagesUsecase.getFirstMessages(channelUrl)
                    .flowOn(dispatchersProvider.io)
                    .cancellable()
                    .collect(ScrollToLastMessageCollector<Any?>(this))
            }
        }, onErrorBlock, {
            isFetchingInitialMessages = false
            _isLoadingLiveData.postValue(false)
        })
    }

    /**
     * Written only through onNewAdapterPosition, which replaces it with a copy.
     */
    private var adapterPositionModel: AdapterPositionModel = AdapterPositionModel(
            position = 0,
            isLastMessage = false
    )

    @Volatile
    private var isSendingSingleMessage: Boolean = false

    /**
     * CONNECTION HANDLER
     */

    private fun subscribeToConnectionEvents() {
        // On each successful reconnect the channel is fetched again and placed into the current
        // container. Failed fetches are dropped by the second filterIsInstance. The handler is
        // keyed by this ViewModel's hash-code string.
        invokeHandlingError(dispatchersProvider.io, {
            getNewConnectionHandlerUsecase.invoke(viewModelHashcodeAsString)
                .filterIsInstance<MobileConnectionHandlerEvent.OnReconnectSucceeded>()
                .map { getChannelByChannelUrlUsecase.invoke(channelUrl) }
                .filterIsInstance<Resource.Success<GroupChannelMobileModel>>()
                .map { it.data }
                .map { channel -> dataContainer.withUpdatedChannel(channel) }
                .flowOn(dispatchersProvider.io)
                .cancellable()
                .collect { updatedDataContainer ->
                    dataContainer = updatedDataContainer

                    // Scroll behaviour None keeps the user's position, because only channel data
                    // changed.
                    _contentLiveData.postValue(
                        toContentModelMapper.map(
                            dataContainer,
                            scrollBehaviour = ChannelMessagesScrollBehaviour.None
                        )
                    )
                }
        }, onErrorBlock)
    }

    /**
     * CHANNEL HANDLER
     */

    private suspend fun listenForChannelEvents() {
        // Subscribes under the same hash-code key and hands each event to ChannelEventsCollector.
        // This suspends while the flow emits, which is why getChannelData starts it in its own
        // coroutine.
        getNewChannelHandlerUsecase.subscribe(viewModelHashcodeAsString)
            .flowOn(dispatchersProvider.io)
            .collect(ChannelEventsCollector(this))
    }

    /**
     * CHAT MEDIA SYNC MANAGER
     */

    fun onUrisReady(uris: List<Uri>) {
        // Turns picked URIs into caption models and opens the media manager with those that could
        // be read. URIs that fail are dropped here without a message.
        if (uris.isEmpty()) return

        invokeHandlingError(dispatchersProvider.io, {
            val mediaCaptionModels: List<MediaCaptionModel> = uris
                .map { uri -> mediaCaptionModelFactory.create(uri) }
                .filterIsInstance<MediaCaptionModel.Factory.Response.Success>()
                .map { it.mediaCaptionModel }

            // When every URI fails, no event is posted.
            if (mediaCaptionModels.isEmpty()) return@invokeHandlingError

            _eventModelLiveData.postValue(Event(EventModel.OnManageMediaDataReady(channelUrl, mediaCaptionModels)))
        }, onErrorBlock)
    }

    private fun Resource.Failure.isBlockedUserError(): Boolean {
        // Only failures with errorCode MOBILE_ERROR_CODE are inspected. The body code must then
        // equal the enum constant's name exactly.
        return if (errorCode == ErrorModelFactory.MOBILE_ERROR_CODE) {
            errorBody?.code == ErrorModelFactory.ErrorCode.CHAT_SDK_SENDBIRD_BLOCKED_USER_EXCEPTION.name
        } else {
            false
        }
    }

    /**
     * Only your own messages can be deleted, only other people's can be reported, and only
     * messages without a group id can be copied. Example: another member's ungrouped message
     * offers report and copy but not delete.
     */
    fun onMessageOverflowButtonClicked(messageId: Long) {
        val message = dataContainer.processingList.firstOrNull { it.messageId == messageId } ?: return

        val isOwnMessage = message.senderUserId == dataContainer.currentUserId
        val isSomeoneElsesMessage = message.senderUserId != dataContainer.currentUserId
        val isText = message.dataModel.groupId == null

        _eventModelLiveData.postValue(
            Event(
                EventModel.OnOverflowMenuReady(
                    messageId = messageId,
                    isCanDelete = isOwnMessage,
                    isCanReport = isSomeoneElsesMessage,
                    isCanCopy = isText,
                )
            )
        )
    }

    /**
     * Builds the text shown when adding media hit the URI limit or failed. A null result means
     * there is nothing to show.
     */
    class AddMediaMessageErrorBuilder(
        private val urisSize: Int,
        private val errors: List<MediaCaptionModel.Factory.Response.Failure.Error>,
        private val stringManager: StringManager,
        private val stringPluralsResourcesProvider: StringPluralsResourcesProvider,
    ) {
        private fun getAmountItemsFailed(): Int {
            return errors.size
        }

        /**
         * Returns a general line sized by the number of detail lines, followed by one line for
         * each problem kind found. Example: 12 URIs with errors [MimeTypeNotSupported] give an
         * over-limit line for 3 and the unsupported-type line, headed by the general line for a
         * count of 2.
         */
        fun buildErrorMessageOrNull(): String? {
            val amountItemsFailed = getAmountItemsFailed()

            // No failures and no more than 9 URIs means no message.
            if (amountItemsFailed == 0 && urisSize <= 9) return null

            //region DETAILS MESSAGES

            var detailsMessages: List<String> = listOf()

            // The count past 9 is used both as the plural quantity and as the format argument.
            if (urisSize > 9) {
                detailsMessages += stringPluralsResourcesProvider.providePluralString(
                    R.plurals.from_uri_error_maximum_reached_plural,
                    urisSize - 9,
                    urisSize - 9
                )
            }

            if (errors.contains(MediaCaptionModel.Factory.Response.Failure.Error.MimeTypeNotSupported)) {
                detailsMessages += stringManager.format(R.string.from_uri_error_mimeType_not_supported_text)
            }

            // These three errors share one generic detail line, which is added once even if
            // several of them occur.
            if (errors.contains(MediaCaptionModel.Factory.Response.Failure.Error.UriPathNull) || errors.contains(
                    MediaCaptionModel.Factory.Response.Failure.Error.MimeTypeNull
                ) || errors.contains(MediaCaptionModel.Factory.Response.Failure.Error.BytesToReadEmpty)
            ) {
                detailsMessages += stringManager.format(R.string.from_uri_error_uri_cannot_be_processed_text)
            }

            //endregion DETAILS MESSAGES

            //region GENERAL MESSAGE

            val generalMessage = stringPluralsResourcesProvider.providePluralString(
                R.plurals.from_uri_error_general_plural,
                detailsMessages.size,
                detailsMessages.size
            )

            //endregion GENERAL MESSAGE

            if (detailsMessages.isEmpty()) return null

            // If the errors only include kinds that none of the branches above check,
            // detailsMessages is empty and null is returned before this line.
            return "$generalMessage\n${detailsMessages.joinToString("\n")}"
        }
    }

    /**
     * The adapter position and last-row flag as last reported through onNewAdapterPosition.
     */
    data class AdapterPositionModel(
            val position: Int,
            val isLastMessage: Boolean,
    )

    //region DATA CONTAINER
    data class DataContainer(
        val currentChannel: GroupChannelMobileModel,
        val processingList: List<MessageMobileModel>,
        val currentUserId: String,
        val isMemberBlocked: Boolean,
    ) {
        //region ADD MESSAGES
        fun withNewSentMessageByTheUser(message: MessageMobileModel): DataContainer {
            // Each add path goes through sortDistinctByAndGetShallowCopy, so the list stays
            // ordered by ascending messageId with no duplicate ids.
            val updatedList = processingList.addAndReturn(listOf(message))
            return updatedList.sortDistinctByAndGetShallowCopy(false)
        }

        /**
         * Same merge as withNewSentMessageByTheUser, trimming from the oldest end when over the
         * cap.
         */
        fun withNewEmittedMessageByTheHandler(message: MessageMobileModel): DataContainer {
            val updatedList = processingList.addAndReturn(listOf(message))
            return updatedList.sortDistinctByAndGetShallowCopy(false)
        }

        fun withNewMessagesFromGetMore(messages: List<MessageMobileModel>, isPrevious: Boolean): DataContainer {
            // The predicate marks held messages whose id appears in the incoming batch. The result
            // is then sorted, de-duplicated and capped, trimming the newest end when paging
            // backwards and the oldest end otherwise.
            val updatedList: List<MessageMobileModel> = processingList.replaceOrInsertAndReturn(messages) { oldMessage -> messages.map { it.messageId }.contains(oldMessage.messageId) }
            return updatedList.sortDistinctByAndGetShallowCopy(isPrevious)
        }

        fun withNewMessagesFromFirstPulls(messages: List<MessageMobileModel>): DataContainer {
            // Same replace-or-insert merge as the get-more path, but it always trims the oldest
            // messages when over the cap.
            val updatedList: List<MessageMobileModel> = processingList.replaceOrInsertAndReturn(messages) { oldMessage -> messages.map { it.messageId }.contains(oldMessage.messageId) }
            return updatedList.sortDistinctByAndGetShallowCopy(false)
        }

        fun withNewMessagesFromChatMediaSyncManager(newMessages: List<MessageMobileModel>): DataContainer {
            val updatedList: List<MessageMobileModel> = processingList.replaceOrInsertAndReturn(newMessages) { oldMessage -> newMessages.map { it.messageId }.contains(oldMessage.messageId) }
            return updatedList.sortDistinctByAndGetShallowCopy(false)
        }

        fun withNewMessagesFromConnectionHandler(newMessages: List<MessageMobileModel>): DataContainer {
            val updatedList: List<MessageMobileModel> = processingList.replaceOrInsertAndReturn(newMessages) { oldMessage -> newMessages.map { it.messageId }.contains(oldMessage.messageId) }
            return updatedList.sortDistinctByAndGetShallowCopy(false)
        }
        //endregion ADD MESSAGES

        //region DELETE MESSAGES

        fun withDeletedMessagesByGroupId(groupId: String): DataContainer {
            // Removes every held message of the group in one pass, then re-sorts and caps.
            val listWithRemovedDeletedMessages = processingList.deleteIfAndReturn { it.dataModel.groupId == groupId }

            return listWithRemovedDeletedMessages.sortDistinctByAndGetShallowCopy(false)
        }

        fun withDeletedMessagesByMessageIds(messageIds: Collection<Long>): DataContainer {
            val listWithRemovedDeletedMessages = processingList.deleteIfAndReturn { messageIds.contains(it.messageId) }

            return listWithRemovedDeletedMessages.sortDistinctByAndGetShallowCopy(false)
        }

        fun withDeletedMessageByMessageId(messageId: Long): DataContainer {
            // Single-id deletion reuses the collection version with a one-element list.
            return withDeletedMessagesByMessageIds(listOf(messageId))
        }

        fun withAllMessagesDeleted(): DataContainer {
            // An empty list needs no sorting or capping, so a plain copy is enough.
            return copy(processingList = listOf())
        }

        //endregion DELETE MESSAGES

        private fun List<MessageMobileModel>.sortDistinctByAndGetShallowCopy(isPrevious: Boolean): DataContainer {
            // sortedBy is stable and distinctBy keeps the first item for each id, so when two
            // entries share an id, the one earlier in the merged list survives.
            val sortedDistinctList = sortedBy { it.messageId }.distinctBy { it.messageId }

            // When paging towards older messages, the newest ones past the cap are dropped, and
            // otherwise the oldest are. Example: 1,050 messages after an older page keep the 1,000
            // lowest ids, while after any other merge they keep the 1,000 highest.
            return if (sortedDistinctList.size <= MAX_AMOUNT_MESSAGES_IN_MEMORY) {
                logInfo("DisplaySingleChannelFragmentViewModel // DataContainer // messages size // ${sortedDistinctList.size}")

                copy(processingList = sortedDistinctList)
            } else if (isPrevious) {
                logInfo("DisplaySingleChannelFragmentViewModel // DataContainer // messages size // ${sortedDistinctList.size} (previous)")

                copy(processingList = sortedDistinctList.take(MAX_AMOUNT_MESSAGES_IN_MEMORY))
            } else {
                logInfo("DisplaySingleChannelFragmentViewModel // DataContainer // messages size // ${sortedDistinctList.size} (subsequent)")

                copy(processingList = sortedDistinctList.takeLast(MAX_AMOUNT_MESSAGES_IN_MEMORY))
            }
        }

        /**
         * Because the list is sorted by ascending messageId, first is the oldest held message and
         * last the newest. An empty list gives null.
         */
        fun getHeadOrTailMessage(isPrevious: Boolean): MessageMobileModel? {
            if (processingList.isEmpty()) return null

            return if (isPrevious) {
                processingList.first()
            } else {
                processingList.last()
            }
        }

        fun withUpdatedChannel(channelMobileModel: GroupChannelMobileModel): DataContainer {
            return copy(currentChannel = channelMobileModel)
        }

        fun withUpdatedChannelLastMessage(messageMobileModel: MessageMobileModel): DataContainer {
            // Replaces the channel with one built by createWithNewLastMessage from the current
            // channel and the given message.
            return copy(currentChannel = GroupChannelMobileModel.createWithNewLastMessage(currentChannel, messageMobileModel))
        }

        /**
         * Adds the current user to the future message's read list and returns a copy. An id that
         * is not held returns this same container unchanged.
         */
        fun withFutureMessageMarkedAsRead(messageId: Long): DataContainer {
            val index = processingList.indexOfFirst { it.messageId == messageId }
            if (index == -1) return this

            val updatableMessage = processingList[index]

            val updatedList = processingList.toMutableList()

            // A held message without futureMessage makes requireNotNull throw
            // IllegalArgumentException. After the check, the lines below use the property without
            // null handling.
            requireNotNull(updatableMessage.dataModel.futureMessage)

            // A missing read list starts empty, so the new list becomes [currentUserId].
            val mutableReadUserIds: MutableList<String> = updatableMessage.dataModel.futureMessage.readUserIds?.toMutableList() ?: mutableListOf()
            mutableReadUserIds.add(currentUserId)

            updatedList[index] = updatableMessage.copy(
                dataModel = MessageMobileModel.DataModel.fromExistingDataModelUpdateFutureMessage(
                    updatableMessage.dataModel,
                    MessageMobileModel.DataModel.FutureMessage(
                        createdAt = updatableMessage.dataModel.futureMessage.createdAt,
                        readUserIds = mutableReadUserIds
                    )
                )
            )

            return copy(processingList = updatedList)
        }

        private companion object {
            /**
             * Upper bound on held messages, applied in sortDistinctByAndGetShallowCopy.
             */
            const val MAX_AMOUNT_MESSAGES_IN_MEMORY = 1000
        }
    }
    //endregion DATA CONTAINER

    /**
     * CHANNEL MAPPER
     */
    class ToContentModelMapper(
        private val getCurrentUserFamilyMembersWithoutUserUsecase: GetCurrentUserFamilyMembersWithoutUserUsecase,

        private val stringManager: StringManager,
        private val stringToLocalDateTimeConverter: StringToLocalDateTimeConverter,

        private val regexProvider: RegexProvider,
    ) {
        /**
         * Turns a container into the screen model. It loads the current user's family members,
         * maps the channel and each message with them, merges grouped messages and adds date rows,
         * then resolves the scroll request against that final list. requireNotNull makes a failed
         * family lookup throw.
         */
        suspend fun map(dataContainer: DataContainer, scrollBehaviour: ChannelMessagesScrollBehaviour): ContentUiModel {
            val getCurrentUserFamilyMembersWithoutUserUsecaseResult = getCurrentUserFamilyMembersWithoutUserUsecase.invoke()
            val getCurrentUserFamilyMembersWithoutUserUsecaseResultData = requireNotNull(getCurrentUserFamilyMembersWithoutUserUsecaseResult.getOrNull()?.data)

            // The user id used for mapping comes from this use case, not from the container.
            val currentUserId: String = getCurrentUserFamilyMembersWithoutUserUsecaseResultData.currentUserId

            // The channel header is mapped with the family members and the user's blocked users.
            val channel = with(ModelMappers) { dataContainer.currentChannel.toUiChannelMobileModel(
                currentUserId,
                getCurrentUserFamilyMembersWithoutUserUsecaseResultData.familyMembersWithoutUser,
                getCurrentUserFamilyMembersWithoutUserUsecaseResultData.currentUserBlockedUsers,
                stringManager,
            ) }

            val messages: List<DisplaySingleChannelMessageModel> = dataContainer.processingList.map {
                with(ModelMappers) { it.toMessageUiModel(
                    currentUserId,
                    getCurrentUserFamilyMembersWithoutUserUsecaseResultData.familyMembersWithoutUser,
                    stringManager,
                    stringToLocalDateTimeConverter,
                    regexProvider.provide(),
                ) }
            }.let {
                // The rows are prepared after mapping, so grouping and date headers work on the UI
                // models.
                prepareMessages(it.toMutableList())
            }

            val uiScrollBehaviour = when (scrollBehaviour) {
                is ChannelMessagesScrollBehaviour.End -> {
                    UiScrollBehaviour.End
                }
                is ChannelMessagesScrollBehaviour.None -> {
                    UiScrollBehaviour.None
                }
                is ChannelMessagesScrollBehaviour.ToMessage -> {
                    // Searches the prepared list, so the index already counts date rows, and date
                    // rows never match.
                    val index = messages.indexOfFirst { messageModel ->
                        when (messageModel) {
                            is DisplaySingleChannelMessageModel.IncomingMessage -> {
                                messageModel.message.hasOrContainsMessageId(scrollBehaviour.messageId)
                            }
                            is DisplaySingleChannelMessageModel.OutgoingMessage -> {
                                messageModel.message.hasOrContainsMessageId(scrollBehaviour.messageId)
                            }
                            is DisplaySingleChannelMessageModel.DateModel -> false
                        }
                    }

                    // An id that cannot be found falls back to scrolling to the end.
                    if (index == -1) {
                        UiScrollBehaviour.End
                    } else {
                        UiScrollBehaviour.Index(index)
                    }
                }
            }

            return ContentUiModel(
                channel = channel,
                messagesModel = MessagesModel(
                    messages = messages,
                    scrollBehaviour = uiScrollBehaviour
                ),
                isMemberBlocked = dataContainer.isMemberBlocked,
            )
        }

        //region PREPARE

        private fun prepareMessages(messageUiModelList: MutableList<MessageUiModel>): List<DisplaySingleChannelMessageModel> {
            // date is a String, so sortBy orders it lexicographically. Being stable, the sort
            // keeps the existing messageId order within one date.
            if (messageUiModelList.size > 1) {
                messageUiModelList.sortBy { it.date }
            }

            // Only grouped messages are collected here, giving one list per group id in date
            // order.
            val modelsWithGroupId: Map<String?, List<MessageUiModel>> = messageUiModelList.filter { it.groupId != null }
                .groupBy { it.groupId }

            // Example: group g holding message 5 with attachment a and message 6 with attachment b
            // becomes one model copied from 5, with groupMessageIds [5, 6] and attachments [a, b].
            // A member that already carries groupMessageIds contributes those ids instead of its
            // own.
            val postProcessedList: List<MessageUiModel> = modelsWithGroupId.values.map { list ->
                val modifiedListSans = list[0].copy(
                    groupMessageIds = list.flatMap { it.groupMessageIds ?: listOf(it.messageId) },
                    attachments = list.flatMap { it.attachments ?: listOf() }
                )

                //we just return the first element
                // and appended the rest of the group id into the properties
                modifiedListSans
            }

            val groupIdsToFilter = postProcessedList.map { it.groupId }

            // All original group members are removed and the merged rows added back, then the list
            // is sorted again so the merged rows sit at their date position.
            messageUiModelList.removeIf { message -> message.groupId in groupIdsToFilter }

            messageUiModelList.addAll(postProcessedList)

            if (messageUiModelList.size > 1) {
                messageUiModelList.sortBy { it.date }
            }

            val updatedMessageList: MutableList<DisplaySingleChannelMessageModel> = mutableListOf()
            val sections = mutableListOf<String>()

            // Because the list is sorted by date, each distinct date gets one header placed before
            // its first message. Example: dates d1, d1, d2 give [header d1, m1, m2, header d2,
            // m3].
            messageUiModelList.forEach { messageUiModel ->
                if (!sections.contains(messageUiModel.date)) {
                    sections.add(messageUiModel.date)
                    updatedMessageList.add(DisplaySingleChannelMessageModel.DateModel(messageUiModel.date))
                }

                // isIncoming chooses between the incoming and outgoing row wrappers around the
                // same MessageUiModel.
                updatedMessageList.add(
                    if (messageUiModel.isIncoming) {
                        DisplaySingleChannelMessageModel.IncomingMessage(messageUiModel)
                    } else {
                        DisplaySingleChannelMessageModel.OutgoingMessage(messageUiModel)
                    }
                )
            }

            return updatedMessageList
        }

        //endregion PREPARE
    }
}
