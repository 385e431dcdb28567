/*
 * Backs a family member's profile screen. It loads the current user, family, shown member and that
 * member's posts into one immutable snapshot, turns the snapshot into a flat list of adapter rows,
 * and pushes that list and one-shot events out through LiveData. Row callbacks are lambdas bound
 * back to this view model; each runs on the IO dispatcher and either emits a navigation or dialog
 * event or calls a use case and swaps in a new snapshot. Listeners registered at construction keep
 * the snapshot current until onCleared removes them. The pagination helper's pulling flag stops
 * loads from overlapping.
 */
package family.kin.kin_app.ui.home.memberprofile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import family.kin.kin_app.R
import family.kin.kin_app.error.ErrorMapper
import family.kin.kin_app.extensions.invokeHandlingError
import family.kin.kin_app.extensions.toLocalDateTimeWithDefaultZone
import family.kin.kin_app.kindomain.model.KinEmojiType
import family.kin.kin_app.responses.FamilyMobileModel
import family.kin.kin_app.responses.MemberMobileModel
import family.kin.kin_app.responses.PostMobileModel
import family.kin.kin_app.responses.UserMobileModel
import family.kin.kin_app.states.Resource
import family.kin.kin_app.sync.MemberChangeReplay
import family.kin.kin_app.sync.PostChangeReplay
import family.kin.kin_app.sync.SyncManager
import family.kin.kin_app.ui.common.generic.ErrorEventModel
import family.kin.kin_app.ui.common.generic.MemberProfileEventModel
import family.kin.kin_app.ui.common.generic.PostEventModel
import family.kin.kin_app.ui.common.generic.model.GenericAdapterModel
import family.kin.kin_app.ui.home.MemberProfileFragment
import family.kin.kin_app.ui.invitev3.textprovider.YoungPersonCanBeInfoTextDisplayManager
import family.kin.kin_app.ui.invitev3.textprovider.YoungPersonCanBeInvitedInfoTextProvider
import family.kin.kin_app.ui.post.model.toPostUiModel
import family.kin.kin_app.usecase.family.FamilyUsecase
import family.kin.kin_app.usecase.member.UpdateFamilyMemberDobUsecase
import family.kin.kin_app.usecase.post.AddReactionToPostUsecase
import family.kin.kin_app.usecase.post.DeletePostUsecase
import family.kin.kin_app.usecase.post.GetPostUsecase
import family.kin.kin_app.usecase.post.RemoveReactionFromPostUsecase
import family.kin.kin_app.usecase.post.ReportPostUsecase
import family.kin.kin_app.usecase.post.SetPostAsReadUsecase
import family.kin.kin_app.usecase.post.get.GetPostsUsecaseInterface
import family.kin.kin_app.usecase.user.BlockAUserUsecase
import family.kin.kin_app.usecase.user.GetCurrentUserUsecase
import family.kin.kin_app.util.AgeCalculatorImpl
import family.kin.kin_app.util.DispatchersProvider
import family.kin.kin_app.util.Event
import family.kin.kin_app.util.StringManager
import family.kin.kin_app.util.datetime.CurrentDateProvider
import family.kin.kin_app.util.datetime.CurrentLocalDateTimeProvider
import family.kin.kinutils.domainutils.pagination.PageIndexPaginationHelper
import family.kin.kinutils.extensions.addAndReturn
import family.kin.kinutils.extensions.deleteIfAndReturn
import family.kin.kinutils.extensions.indexOfFirstOr0
import java.time.LocalDateTime
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.flowOn

/**
 * Implements the three listener interfaces itself, so it must register with each source in init
 * and unregister in onCleared; otherwise those sources would keep calling a cleared view model.
 * All work runs in background blocks, which is why every LiveData below is updated with postValue
 * rather than setValue.
 */
