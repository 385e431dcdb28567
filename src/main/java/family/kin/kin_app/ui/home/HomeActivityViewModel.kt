/*
 * Coordinates the home screen: it loads the user and family, keeps the selected tab in
 * SavedStateHandle, turns push notification intents into actions, and keeps the messages dot in
 * step with chat events. Most public methods launch their work on the io dispatcher through
 * invokeHandlingError and report back through three LiveData streams: one-shot EventModel events,
 * push navigation events and the dot Boolean. Push handling first reads the notification's family
 * and switches the current family when it differs, then posts an action for the activity. The view
 * model registers with UserAndFamilyChangeReplay when it is built and unregisters in onCleared.
 */
package family.kin.kin_app.ui.home

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import family.kin.kin_app.R
import family.kin.kin_app.chatsdk.datamodel.SendbirdPushNotificationMobileModel
import family.kin.kin_app.data.repository.MiscellaneousKeysRepository
import family.kin.kin_app.domain.ErrorDomainModel
import family.kin.kin_app.domain.chat.MobileConnectionHandlerEvent
import family.kin.kin_app.domain.media.MediaItemsModel
import family.kin.kin_app.error.ErrorMapper
import family.kin.kin_app.error.ErrorModelFactory
import family.kin.kin_app.extensions.invokeHandlingError
import family.kin.kin_app.extensions.toStringWithUTCDateFormat
import family.kin.kin_app.models.pushnotification.FamilyNameUpdatedPushNotificationModel
import family.kin.kin_app.models.pushnotification.FamilyUpgradePushNotificationModel
import family.kin.kin_app.models.pushnotification.FutureMessageSentPushNotificationModel
import family.kin.kin_app.models.pushnotification.FuturePostSentPushNotificationModel
import family.kin.kin_app.models.pushnotification.NewChatGroupPushNotificationModel
import family.kin.kin_app.models.pushnotification.NewCommentPushNotificationModel
import family.kin.kin_app.models.pushnotification.NewFamilyMemberGenericPushNotificationModel
import family.kin.kin_app.models.pushnotification.NewFamilyMemberPushNotificationModel
import family.kin.kin_app.models.pushnotification.NewJuniorAccountPushNotificationModel
import family.kin.kin_app.models.pushnotification.NewMemorialAccountPushNotificationModel
import family.kin.kin_app.models.pushnotification.NewPostPushNotificationModel
import family.kin.kin_app.models.pushnotification.NewTagInPostPushNotificationModel
import family.kin.kin_app.models.pushnotification.ReactedToPostPushNotificationModel
import family.kin.kin_app.responses.FamilyMobileModel
import family.kin.kin_app.responses.MemberMobileModel
import family.kin.kin_app.responses.NotificationDataServerModel
import family.kin.kin_app.responses.NotificationMobileModel
import family.kin.kin_app.responses.PostMobileModel
import family.kin.kin_app.responses.UserMobileModel
import family.kin.kin_app.responses.chat.GroupChannelMobileModel
import family.kin.kin_app.states.Resource
import family.kin.kin_app.sync.UserAndFamilyChangeReplay
import family.kin.kin_app.usecase.chat.ChatGetLastSeenMessageTimestampUsecase
import family.kin.kin_app.usecase.chat.ChatUpdateLastSeenMessageTimestampUsecase
import family.kin.kin_app.usecase.chat.GetAllChannelsThatBelongToCurrentContextUsecase
import family.kin.kin_app.usecase.chat.GetChannelByChannelUrlUsecase
import family.kin.kin_app.usecase.chat.GetNewChannelHandlerUsecase
import family.kin.kin_app.usecase.chat.GetNewConnectionHandlerUsecase
import family.kin.kin_app.usecase.family.FamilyUsecase
import family.kin.kin_app.usecase.family.GetUserFamiliesUsecase
import family.kin.kin_app.usecase.family.UpdateCurrentFamilyUsecase
import family.kin.kin_app.usecase.googlesignin.GetAndUpdateFCMTokenUsecase
import family.kin.kin_app.usecase.post.GetFirstPostByIdUsecase
import family.kin.kin_app.usecase.post.GetPostAndRelatedCommentsUsecase
import family.kin.kin_app.usecase.post.GetPostUsecase
import family.kin.kin_app.usecase.user.GetCurrentUserUsecase
import family.kin.kin_app.usecase.utility.ValidateAppVersionUsecase
import family.kin.kin_app.util.DispatchersProvider
import family.kin.kin_app.util.Event
import family.kin.kin_app.util.UuidGenerator
import family.kin.kin_app.util.android.StringResourcesProvider
import family.kin.kin_app.util.nonfatallogger.NonFatalLogger
import family.kin.kinutils.extensions.viewModelHashcodeAsString
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onEach
import java.util.Date

/**
 * Shared state of [HomeActivity]: current user and family, the selected bottom tab, the chat
 * unread dot, and the redirects that push notifications, in-app notifications and the share
 * extension ask for. One-shot results are posted as [Event]s, since most work runs on io.
 */
class HomeActivityViewModel(
    private val savedStateHandle: SavedStateHandle,
    internal val getUserFamiliesUsecase: GetUserFamiliesUsecase,
    private val updateCurrentFamilyUsecase: UpdateCurrentFamilyUsecase,
    internal val getFirstPostByIdUsecase: GetFirstPostByIdUsecase,
    val getPostUsecase: GetPostUsecase,
    private val getPostAndRelatedCommentsUsecase: GetPostAndRelatedCommentsUsecase,
    private val getCurrentUserUsecase: GetCurrentUserUsecase,
    private val getAllChannelsThatBelongToCurrentContextUsecase: GetAllChannelsThatBelongToCurrentContextUsecase,
    private val getChannelByChannelUrlUsecase: GetChannelByChannelUrlUsecase,
    private val getNewChannelHandlerUsecase: GetNewChannelHandlerUsecase,
    private val getNewConnectionHandlerUsecase: GetNewConnectionHandlerUsecase,
    internal val familyUsecase: FamilyUsecase,
    private val getAndUpdateFCMTokenUsecase: GetAndUpdateFCMTokenUsecase,
    private val chatGetLastSeenMessageTimestampUsecase: ChatGetLastSeenMessageTimestampUsecase,
    private val chatUpdateLastSeenMessageTimestampUsecase: ChatUpdateLastSeenMessageTimestampUsecase,
    private val validateAppVersionUsecase: ValidateAppVersionUsecase,
    private val stringResourcesProvider: StringResourcesProvider,
    private val userAndFamilyChangeReplay: UserAndFamilyChangeReplay,
    private val miscellaneousKeysRepository: MiscellaneousKeysRepository,
    val errorMapper: ErrorMapper,
    private val dispatchersProvider: DispatchersProvider,
    private val gson: Gson,
    internal val errorModelFactory: ErrorModelFactory,
    val uuidGenerator: UuidGenerator,
    val nonFatalLogger: NonFatalLogger,
) : ViewModel(), UserAndFamilyChangeReplay.OnUserAndFamilyEventListener {

    // Everything posted on eventModelLiveData, each wrapped in an Event so that it is handled only
    // once.
    sealed class EventModel {
        /**
         * Carries an error already mapped by errorMapper, from onErrorBlock or a direct Failure
         * branch.
         */
        class ErrorEvent(val errorDomainModel: ErrorDomainModel) : EventModel()
        /**
         * Posted when no toolbar Kin bot click date is stored yet.
         */
        object OnPersistKinBotDateEmpty : EventModel()
        /**
         * The title always comes from resources; the text is the server's error message, or the
         * default text when that is null.
         */
        class OnAppVersionNotValidEventModel(val title: String, val text: String) : EventModel()
        /**
         * true when a channel starts loading for a push notification, false when it cannot be
         * opened.
         */
        class OnProgressForSendbirdPushNotificationChanged(val isDisplayed: Boolean) : EventModel()
        /**
         * Carries the post loaded together with its comments, plus the generator and logger the
         * edit screen is handed.
         */
        class OnPostReadyForEdit(
            val post: PostMobileModel,
            val uuidGenerator: UuidGenerator,
            val nonFatalLogger: NonFatalLogger
        ) : EventModel()
        class ShareExtensionToStorylineMultipleFamilies(val mediaItemsModel: MediaItemsModel) : EventModel()
        class ShareExtensionToStorylineSingleFamily(val mediaItemsModel: MediaItemsModel) : EventModel()
        /**
         * User and current family are posted together, only after both were read.
         */
        class OnUserAndCurrentFamilyReady(val user: UserMobileModel, val currentFamily: FamilyMobileModel) : EventModel()
        /**
         * The member as found in the family fetched from the server.
         */
        class OnNewMemberAccountReady(val member: MemberMobileModel) : EventModel()
        class InAppNotificationsPostReady(val post: PostMobileModel) : EventModel()
        class InAppNotificationMemberReady(val member: MemberMobileModel) : EventModel()
        /**
         * messageId is null when the notification lists no message id.
         */
        class InAppNotificationSendbirdEvent(val channelUrl: String, val messageId: Long?) : EventModel()
    }

    /**
     * The action runs on the activity once the storyline is selected; the family variants are
     * posted after the current family was switched to the one the notification belongs to.
     */
    sealed class PushNotificationEventModel {
        class OnPushNotification(val action: (HomeActivity) -> Unit) : PushNotificationEventModel()
        class OnPushNotificationWithUpdatedFamily(val action: (HomeActivity) -> Unit) : PushNotificationEventModel()
        /**
         * Posted when the channel belongs to the current family, so no switch took place.
         */
        class OnSendbirdPushNotification(
            val channel: GroupChannelMobileModel,
            val messageId: Long?
        ) : PushNotificationEventModel()
        /**
         * Posted after the current family was switched to the channel's family.
         */
        class OnSendbirdPushNotificationFamilyChanged(
            val channel: GroupChannelMobileModel,
            val messageId: Long?
        ) : PushNotificationEventModel()
    }

    // STORYLINE is what the getter returns when nothing was saved.
    enum class BottomNavigationOption {
        STORYLINE, MESSAGES, FUTURE, KIN
    }

    // Each posted event is set on the main thread in turn: a plain postValue keeps only the last
    // value posted before the main thread runs, and the start posts several at once (share, user).
    internal val _eventModelLiveData = object : MutableLiveData<Event<EventModel>>() {
        override fun postValue(value: Event<EventModel>) {
            // A new Handler on the main looper is made for each post; the posts run in the order
            // they were made.
            Handler(Looper.getMainLooper()).post { setValue(value) }
        }
    }
    val eventModelLiveData: LiveData<Event<EventModel>>
        get() = _eventModelLiveData

    // A plain MutableLiveData: two postValue calls made before the main thread runs keep only the
    // second.
    private val _pushNotificationEventModelLiveData = MutableLiveData<Event<PushNotificationEventModel>>()
    val pushNotificationEventModelLiveData: LiveData<Event<PushNotificationEventModel>>
        get() = _pushNotificationEventModelLiveData

    // Drives the dot on the messages tab; true shows it.
    private val _chatIsShowDotInBottomNavBarMessagesLiveData = MutableLiveData<Boolean>()
    val chatIsShowDotInBottomNavBarMessagesLiveData: LiveData<Boolean>
        get() = _chatIsShowDotInBottomNavBarMessagesLiveData

    // Passed as the error block to most coroutines here, so any thrown error becomes an
    // ErrorEvent.
    private val onErrorBlock: (Throwable) -> Unit = {
        errorMapper.map(it) { error ->
            _eventModelLiveData.postValue(Event(EventModel.ErrorEvent(error)))
        }
    }

    init {
        // Registered before anything else, so replayed user and family changes reach this model
        // from the start.
        userAndFamilyChangeReplay.putListener(this)
        // Both checks start as soon as the view model is built, with no call from the activity.
        checkToolbarKinBotClickedDate()
        validateAppVersion()
    }

    // region bottom navigation

    fun getSelectedBottomNavigationOption(): BottomNavigationOption =
        savedStateHandle.get<BottomNavigationOption>(KEY_SELECTED_BOTTOM_NAVIGATION_OPTION)
            ?: BottomNavigationOption.STORYLINE

    // Kept in SavedStateHandle, so the tab survives recreation; the new-message handler reads it
    // to decide whether to show the dot.
    fun setSelectedBottomNavigationOption(option: BottomNavigationOption) {
        savedStateHandle.set(KEY_SELECTED_BOTTOM_NAVIGATION_OPTION, option)
    }

    // endregion

    // region user and family

    fun getUser() = invokeHandlingError(dispatchersProvider.io, {
        // The user is fetched from the server and persisted; a failure goes to UserErrorHandler
        // and nothing is posted.
        when (val resource = getCurrentUserUsecase.invokeFromServerAndPersist()) {
            is Resource.Failure -> errorMapper.map(resource, UserErrorHandler(this))
            is Resource.Success -> postUserAndCurrentFamily(resource.data)
        }
    }, onErrorBlock)

    private suspend fun postUserAndCurrentFamily(user: UserMobileModel) {
        // The family always comes from familyUsecase, whichever user is passed in; a failure posts
        // nothing and goes to UserErrorModelHandler.
        when (val resource = familyUsecase.getCurrentFamily()) {
            is Resource.Failure -> errorMapper.map(resource, UserErrorModelHandler(this))
            is Resource.Success -> _eventModelLiveData.postValue(
                Event(EventModel.OnUserAndCurrentFamilyReady(user, resource.data))
            )
        }
    }

    override fun onUserAndFamilyChangeAndAlreadyInDatabase(model: UserAndFamilyChangeReplay.EmissionModel) {
        // Called by the replay when the data is already stored, so the user from the emission is
        // used instead of a server fetch.
        invokeHandlingError(dispatchersProvider.io, { postUserAndCurrentFamily(model.currentUser) }, onErrorBlock)
    }

    /**
     * Opens the profile of a member that was just created (junior or memorial account). The
     * family is read from the server, since the new member is not stored locally yet.
     */
    fun navigateToProfile(memberId: String) = invokeHandlingError(dispatchersProvider.io, {
        // A failure to read the current family ends the work through its own handler before any
        // server call.
        val familyId = when (val current = familyUsecase.getCurrentFamily()) {
            is Resource.Failure -> return@invokeHandlingError errorMapper.map(current, NavigateToProfileErrorHandler(this))
            is Resource.Success -> current.data.id
        }
        // The family is fetched again by id so that the new member is part of it.
        when (val family = familyUsecase.getFamilyFromServerById(familyId)) {
            is Resource.Failure -> errorMapper.map(family, NavigateToProfileModelErrorHandler(this))
            is Resource.Success -> family.data.getMemberByIdOrNull(memberId)?.let {
                // postValue returns Unit, so let gives a non-null result and the elvis branch runs
                // only when the member is missing, giving MEMBER_NOT_IN_FAMILY.
                _eventModelLiveData.postValue(Event(EventModel.OnNewMemberAccountReady(it)))
            } ?: errorMapper.map(
                errorModelFactory.createError(ErrorModelFactory.ErrorCode.MEMBER_NOT_IN_FAMILY),
                NavigateToProfileThirdErrorHandler(this)
            )
        }
    }, onErrorBlock)

    // endregion

    // region toolbar and app version

    private fun checkToolbarKinBotClickedDate() = invokeHandlingError(dispatchersProvider.io, {
        // Reads the stored date; only an empty value posts the event.
        if (miscellaneousKeysRepository.getToolbarKinBotClickedDateUTCAsStringOrEmpty().isEmpty()) {
            _eventModelLiveData.postValue(Event(EventModel.OnPersistKinBotDateEmpty))
        }
    }, onErrorBlock)

    fun persistToolbarKinBotClickedDateUTCAsString() = invokeHandlingError(dispatchersProvider.io, {
        // If the formatted date is null, nothing is written.
        val nowUtc = Date().toStringWithUTCDateFormat() ?: return@invokeHandlingError
        miscellaneousKeysRepository.setToolbarKinBotClickedDateUTCAsString(nowUtc)
    }, onErrorBlock)

    /**
     * A failed check is ignored, so the app stays usable when the version endpoint is down.
     */
    private fun validateAppVersion() = invokeHandlingError(dispatchersProvider.io, {
        // A Failure or null data ends the check without posting anything.
        val validation = validateAppVersionUsecase().getOrNull()?.data ?: return@invokeHandlingError
        // Only an invalid version posts the dialog event; a valid one posts nothing.
        if (!validation.isValid) {
            _eventModelLiveData.postValue(
                Event(
                    EventModel.OnAppVersionNotValidEventModel(
                        title = stringResourcesProvider.provideString(R.string.app_version_not_valid_title),
                        text = validation.errorMessage
                            ?: stringResourcesProvider.provideString(R.string.app_version_not_valid_text)
                    )
                )
            )
        }
    }, AppVersionCheckErrorHandler)

    // endregion

    // region posts and members

    fun onEditClicked(postId: String) = invokeHandlingError(dispatchersProvider.io, {
        // Loads the post with its comments; a failure is posted as an ErrorEvent, the same way
        // onErrorBlock does.
        when (val resource = getPostAndRelatedCommentsUsecase(postId)) {
            is Resource.Failure -> errorMapper.map(resource) { error ->
                _eventModelLiveData.postValue(Event(EventModel.ErrorEvent(error)))
            }
            is Resource.Success -> _eventModelLiveData.postValue(
                Event(EventModel.OnPostReadyForEdit(resource.data, uuidGenerator, nonFatalLogger))
            )
        }
    }, onErrorBlock)

    // The nullable id is passed on as it is; errors thrown by the redirect go to onErrorBlock.
    fun getPostForNotificationRedirect(postId: String?) =
        invokeHandlingError(dispatchersProvider.io, { redirectToPostForNotification(postId) }, onErrorBlock)

    // Same pattern as the post redirect, for a family member account id.
    fun getMemberForNotificationRedirect(familyMemberAccountId: String?) =
        invokeHandlingError(dispatchersProvider.io, { redirectToMemberForNotification(familyMemberAccountId) }, onErrorBlock)

    /**
     * In-app notification of a sent future message: opens its chat at the first message.
     */
    fun processInAppNotification(notification: NotificationMobileModel) {
        // Only the first sendbird entry is used; with none, nothing is posted.
        val sendbirdData = notification.data.sendbirdData?.firstOrNull() ?: return
        // Set with value directly, not postValue, so this must run on the main thread; an empty
        // messageIds list gives a null messageId.
        _eventModelLiveData.value = Event(
            EventModel.InAppNotificationSendbirdEvent(sendbirdData.channelUrl, sendbirdData.messageIds.firstOrNull())
        )
    }

    // endregion

    // region share extension

    fun handleShareFunctionalityIntent(
        functionality: String?,
        mediaItemsModel: MediaItemsModel?,
        shareExtensionError: String?
    ) = invokeHandlingError(dispatchersProvider.io, {
        // Hands the three values on, under other parameter names, to the overload that does the
        // work, running on io with errors going to onErrorBlock.
        handleShareFunctionalityIntent(
            shareFunctionalityActivityKey = functionality,
            intentError = shareExtensionError,
            mediaItems = mediaItemsModel
        )
    }, onErrorBlock)

    // endregion

    // region push notifications

    /**
     * Reads the type and JSON model that PushNotificationIntentManager or
     * PendingIntentProviderForTypeNotifications put on the intent.
     */
    @Suppress("UNUSED_PARAMETER")
    fun handlePushNotificationIntent(activity: Activity, intent: Intent) {
        // A missing type or data extra ends the call before any work starts.
        val type = intent.getStringExtra(INTENT_KEY_PUSH_NOTIFICATION_TYPE) ?: return
        val data = intent.getStringExtra(INTENT_KEY_PUSH_NOTIFICATION_DATA) ?: return
        // Errors from this path go to PushNotificationErrorEventHandler rather than onErrorBlock.
        invokeHandlingError(dispatchersProvider.io, { processPushNotification(type, data) }, {
            errorMapper.map(it, PushNotificationErrorEventHandler(this))
        })
    }

    private suspend fun processPushNotification(type: String, data: String) {
        // The when has no else branch, so an unknown type does nothing; every branch parses data
        // with gson into the model for its type.
        when (type) {
            "NEW_POST" -> gson.fromJson(data, NewPostPushNotificationModel::class.java)
                .let { openPostFromPushNotification(it.familyUuid, it.postId) }
            "NEW_COMMENT" -> gson.fromJson(data, NewCommentPushNotificationModel::class.java)
                .let { openPostFromPushNotification(it.familyUuid, it.postId) }
            "REACTED_TO_POST" -> gson.fromJson(data, ReactedToPostPushNotificationModel::class.java)
                .let { openPostFromPushNotification(it.familyUuid, it.postId) }
            "NEW_TAG_IN_POST" -> gson.fromJson(data, NewTagInPostPushNotificationModel::class.java)
                .let { openPostFromPushNotification(it.familyUuid, it.postId) }
            "FUTURE_POST_SENT" -> gson.fromJson(data, FuturePostSentPushNotificationModel::class.java)
                .let { openPostFromPushNotification(it.familyUuid, it.postId) }
            "NEW_FAMILY_MEMBER" -> gson.fromJson(data, NewFamilyMemberPushNotificationModel::class.java)
                .let { postPushNotificationAction(it.familyUuid, FamilyMemberPushHandler(it)) }
            "NEW_FAMILY_MEMBER_GENERIC" -> gson.fromJson(data, NewFamilyMemberGenericPushNotificationModel::class.java)
                .let { postPushNotificationAction(it.familyUuid, FamilyMemberGenericPushHandler(it)) }
            "NEW_JUNIOR_ACCOUNT" -> gson.fromJson(data, NewJuniorAccountPushNotificationModel::class.java)
                .let { postPushNotificationAction(it.familyUuid, JuniorAccountPushHandler(it)) }
            "NEW_MEMORIAL_ACCOUNT" -> gson.fromJson(data, NewMemorialAccountPushNotificationModel::class.java)
                .let { postPushNotificationAction(it.familyUuid, MemorialAccountPushHandler(it)) }
            "FAMILY_NAME_UPDATED" -> gson.fromJson(data, FamilyNameUpdatedPushNotificationModel::class.java)
                .let { postPushNotificationAction(it.familyUuid, FamilyUpdatedHandler) }
            "FAMILY_UPGRADE" -> gson.fromJson(data, FamilyUpgradePushNotificationModel::class.java)
                .let { postPushNotificationAction(it.familyUuid, FamilyUpdatedSecondHandler) }
            "FUTURE_MESSAGE_SENT" -> gson.fromJson(data, FutureMessageSentPushNotificationModel::class.java)
                .let { model ->
                    val sendbirdData: List<NotificationDataServerModel.SendbirdDataModel> =
                        gson.fromJson(model.sendbirdData, SendbirdDataTypeToken().type)
                    // let is inline, so this return leaves processPushNotification; an empty list
                    // opens nothing.
                    val first = sendbirdData.firstOrNull() ?: return
                    // The first message id is parsed as a Long; a missing or non-numeric id gives
                    // null, and the channel opens without a target message.
                    openChannelFromPushNotification(first.channel, first.message.firstOrNull()?.toLongOrNull())
                }
            "NEW_CHAT_GROUP" -> gson.fromJson(data, NewChatGroupPushNotificationModel::class.java)
                .let { openChannelFromPushNotification(it.groupId, null) }
        }
    }

    private suspend fun openPostFromPushNotification(familyUuid: String, postId: String) {
        // The post action is posted only when checkPostNotification returns true.
        if (checkPostNotification(this, postId)) {
            postPushNotificationAction(familyUuid) { homeActivity -> homeActivity.onPostUpdated(postId) }
        }
    }

    /**
     * Switches to the notification's family first when it is not the current one.
     */
    private suspend fun postPushNotificationAction(familyUuid: String, action: (HomeActivity) -> Unit) {
        // A failure to read the current family maps the error and returns without posting.
        val currentFamilyId = when (val resource = familyUsecase.getCurrentFamily()) {
            is Resource.Failure -> return errorMapper.map(resource, PushErrorHandler(this))
            is Resource.Success -> resource.data.id
        }
        // Same family: the action is posted at once with no switch.
        if (familyUuid == currentFamilyId) {
            _pushNotificationEventModelLiveData.postValue(Event(PushNotificationEventModel.OnPushNotification(action)))
            return
        }
        // A null result from the switch gives a FAMILY_NULL error and no action is posted.
        if (updateCurrentFamilyUsecase(familyUuid) == null) {
            return errorMapper.map(
                errorModelFactory.createError(ErrorModelFactory.ErrorCode.FAMILY_NULL),
                PushFamilyErrorHandler(this)
            )
        }
        // The family variant lets the activity know the family changed before it runs the action.
        _pushNotificationEventModelLiveData.postValue(
            Event(PushNotificationEventModel.OnPushNotificationWithUpdatedFamily(action))
        )
    }

    fun handleSendbirdPushNotification(intent: Intent) {
        // When the intent yields no model, nothing is launched.
        val model = SendbirdPushNotificationMobileModel.fromIntent(intent, gson) ?: return
        invokeHandlingError(dispatchersProvider.io, {
            // Launched on io; thrown errors go to onErrorBlock.
            openChannelFromPushNotification(model.channelUrl, model.messageId)
        }, onErrorBlock)
    }

    /**
     * Shows the progress while the channel loads; the activity hides it when it opens the
     * channel, and it is hidden here when the channel cannot be opened.
     */
    private suspend fun openChannelFromPushNotification(channelUrl: String, messageId: Long?) {
        // The progress is shown before any loading starts.
        _eventModelLiveData.postValue(Event(EventModel.OnProgressForSendbirdPushNotificationChanged(true)))
        // A failure maps its error and leaves channel null.
        val channel = when (val resource = getChannelByChannelUrlUsecase(channelUrl)) {
            is Resource.Failure -> null.also { errorMapper.map(resource, PushErrorHandler(this)) }
            is Resource.Success -> resource.data
        }
        if (channel == null) {
            // The progress is hidden here because no channel event follows.
            _eventModelLiveData.postValue(Event(EventModel.OnProgressForSendbirdPushNotificationChanged(false)))
            return
        }
        // A failed read leaves the id null, which does not match, so the code goes on to switch to
        // the channel's family.
        val currentFamilyId = familyUsecase.getCurrentFamily().getOrNull()?.data?.id
        if (channel.familyId == currentFamilyId) {
            // Same family: the channel event is posted and the progress stays shown.
            _pushNotificationEventModelLiveData.postValue(
                Event(PushNotificationEventModel.OnSendbirdPushNotification(channel, messageId))
            )
            return
        }
        if (updateCurrentFamilyUsecase(channel.familyId) == null) {
            // The progress is hidden before the FAMILY_NULL error is reported.
            _eventModelLiveData.postValue(Event(EventModel.OnProgressForSendbirdPushNotificationChanged(false)))
            return errorMapper.map(
                errorModelFactory.createError(ErrorModelFactory.ErrorCode.FAMILY_NULL),
                PushFamilyErrorHandler(this)
            )
        }
        // Reached only after a successful switch.
        _pushNotificationEventModelLiveData.postValue(
            Event(PushNotificationEventModel.OnSendbirdPushNotificationFamilyChanged(channel, messageId))
        )
    }

    // endregion

    // region chat

    fun chatRegisterFCMToken() = invokeHandlingError(dispatchersProvider.io, {
        // No error block is passed, unlike most calls here, so onErrorBlock does not post an
        // ErrorEvent for this.
        getAndUpdateFCMTokenUsecase()
    })

    /**
     * The dot shows while a channel of the current family holds unread messages newer than the
     * last time the messages tab was opened.
     */
    fun getAmountChannelsWithUnreadMessagesBubbleValue() = invokeHandlingError(dispatchersProvider.io, {
        // A failure or null data leaves the dot at its previous value.
        val channels = getAllChannelsThatBelongToCurrentContextUsecase.invokeFlatten().getOrNull()?.data
            ?: return@invokeHandlingError
        // Messages created at or before this timestamp do not count as new.
        val lastSeenMessageTimestamp = chatGetLastSeenMessageTimestampUsecase()
        val amount = channels.count {
            // A channel with 2 unread and a last message at 1500, with last seen 1000, counts; one
            // with no last message is treated as time 0.
            it.unreadMessageCount > 0 && (it.lastMessage?.createdAt ?: 0L) > lastSeenMessageTimestamp
        }
        // postValue because this runs on io.
        _chatIsShowDotInBottomNavBarMessagesLiveData.postValue(amount > 0)
    })

    fun subscribeToAmountOfChannelsWithUnreadMessagesLiveData() {
        // Sets the dot once right away; the two collectors below then keep it current.
        getAmountChannelsWithUnreadMessagesBubbleValue()
        invokeHandlingError(dispatchersProvider.io, {
            // Only NewMessageReceived events are used; any other event or a failed resource is
            // skipped.
            getNewChannelHandlerUsecase.subscribe(viewModelHashcodeAsString).onEach { resource ->
                val event = resource.getOrNull()?.data as? GetNewChannelHandlerUsecase.UiChannelHandlerEvent.NewMessageReceived
                    ?: return@onEach
                if (getSelectedBottomNavigationOption() == BottomNavigationOption.MESSAGES) {
                    // While the messages tab is selected, a new message moves the last-seen time
                    // forward instead of showing the dot, so a later recount ignores it.
                    chatUpdateLastSeenMessageTimestampUsecase(event.message.createdAt)
                } else if (event.message.createdAt > chatGetLastSeenMessageTimestampUsecase()) {
                    // This path only turns the dot on; opening the messages tab or a recount turns
                    // it off.
                    _chatIsShowDotInBottomNavBarMessagesLiveData.postValue(true)
                }
            }.collect()
        })
        invokeHandlingError(dispatchersProvider.io, {
            // Each successful reconnect triggers a full recount by the same rules as the first
            // one.
            getNewConnectionHandlerUsecase.invoke(viewModelHashcodeAsString)
                .filterIsInstance<MobileConnectionHandlerEvent.OnReconnectSucceeded>()
                .onEach { getAmountChannelsWithUnreadMessagesBubbleValue() }
                .collect()
        })
    }

    fun onMessagesTabOpenedMarkAsSeen() {
        // Cleared at once with a direct set, so this must be called on the main thread.
        _chatIsShowDotInBottomNavBarMessagesLiveData.value = false
        invokeHandlingError(dispatchersProvider.io, {
            // Storing now as last seen stops older unread messages from lighting the dot again.
            chatUpdateLastSeenMessageTimestampUsecase(System.currentTimeMillis())
        })
    }

    // endregion

    override fun onCleared() {
        // Undoes the registration made in init, so the replay stops calling a cleared model.
        userAndFamilyChangeReplay.removeListener(this)
        super.onCleared()
    }

    companion object {
        /**
         * The saved-state key for the selected tab.
         */
        private const val KEY_SELECTED_BOTTOM_NAVIGATION_OPTION = "KEY_SELECTED_BOTTOM_NAVIGATION_OPTION"
        /**
         * The two intent keys are the extras handlePushNotificationIntent reads; both must be
         * present for anything to happen.
         */
        private const val INTENT_KEY_PUSH_NOTIFICATION_TYPE = "intent_key_push_notification_type"
        private const val INTENT_KEY_PUSH_NOTIFICATION_DATA = "intent_key_push_notification_data"
    }
}