@Suppress("JoinDeclarationAndAssignment")
class MemberProfileFragmentViewModel(
    private val savedStateHandle: SavedStateHandle,
    internal val dispatchersProvider: DispatchersProvider,
    internal val getCurrentUserUsecase: GetCurrentUserUsecase,
    internal val addReactionToPostUsecase: AddReactionToPostUsecase,
    internal val removeReactionFromPostUsecase: RemoveReactionFromPostUsecase,
    private val setPostAsReadUsecase: SetPostAsReadUsecase,
    private val deletePostUsecase: DeletePostUsecase,
    private val reportPostUsecase: ReportPostUsecase,
    internal val updateFamilyMemberDobUsecase: UpdateFamilyMemberDobUsecase,
    private val getPostUsecase: GetPostUsecase,
    private val blockAUserUsecase: BlockAUserUsecase,
    private val currentLocalDateTimeProvider: CurrentLocalDateTimeProvider,
    internal val familyUsecase: FamilyUsecase,
    private val stringManager: StringManager,
    private val errorMapper: ErrorMapper,
    private val currentDateProvider: CurrentDateProvider,
    private val syncManager: SyncManager,
    private val postChangeReplay: PostChangeReplay,
    private val memberChangeReplay: MemberChangeReplay,
    internal val getPostsUsecaseInterface: GetPostsUsecaseInterface,
    private val youngPersonCanBeInvitedInfoTextProvider: YoungPersonCanBeInvitedInfoTextProvider,
    internal val initMemberMobileModel: MemberMobileModel,
    private val extraAction: MemberProfileFragment.ExtraAction?,
    internal val paginationHelper: PageIndexPaginationHelper.Posts,
) : ViewModel(), SyncManager.Listener, PostChangeReplay.OnPostEventListener, MemberChangeReplay.OnMemberEventEditListener {

    // Immutable snapshot of everything the screen shows. It is never edited in place; each change
    // builds a copy and reassigns this reference, then posts a new UI model. It is lateinit and
    // stays unset until the first load assigns it.
    internal lateinit var dataContainer: DataContainer

    // Remembers which media item each post's carousel shows, keyed by post id. It lives outside
    // the snapshot, so rebuilt rows reopen at the same item; posts with no entry start at 0.
    private val mapPostIdMediaPosition: MutableMap<String, Int> = mutableMapOf()

    // Set on the first handleExtraAction call so the launch action fires only once for this view
    // model, even if the fragment's view is recreated.
    @Volatile
    private var isExtraActionHandled: Boolean = false

    internal val _isProgressDisplayedLiveData = MutableLiveData<Boolean>()
    val isProgressDisplayedLiveData: LiveData<Boolean> = _isProgressDisplayedLiveData

    internal val _uiContentLiveData = MutableLiveData<UiContentModel>()
    // Reading this property starts the initial load with progress while no content has been posted
    // yet. Reads that come before that first post lands call getInitialData again, but the pulling
    // guard drops those repeat calls.
    val uiContentLiveData: LiveData<UiContentModel>
        get() {
            if (_uiContentLiveData.value == null) {
                getInitialData(true)
            }
            return _uiContentLiveData
        }

    private val _postEventModelLiveData = MutableLiveData<Event<PostEventModel>>()
    val postEventModelLiveData: LiveData<Event<PostEventModel>> = _postEventModelLiveData

    private val _memberProfileEventModelLiveData = MutableLiveData<Event<MemberProfileEventModel>>()
    val memberProfileEventModelLiveData: LiveData<Event<MemberProfileEventModel>> = _memberProfileEventModelLiveData

    internal val _errorEventModelLiveData = MutableLiveData<Event<ErrorEventModel>>()
    val errorEventModelLiveData: LiveData<Event<ErrorEventModel>> = _errorEventModelLiveData

    private val _eventModelLiveData = MutableLiveData<Event<EventModel>>()
    val eventModelLiveData: LiveData<Event<EventModel>> = _eventModelLiveData

    // Handles exceptions thrown inside background blocks, mapping them to an error event.
    // emitError below handles use-case failures returned as Resource.Failure instead; both end in
    // the same error LiveData.
    private val onErrorBlock: (Throwable) -> Unit = { throwable: Throwable ->
        errorMapper.map(throwable) { errorDomainModel -> _errorEventModelLiveData.postValue(Event(ErrorEventModel.ErrorEvent(errorDomainModel))) }
    }

    internal suspend fun emitError(resource: Resource.Failure) {
        errorMapper.map(resource) { errorDomainModel -> _errorEventModelLiveData.postValue(Event(ErrorEventModel.ErrorEvent(errorDomainModel))) }
    }

    // Registers with the sync manager and both change replays. onCleared removes exactly these
    // three listeners.
    init {
        // Synchronization
        syncManager.putListener(this)
        postChangeReplay.putListener(this)
        memberChangeReplay.putListener(this)
    }

    // Starts a background refresh of a single post; the suspend version below decides whether the
    // fetch happens at all.
    private fun getPostById(postId: String, isAFuturePostNotSentYet: Boolean) {
        invokeHandlingError(dispatchersProvider.io, {
            getPostByIdFromServerSuspend(postId, isAFuturePostNotSentYet)
        }, onErrorBlock)
    }

    // Restarts paging from page 0. If a pull is already running the call is dropped, so callers
    // that must reload anyway, such as refresh, clear the flag first. The end block runs whether
    // the load succeeds or fails; it hides the progress and clears pulling so later loads can
    // start.
    internal fun getInitialData(isProgressDisplayed: Boolean) {
        if (paginationHelper.pulling) return
        paginationHelper.pulling = true
        paginationHelper.lastPagePulled = 0
        invokeHandlingError(
            dispatchersProvider.io,
            {
                getInitialDataBlock(isProgressDisplayed)
            }, onErrorBlock, endBlock = {
                _isProgressDisplayedLiveData.postValue(false)
                paginationHelper.pulling = false
            }
        )
    }

    // Loads the next page, using lastPagePulled as the page index. It does nothing once the helper
    // reports the limit reached or while another pull runs. Each page is collected through a
    // collector built from this view model, and pulling is cleared in the end block whether
    // collection finishes or fails.
    fun getMorePosts() {
        if (paginationHelper.isLimitReached) return
        if (paginationHelper.pulling) return
        paginationHelper.pulling = true
        invokeHandlingError(dispatchersProvider.io, {
            val posts = getPostsUsecaseInterface(paginationHelper.lastPagePulled)
            posts.flowOn(dispatchersProvider.io).cancellable().collect(GetMorePostsCollector(this))
        }, onErrorBlock, endBlock = {
            paginationHelper.pulling = false
        })
    }

    // Appends each pulled page of posts to the displayed list
    private fun morePostsCollector() = FlowCollector<Resource<List<PostMobileModel>>> { resource ->
        if (resource is Resource.Success) {
            paginationHelper.lastPagePulled = paginationHelper.lastPagePulled + 1
            dataContainer = dataContainer.copyWithNewPosts(resource.data)
            _uiContentLiveData.postValue(dataContainer.toUiContentModel())
        } else if (resource is Resource.Failure) {
            emitError(resource)
        }
    }

    // Reacts only when the edited member is the one this screen shows. If the user, family or
    // member can't be read, it returns and keeps the old snapshot. Otherwise it swaps those three
    // parts into the snapshot and keeps the loaded posts.
    private fun onMemberEditedFromReplay(memberId: String) {
        invokeHandlingError(dispatchersProvider.io, {
            if (dataContainer.currentMember.memberId != memberId) return@invokeHandlingError
            val userModel = getCurrentUserUsecase.invokeFromDb().getOrNull()?.data ?: return@invokeHandlingError
            val family = familyUsecase.getCurrentFamily().getOrNull()?.data ?: return@invokeHandlingError
            val updatedMember = family.getMemberByIdOrNull(memberId) ?: return@invokeHandlingError
            dataContainer = dataContainer.copyWithUpdatedData(
                updatedUser = userModel,
                updatedFamily = family,
                updatedMember = updatedMember,
            )
            _uiContentLiveData.postValue(dataContainer.toUiContentModel(skipNoPostsAvailable = false))
        }, onErrorBlock)
    }

    // Only records the position; it posts nothing, because the row already shows the new item. The
    // value matters on the next rebuild of the list.
    fun onNewMediaItemSelected(postId: String, selected: Int) {
        mapPostIdMediaPosition[postId] = selected
    }

    // The reaction itself is applied in applyEmojiReaction with the post id, emoji type and
    // selection state the row reports after the click.
    fun onEmojiEmission(postId: String, kinType: KinEmojiType, isSelectedAfterClick: Boolean) {
        invokeHandlingError(
            dispatchersProvider.io,
            {
                applyEmojiReaction(isSelectedAfterClick, kinType, postId)
            },
            onErrorBlock
        )
    }

    // A reported post is dropped from the local list on success. If that removes the last post, a
    // full reload with progress follows, which fetches a fresh first page instead of showing an
    // empty list.
    fun reportPost(postId: String, input: String) {
        invokeHandlingError(dispatchersProvider.io, {
            _isProgressDisplayedLiveData.postValue(true)
            val resource = reportPostUsecase(postId, input)
            when (resource) {
                is Resource.Success -> {
                    dataContainer = dataContainer.copyWithPostDeleted(postId)
                    _uiContentLiveData.postValue(dataContainer.toUiContentModel())
                    if (dataContainer.postMobileModelList.isEmpty()) {
                        getInitialData(true)
                    }
                }
                is Resource.Failure -> emitError(resource)
            }
        }, onErrorBlock, endBlock = {
            _isProgressDisplayedLiveData.postValue(false)
        })
    }

    // Same flow as reportPost, except the delete use case is called. On success the post leaves
    // the snapshot, and an emptied list triggers a full reload from page 0.
    fun deletePostById(postId: String) {
        invokeHandlingError(dispatchersProvider.io, {
            _isProgressDisplayedLiveData.postValue(true)
            val resource = deletePostUsecase.invokeStandardServer(postId)
            when (resource) {
                is Resource.Success -> {
                    dataContainer = dataContainer.copyWithPostDeleted(postId)
                    _uiContentLiveData.postValue(dataContainer.toUiContentModel())
                    if (dataContainer.postMobileModelList.isEmpty()) {
                        getInitialData(true)
                    }
                }
                is Resource.Failure -> emitError(resource)
            }
        }, onErrorBlock, endBlock = {
            _isProgressDisplayedLiveData.postValue(false)
        })
    }

    // Looks up the post in the current snapshot and returns silently if it is no longer listed.
    // The post's current reaction is converted to an emoji type, and the pair from the row travels
    // with the event unchanged.
    fun onEmojiButtonClicked(postId: String, pair: Pair<Int, Int>) {
        invokeHandlingError(dispatchersProvider.io, {
            val post = dataContainer.postMobileModelList.firstOrNull { it.id == postId } ?: return@invokeHandlingError
            val kinType = KinEmojiType.from(post.reactionModel.currentReactionOrNull)
            _postEventModelLiveData.postValue(Event(PostEventModel.OnEmojiButtonClicked(post, kinType, pair)))
        }, onErrorBlock)
    }

    // Uses the member passed in at construction, not the snapshot, so this works even before the
    // first load has finished.
    fun onSendFutureMessageClicked() {
        invokeHandlingError(dispatchersProvider.io, {
            val memberId = initMemberMobileModel.memberId!!
            _memberProfileEventModelLiveData.postValue(Event(MemberProfileEventModel.OnSendFutureMessageClicked(memberId)))
        }, onErrorBlock)
    }

    // Sends the member's existing date of birth as a local date-time, or null if none is set,
    // together with the current time from the provider.
    fun onAddDOBClicked() {
        invokeHandlingError(dispatchersProvider.io, {
            val value = dataContainer.currentMember.dateOfBirth?.toLocalDateTimeWithDefaultZone()
            val nowLocalDateTime = currentLocalDateTimeProvider.provideCurrentLocalDateTime()
            _memberProfileEventModelLiveData.postValue(Event(MemberProfileEventModel.OnAddDOBClicked(value, nowLocalDateTime)))
        }, onErrorBlock)
    }

    // Reads the id and account type from the latest snapshot, so an edit that arrived through the
    // member replay is reflected here.
    fun onEditProfileClicked() {
        invokeHandlingError(dispatchersProvider.io, {
            val memberId = dataContainer.currentMember.memberId!!
            val accountType = dataContainer.currentMember.accountType!!
            _memberProfileEventModelLiveData.postValue(Event(MemberProfileEventModel.OnEditProfileClicked(memberId, accountType)))
        }, onErrorBlock)
    }

    // Sends the index of the tapped media item along with the post's full media list, so the
    // viewer can open on that item.
    fun onMediaItemClicked(
        postId: String,
        selectedMediaId: String,
    ) {
        invokeHandlingError(dispatchersProvider.io, {
            val post = dataContainer.postMobileModelList.firstOrNull { it.id == postId } ?: return@invokeHandlingError
            val index = post.media.indexOfFirstOr0 { mediaItem -> mediaItem.id == selectedMediaId }
            _postEventModelLiveData.postValue(Event(PostEventModel.OnMediaItemClicked(index, post.media)))
        }, onErrorBlock)
    }

    // Chooses one of three outcomes. Tagging the member this profile already shows raises
    // OnSameMemberTagClicked, so no duplicate screen opens. Tagging the signed-in user opens their
    // own profile. Any other family member opens that member. A tag for someone not in the current
    // family does nothing.
    fun onTagClicked(memberId: String) {
        invokeHandlingError(dispatchersProvider.io, {
            val member = dataContainer.currentFamily.members.firstOrNull { it.memberId == memberId } ?: return@invokeHandlingError
            if (initMemberMobileModel.memberId == member.memberId) {
                _eventModelLiveData.postValue(Event(EventModel.OnSameMemberTagClicked))
                return@invokeHandlingError
            }
            val user: UserMobileModel = getCurrentUserUsecase.invokeFromDb().getOrNull()?.data ?: return@invokeHandlingError
            if (member.memberId == user.userId) {
                _postEventModelLiveData.postValue(Event(PostEventModel.OnTagCurrentUserClicked(user)))
            } else {
                _postEventModelLiveData.postValue(Event(PostEventModel.OnTagFamilyMemberClicked(member)))
            }
        }, onErrorBlock)
    }

    // Curated posts are skipped and open no detail screen.
    fun onPostClicked(postId: String) {
        invokeHandlingError(dispatchersProvider.io, {
            val post = dataContainer.postMobileModelList.firstOrNull { it.id == postId } ?: return@invokeHandlingError
            if (post.curated) return@invokeHandlingError
            _postEventModelLiveData.postValue(Event(PostEventModel.OnPostClicked(post)))
        }, onErrorBlock)
    }

    fun onCommentsClicked(postId: String) {
        invokeHandlingError(dispatchersProvider.io, {
            val post = dataContainer.postMobileModelList.firstOrNull { it.id == postId } ?: return@invokeHandlingError
            _postEventModelLiveData.postValue(Event(PostEventModel.OnCommentsClicked(post)))
        }, onErrorBlock)
    }

    // The overflow menu is told whether the user owns the post and whether they administer the
    // current family. If either the user or the family can't be read, no event is sent.
    fun onOverflowButtonClicked(postId: String) {
        invokeHandlingError(dispatchersProvider.io, {
            val post = dataContainer.postMobileModelList.firstOrNull { it.id == postId } ?: return@invokeHandlingError
            val user = getCurrentUserUsecase.invokeFromDb().getOrNull()?.data ?: return@invokeHandlingError
            val family = familyUsecase.getCurrentFamily().getOrNull()?.data
            if (family != null) {
                val data = PostEventModel.OnOverflowButtonClicked(post.id, post.ownerId == user.userId, user.isAdminOfFamily(family.id), "PostFragment")
                _postEventModelLiveData.postValue(Event(data))
            }
        }, onErrorBlock)
    }

    fun onRevealPostClicked(postId: String) {
        invokeHandlingError(dispatchersProvider.io, {
            setPostAsReadUsecase(postId)
        }, onErrorBlock)
    }

    // Posts still waiting to be sent are not fetched, and neither are posts missing from the list.
    // In the example above, a post uploaded from another screen is ignored here unless this
    // profile already lists it. A fetched post replaces its old copy in the snapshot.
    private suspend fun getPostByIdFromServerSuspend(postId: String, isAFuturePostNotSentYet: Boolean) {
        if (isAFuturePostNotSentYet) return
        if (!dataContainer.postMobileModelList.any { it.id == postId }) return // Only posts already listed here are refreshed
        val resource = getPostUsecase.invokeById(postId)
        when (resource) {
            is Resource.Success -> {
                val post = resource.data
                dataContainer = dataContainer.copyWithNewPost(post)
                _uiContentLiveData.postValue(dataContainer.toUiContentModel())
            }
            is Resource.Failure -> {
                emitError(resource)
            }
        }
    }

    fun onNextEmojiButtonClicked(postId: String) {
        invokeHandlingError(dispatchersProvider.io, {
            _postEventModelLiveData.postValue(Event(PostEventModel.OnNextEmojiButtonClicked(postId)))
        }, onErrorBlock)
    }

    // Clears pulling before delegating, so a pull-to-refresh always restarts from page 0 even if
    // an earlier load is still marked as running.
    fun refresh(isProgressDisplayed: Boolean) {
        paginationHelper.pulling = false
        getInitialData(isProgressDisplayed)
    }

    // A null date, such as a cancelled picker, returns at once without showing progress. Otherwise
    // progress stays visible until the update and refresh block ends, whether it succeeds or
    // fails.
    fun updateDob(doBLocalDateTimeOrNull: LocalDateTime?) {
        if (doBLocalDateTimeOrNull == null) return
        invokeHandlingError(dispatchersProvider.io, {
            _isProgressDisplayedLiveData.postValue(true)
            updateDobAndRefresh(doBLocalDateTimeOrNull)
        }, onErrorBlock, endBlock = {
            _isProgressDisplayedLiveData.postValue(false)
        })
    }

    // Blocks by the member's id. On success it emits an event with the id and display name so the
    // screen can confirm the block; failures become error events.
    internal fun blockUser(member: MemberMobileModel) {
        invokeHandlingError(dispatchersProvider.io, {
            _isProgressDisplayedLiveData.postValue(true)
            val resource = blockAUserUsecase(member.id)
            when (resource) {
                is Resource.Success -> {
                    _memberProfileEventModelLiveData.postValue(Event(MemberProfileEventModel.OnUserBlocked(member.id, member.getUsernameOrUnknown(stringManager))))
                }
                is Resource.Failure -> emitError(resource)
            }
        }, onErrorBlock, endBlock = {
            _isProgressDisplayedLiveData.postValue(false)
        })
    }

    // Builds the warning dialog texts from the member's display name. The confirm lambda reads
    // dataContainer only when it runs, so it blocks the member in the snapshot at that time, not
    // at the time the dialog was built. The cancel lambda does nothing.
    fun onBlockedUserClicked() {
        invokeHandlingError(dispatchersProvider.io, {
            val username = dataContainer.currentMember.getUsernameOrUnknown(stringManager)
            val dataModel = MemberProfileEventModel.OnBlockUserClicked.BlockUserWarningDialogModel(
                stringManager.format(R.string.block_user_text, username),
                stringManager.format(R.string.block_user_no_longer_see_post_messages_text, username),
                stringManager.format(R.string.block_text),
                stringManager.format(R.string.cancel),
                { blockUser(dataContainer.currentMember) },
                {},
            )
            _memberProfileEventModelLiveData.postValue(Event(MemberProfileEventModel.OnBlockUserClicked(dataModel)))
        }, onErrorBlock)
    }

    // Only the invite-young key triggers an event, which opens the invite flow for the member
    // passed in at construction. A null action or any other key only marks the action as handled.
    fun handleExtraAction() {
        if (isExtraActionHandled) return
        isExtraActionHandled = true
        when (extraAction?.key) {
            "EXTRA_LAUNCH_INVITE_YOUNG" -> {
                _memberProfileEventModelLiveData.postValue(Event(MemberProfileEventModel.OnLaunchInviteYoung(initMemberMobileModel)))
            }
            else -> {
                // No extra action
            }
        }
    }

    // The presence of a date of birth picks the event. A member with a birth date goes straight to
    // conversion; one without needs a date first.
    fun onConvertAccountClicked() {
        invokeHandlingError(dispatchersProvider.io, {
            val currentMember = dataContainer.currentMember
            if (currentMember.dateOfBirth != null) {
                _memberProfileEventModelLiveData.postValue(
                    Event(MemberProfileEventModel.OnConvertAccountClickedWithDob(
                        memberMobileModel = currentMember,
                    ))
                )
            } else {
                _memberProfileEventModelLiveData.postValue(
                    Event(MemberProfileEventModel.OnConvertAccountClickedWithoutDob(
                        memberMobileModel = currentMember,
                    ))
                )
            }
        }, onErrorBlock)
    }

    // Screen events that belong only to this profile, as opposed to the shared post and member
    // event models.
    sealed class EventModel {
        object OnSameMemberTagClicked : EventModel()
    }

    // Carries the full row list plus whether the screen should scroll to the top. Each post sends
    // a new instance, so observers always redraw.
    class UiContentModel(list: List<GenericAdapterModel>, val isScrollToTop: Boolean) {
        val list: List<GenericAdapterModel>

        init {
            this.list = list
        }
    }

    // An inner class so its row lambdas can call this view model's handlers and read the string
    // manager, date provider and media position map.
    inner class DataContainer(
        val currentUser: UserMobileModel,
        val currentFamily: FamilyMobileModel,
        val currentMember: MemberMobileModel,
        val postMobileModelList: List<PostMobileModel>,
    ) {

        /**
         * Keeps the loaded posts and replaces the user, family and member; used when a member edit
         * arrives from the replay.
         */
        fun copyWithUpdatedData(
            updatedUser: UserMobileModel,
            updatedFamily: FamilyMobileModel,
            updatedMember: MemberMobileModel,
        ) = DataContainer(
            currentUser = updatedUser,
            currentFamily = updatedFamily,
            currentMember = updatedMember,
            postMobileModelList = this@DataContainer.postMobileModelList,
        )

        /**
         * Appends a page and drops repeated ids, keeping the first occurrence. For example,
         * existing [a, b] plus page [b, c] gives [a, b, c] with the old b. Display order comes
         * later from sorting by creation time.
         */
        fun copyWithNewPosts(newPosts: List<PostMobileModel>) = DataContainer(
            currentUser = currentUser,
            currentFamily = currentFamily,
            currentMember = currentMember,
            postMobileModelList = (postMobileModelList + newPosts).distinctBy { it.id },
        )

        /**
         * Upserts a single post. Its old copy is removed and the new one is appended, so an edited
         * post replaces its stale version, and a post not yet listed is added. Its position in the
         * list doesn't matter because rows are sorted by createdAt.
         */
        fun copyWithNewPost(post: PostMobileModel) = DataContainer(
            currentUser = currentUser,
            currentFamily = currentFamily,
            currentMember = currentMember,
            postMobileModelList = postMobileModelList
                .deleteIfAndReturn { it.id == post.id }
                .addAndReturn(listOf(post))
                .distinctBy { it.id }
        )

        /**
         * Removes every entry with the id; an unknown id leaves the list as it was.
         */
        fun copyWithPostDeleted(postId: String) = DataContainer(
            currentUser = currentUser,
            currentFamily = currentFamily,
            currentMember = currentMember,
            postMobileModelList = postMobileModelList
                .deleteIfAndReturn { it.id == postId }
        )

        /**
         * The member header always comes first, and posts follow newest-first by createdAt. An
         * empty post list gives a "no posts" row unless skipNoPostsAvailable is set.
         */
        fun toUiContentModel(
            skipNoPostsAvailable: Boolean = false,
            isScrollToTop: Boolean = false,
        ): UiContentModel {
            val list = mutableListOf<GenericAdapterModel>()
            // Member object representation
            val isUserAnAdminOfTheFamily = currentUser.isAdminOfFamily(currentFamily.id)
            if (currentMember.isYoung) {
                // A member whose age can't be computed is treated as Int.MAX_VALUE. So the age-13
                // check below is true for them; a member aged 12 gets false, and one aged 13 gets
                // true.
                val thisMemberAge = currentMember.getAgeOrNull(AgeCalculatorImpl(currentDateProvider)) ?: Int.MAX_VALUE
                // Works out whether to show the text about inviting this young member, based on
                // admin rights, age and existing invites. A Hidden result becomes null, so the row
                // shows no text.
                val personCanBeInfoText = YoungPersonCanBeInfoTextDisplayManager(
                    youngPersonCanBeInvitedInfoTextProvider,
                    isUserAnAdminOfTheFamily,
                    currentMember.getFirstNameOrUnknown(stringManager),
                    thisMemberAge,
                    currentMember.hasAssociatedInvites(),
                )
                    .get()
                    .run {
                        when (this) {
                            is YoungPersonCanBeInfoTextDisplayManager.Result.Display -> message
                            YoungPersonCanBeInfoTextDisplayManager.Result.Hidden -> null
                        }
                    }
                list.add(
                    GenericAdapterModel.YoungMember(
                        currentMember,
                        isUserAnAdminOfTheFamily,
                        currentMember.getUsernameOrUnknown(stringManager),
                        (thisMemberAge >= 13),
                        thisMemberAge.toString(),
                        currentMember.dateOfBirthString,
                        personCanBeInfoText,
                        { onSendFutureMessageClicked() },
                        { onAddDOBClicked() },
                        { onEditProfileClicked() },
                        { onConvertAccountClicked() },
                    )
                )
            } else {
                list.add(
                    GenericAdapterModel.Member(
                        currentMember,
                        isUserAnAdminOfTheFamily,
                        currentMember.getUsernameOrUnknown(stringManager),
                        { onSendFutureMessageClicked() },
                        { onAddDOBClicked() },
                        { onEditProfileClicked() },
                        { onBlockedUserClicked() },
                    )
                )
            }

            // Posts
            if (postMobileModelList.isEmpty()) {
                if (!skipNoPostsAvailable) {
                    list.add(GenericAdapterModel.MemberNoPostsToDisplay(stringManager.format(R.string.member_no_posts_to_display_text, dataContainer.currentMember.getFirstNameOrUnknown(stringManager))))
                }
            } else {
                list.addAll(
                    postMobileModelList
                        .map {
                            // Each post's carousel reopens at its remembered media position, or 0
                            // if it has none.
                            it.toPostUiModel(
                                currentUser.userId,
                                currentFamily.members,
                                mapPostIdMediaPosition[it.id] ?: 0,
                                stringManager,
                            )
                        }
                        .sortedByDescending { it.createdAt }
                        .map {
                            // Unread posts get a reveal handler that marks them as read; posts
                            // already read get null, so no reveal control is offered.
                            val futurePostReadModel = if (it.isAlreadyReadByUser) null else GenericAdapterModel.Post.FuturePostReadModel { postId: String -> onRevealPostClicked(postId) }
                            GenericAdapterModel.Post(
                                it,
                                { postId: String -> onPostClicked(postId) },
                                { postId: String -> onOverflowButtonClicked(postId) },
                                { postId: String -> onCommentsClicked(postId) },
                                { postId: String, pair: Pair<Int, Int> -> onEmojiButtonClicked(postId, pair) },
                                { memberId: String -> onTagClicked(memberId) },
                                { postId: String, selectedMediaId: String -> onMediaItemClicked(postId, selectedMediaId) },
                                { postId: String -> onNextEmojiButtonClicked(postId) },
                                { postId: String, position: Int -> onNewMediaItemSelected(postId, position) },
                                futurePostReadModel
                            )
                        }
                )
            }

            return UiContentModel(
                isScrollToTop = isScrollToTop,
                list = list,
            )
        }
    }

    // Only a completed media upload causes a refetch, and only of posts already listed. Every
    // other sync response is ignored.
    override fun onSyncManagerEmission(response: SyncManager.ItemProcessingResponse) {
        when (response) {
            is SyncManager.ItemProcessingResponse.SuccessAllMediaUploaded -> {
                getPostById(response.postId, isAFuturePostNotSentYet = false)
            }
            else -> Unit
        }
    }

    // Replays that arrive before the first load has set the snapshot are ignored, since there is
    // nothing to patch; the coming initial load already returns current data. Creates and edits
    // upsert the post, and deletes remove it.
    override fun postChangeReplayOnPostEvent(response: PostChangeReplay.Response) {
        if (!::dataContainer.isInitialized) return
        when (response) {
            is PostChangeReplay.Response.CreateOrEdit -> {
                dataContainer = dataContainer.copyWithNewPost(response.postMobileModel)
                _uiContentLiveData.postValue(dataContainer.toUiContentModel(skipNoPostsAvailable = false))
            }
            is PostChangeReplay.Response.Delete -> {
                dataContainer = dataContainer.copyWithPostDeleted(response.postId)
                _uiContentLiveData.postValue(dataContainer.toUiContentModel(skipNoPostsAvailable = false))
            }
        }
    }

    // The replayed member must carry an id; filtering by the shown member happens in
    // onMemberEditedFromReplay.
    override fun memberChangeReplayOnMemberEditEvent(response: MemberChangeReplay.Response.Edit) {
        val memberId = response.memberMobileModel.memberId!!
        onMemberEditedFromReplay(memberId)
    }

    // Removes the three listeners registered in init, so the sync manager and replays stop holding
    // and calling this view model.
    override fun onCleared() {
        super.onCleared()
        // Synchronization
        syncManager.removeListener(this)
        postChangeReplay.removeListener(this)
        memberChangeReplay.removeListener(this)
    }

}
