/*
 * Drives a paged feed of family posts. It pulls pages from getPostsUsecaseInterface, holds the
 * current user, family and loaded posts in an immutable DataContainer, and turns that snapshot
 * into a UiContentModel of adapter rows for the screen to observe. Each change replaces
 * dataContainer with a new copy and posts a freshly built row list; changes come from page pulls,
 * deletes, reports, single-post refetches, sync uploads and post or member replay events. Row
 * callbacks route back into the click handlers, which look up posts and members in dataContainer
 * and emit Event-wrapped models on separate LiveData streams. Paging state lives in
 * paginationHelper, whose pulling flag keeps one pull in flight, and the listeners registered in
 * init are removed in onCleared.
 */
package family.kin.kin_app.ui.home.post

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import family.kin.kin_app.R
import family.kin.kin_app.error.ErrorMapper
import family.kin.kin_app.extensions.invokeHandlingError
import family.kin.kin_app.kindomain.model.KinEmojiType
import family.kin.kin_app.responses.FamilyMobileModel
import family.kin.kin_app.responses.PostMobileModel
import family.kin.kin_app.responses.UserMobileModel
import family.kin.kin_app.responses.excludeUser
import family.kin.kin_app.states.Resource
import family.kin.kin_app.sync.MemberChangeReplay
import family.kin.kin_app.sync.PostChangeReplay
import family.kin.kin_app.sync.SyncManager
import family.kin.kin_app.ui.common.generic.CuratedCreatePostEventModel
import family.kin.kin_app.ui.common.generic.CuratedInviteToKinPostEventModel
import family.kin.kin_app.ui.common.generic.ErrorEventModel
import family.kin.kin_app.ui.common.generic.MemberHeaderEventModel
import family.kin.kin_app.ui.common.generic.PostEventModel
import family.kin.kin_app.ui.common.generic.model.GenericAdapterModel
import family.kin.kin_app.ui.common.generic.viewholder.GenericMembersHeaderViewHolder
import family.kin.kin_app.ui.post.model.PostUiModel
import family.kin.kin_app.ui.post.model.toPostUiModel
import family.kin.kin_app.usecase.family.FamilyUsecase
import family.kin.kin_app.usecase.post.AddReactionToPostUsecase
import family.kin.kin_app.usecase.post.DeletePostUsecase
import family.kin.kin_app.usecase.post.GetPostUsecase
import family.kin.kin_app.usecase.post.RemoveReactionFromPostUsecase
import family.kin.kin_app.usecase.post.ReportPostUsecase
import family.kin.kin_app.usecase.post.SetPostAsReadUsecase
import family.kin.kin_app.usecase.post.get.GetPostsUsecaseInterface
import family.kin.kin_app.usecase.user.GetCurrentUserUsecase
import family.kin.kin_app.util.DispatchersProvider
import family.kin.kin_app.util.Event
import family.kin.kin_app.util.StringManager
import family.kin.kin_app.util.logInfo
import family.kin.kinutils.domainutils.pagination.PageIndexPaginationHelper
import family.kin.kinutils.extensions.addAndReturn
import family.kin.kinutils.extensions.deleteIfAndReturn
import family.kin.kinutils.extensions.indexOfFirstOr0
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.flowOn

/**
 * Implements the three listener interfaces so that sync uploads, post replays and member edits can
 * update the feed in place. Several collaborators are internal, so module code that is handed
 * this, such as the collectors and EmojiReactionApplier, can use them.
 */
class PostFragmentViewModel(
    private val savedStateHandle: SavedStateHandle,
    internal val dispatchersProvider: DispatchersProvider,
    internal val familyUsecase: FamilyUsecase,
    private val setPostAsReadUsecase: SetPostAsReadUsecase,
    private val deletePostUsecase: DeletePostUsecase,
    private val reportPostUsecase: ReportPostUsecase,
    internal val getCurrentUserUsecase: GetCurrentUserUsecase,
    private val getPostUsecase: GetPostUsecase,
    internal val addReactionToPostUsecase: AddReactionToPostUsecase,
    internal val removeReactionFromPostUsecase: RemoveReactionFromPostUsecase,
    private val syncManager: SyncManager,
    private val postChangeReplay: PostChangeReplay,
    private val memberChangeReplay: MemberChangeReplay,
    private val stringManager: StringManager,
    private val errorMapper: ErrorMapper,
    internal val getPostsUsecaseInterface: GetPostsUsecaseInterface,
    internal val paginationHelper: PageIndexPaginationHelper.Posts
) : ViewModel(),
    SyncManager.Listener,
    PostChangeReplay.OnPostEventListener,
    MemberChangeReplay.OnMemberEventEditListener {

    /**
     * Current snapshot of user, family and posts. It must be assigned before any handler reads it,
     * because reading an unassigned lateinit throws UninitializedPropertyAccessException. Only the
     * post replay callback checks isInitialized first.
     */
    internal lateinit var dataContainer: DataContainer

    /**
     * Both job handles are kept so that refresh can cancel a running pull and wait for it before
     * starting over.
     */
    private var getMorePostsJob: Job? = null
    private var initialPullJob: Job? = null

    /**
     * Guards refresh so that overlapping calls start only one restart; the refresh endBlock clears
     * it.
     */
    private var isRefreshing = false

    /**
     * Remembers, per post id, the media page the user last swiped to. Row rebuilds read it so that
     * a carousel keeps its position when the list is replaced; posts with no entry start at 0.
     */
    private val mapPostIdMediaPosition: MutableMap<String, Int> = mutableMapOf()

    /**
     * Set by the initial pull when asked, and by delete, report and the most-recent fetch; their
     * endBlocks set it back to false.
     */
    internal val _isProgressDisplayedLiveData = MutableLiveData<Boolean>()
    val isProgressDisplayedLiveData: LiveData<Boolean>
        get() = _isProgressDisplayedLiveData

    internal val _uiContentLiveData = MutableLiveData<UiContentModel>()
    /**
     * Reading this property starts the first pull when no content has been posted yet. Because
     * postValue delivers later, the value can stay null across several reads; the pulling check in
     * getInitialData stops those reads from launching extra pulls.
     */
    val uiContentLiveData: LiveData<UiContentModel>
        get() {
            if (_uiContentLiveData.value == null) {
                getInitialData(true)
            }
            return _uiContentLiveData
        }

    private val _curatedInviteToKinPostEventModelLiveData =
        MutableLiveData<Event<CuratedInviteToKinPostEventModel>>()
    val curatedInviteToKinPostEventModelLiveData: LiveData<Event<CuratedInviteToKinPostEventModel>>
        get() = _curatedInviteToKinPostEventModelLiveData

    private val _curatedCreatePostEventModel = MutableLiveData<Event<CuratedCreatePostEventModel>>()
    val curatedCreatePostEventModel: LiveData<Event<CuratedCreatePostEventModel>>
        get() = _curatedCreatePostEventModel

    private val _memberHeaderEventModelLiveData = MutableLiveData<Event<MemberHeaderEventModel>>()
    val memberHeaderEventModelLiveData: LiveData<Event<MemberHeaderEventModel>>
        get() = _memberHeaderEventModelLiveData

    /**
     * One stream carries all post-level actions, so observers tell them apart by the
     * PostEventModel subtype.
     */
    private val _postEventModelLiveData = MutableLiveData<Event<PostEventModel>>()
    val postEventModelLiveData: LiveData<Event<PostEventModel>>
        get() = _postEventModelLiveData

    /**
     * Receives both thrown errors, through onErrorBlock, and Resource.Failure results, through
     * emitError. It is internal so that module helpers can report to it as well.
     */
    internal val _errorEventModelLiveData = MutableLiveData<Event<ErrorEventModel>>()
    val errorEventModelLiveData: LiveData<Event<ErrorEventModel>>
        get() = _errorEventModelLiveData

    /**
     * Handler for exceptions from the invokeHandlingError blocks. It prints the stack trace, then
     * lets errorMapper turn the throwable into a model and posts that model as an error event.
     */
    private val onErrorBlock: (Throwable) -> Unit = {
        it.printStackTrace()
        errorMapper.map(it) { model ->
            _errorEventModelLiveData.postValue(Event(ErrorEventModel.ErrorEvent(model)))
        }
    }

    /**
     * Pairs with the removals in onCleared; from here on, callbacks from sync and both replays can
     * arrive.
     */
    init {
        syncManager.putListener(this)
        postChangeReplay.putListener(this)
        memberChangeReplay.putListener(this)
    }

    /**
     * Suspending counterpart of onErrorBlock for failures that come back as values rather than
     * being thrown. Delete, report, the most-recent fetch and the single-post refetch use it.
     */
    internal suspend fun emitError(failure: Resource.Failure) {
        errorMapper.map(failure) {
            val errorEventModel = ErrorEventModel.ErrorEvent(it)
            _errorEventModelLiveData.postValue(Event(errorEventModel))
        }
    }

    /**
     * Restarts paging at page 0 and hands that page's flow to GetInitialDataCollector, together
     * with the user and family loaded here. It returns at once while another pull holds pulling,
     * so a second caller is dropped rather than queued.
     */
    private fun getInitialData(isProgressDisplayed: Boolean) {
        if (paginationHelper.pulling) return

        paginationHelper.pulling = true
        paginationHelper.lastPagePulled = 0
        // If the current user or family can't be read, the block returns without pulling. The
        // endBlock hides the progress indicator and clears pulling so that the next pull is not
        // blocked.
        initialPullJob = invokeHandlingError(
            dispatcher = dispatchersProvider.io,
            mainBlock = {
                if (isProgressDisplayed) _isProgressDisplayedLiveData.postValue(true)
                val currentUser = getCurrentUserUsecase.invokeFromDb().getOrNull()?.data ?: return@invokeHandlingError
                val currentFamily = familyUsecase.getCurrentFamily().getOrNull()?.data ?: return@invokeHandlingError
                getPostsUsecaseInterface.invoke(paginationHelper.lastPagePulled)
                    .flowOn(dispatchersProvider.io)
                    .cancellable()
                    .collect(GetInitialDataCollector(this, currentUser, currentFamily))
            },
            onErrorBlock = onErrorBlock,
            endBlock = {
                _isProgressDisplayedLiveData.postValue(false)
                paginationHelper.pulling = false
            }
        )
    }

    /**
     * Requests the page numbered paginationHelper.lastPagePulled and leaves page bookkeeping to
     * the collector and the helper. Does nothing once the helper reports the limit reached, or
     * while any pull, including the initial one, holds pulling.
     */
    fun getMorePosts() {
        if (paginationHelper.isLimitReached) return
        if (paginationHelper.pulling) return

        paginationHelper.pulling = true
        getMorePostsJob =
            invokeHandlingError(
                dispatcher = dispatchersProvider.io,
                mainBlock = {
                    logInfo("PostFragmentViewModel // getMorePosts called // paginationHelper.lastPagePulled = ${paginationHelper.lastPagePulled}")
                    getPostsUsecaseInterface.invoke(paginationHelper.lastPagePulled)
                        .flowOn(dispatchersProvider.io)
                        .cancellable()
                        .collect(PostFragmentViewModelGetMorePostsCollector(this))
                },
                onErrorBlock = onErrorBlock,
                endBlock = {
                    paginationHelper.pulling = false
                })
    }

    /**
     * Runs the single-post refetch on the IO dispatcher; sync upload completion calls it.
     */
    fun getPostById(postId: String, isAFuturePostNotSentYet: Boolean) {
        invokeHandlingError(
            dispatcher = dispatchersProvider.io,
            mainBlock = {
                getPostByIdFromServerSuspend(
                    postId = postId,
                    isAFuturePostNotSentYet = isAFuturePostNotSentYet
                )
            },
            onErrorBlock = onErrorBlock
        )
    }

    /**
     * Runs EmojiReactionApplier on the IO dispatcher for this post and reaction. It passes this,
     * whose internal members include the add-reaction and remove-reaction usecases.
     */
    fun onEmojiEmission(postId: String, kinType: KinEmojiType, isSelectedAfterClick: Boolean) {
        invokeHandlingError(
            dispatcher = dispatchersProvider.io,
            mainBlock = {
                EmojiReactionApplier(isSelectedAfterClick, kinType, this, postId)()
            },
            onErrorBlock = onErrorBlock
        )
    }

    /**
     * Only forwards the card tap as an event. The block runs on the IO dispatcher, so it must use
     * postValue rather than setValue.
     */
    fun onInviteToKinClicked() {
        invokeHandlingError(
            dispatcher = dispatchersProvider.io,
            mainBlock = {
                _curatedInviteToKinPostEventModelLiveData.postValue(
                    Event(CuratedInviteToKinPostEventModel.OnInviteToKinClicked)
                )
            },
            onErrorBlock = onErrorBlock
        )
    }

    /**
     * Same pattern as the invite card: the create-first-post card tap becomes a single event.
     */
    fun onCreatePostClicked() {
        invokeHandlingError(
            dispatcher = dispatchersProvider.io,
            mainBlock = {
                _curatedCreatePostEventModel.postValue(
                    Event(CuratedCreatePostEventModel.OnCreatePostClicked)
                )
            },
            onErrorBlock = onErrorBlock
        )
    }

    /**
     * Taps on ids that aren't loaded do nothing. Curated posts are ignored too, so only regular
     * posts open.
     */
    fun onPostClicked(postId: String) {
        invokeHandlingError(
            dispatcher = dispatchersProvider.io,
            mainBlock = {
                val postModel =
                    dataContainer.postMobileModelList.firstOrNull { it.id == postId } ?: return@invokeHandlingError
                if (!postModel.curated) {
                    val postEventModel = PostEventModel.OnPostClicked(postModel)
                    _postEventModelLiveData.postValue(Event(postEventModel))
                }
            },
            onErrorBlock = onErrorBlock
        )
    }

    /**
     * Builds the overflow menu flags. The user is the owner when ownerId equals the current
     * userId, and is admin according to isAdminOfFamily for the current family id. A missing post,
     * user or family ends the block silently.
     */
    fun onOverflowButtonClicked(postId: String) {
        invokeHandlingError(
            dispatcher = dispatchersProvider.io,
            mainBlock = {
                val postModel =
                    dataContainer.postMobileModelList.firstOrNull { it.id == postId } ?: return@invokeHandlingError
                val currentUser = getCurrentUserUsecase.invokeFromDb().getOrNull()?.data ?: return@invokeHandlingError
                val currentFamily = familyUsecase.getCurrentFamily().getOrNull()?.data ?: return@invokeHandlingError
                val postEventModel = PostEventModel.OnOverflowButtonClicked(
                    postId = postModel.id,
                    isOwnerOfPost = postModel.ownerId == currentUser.userId,
                    isAdminOfFamily = currentUser.isAdminOfFamily(
                        currentFamily.id
                    ),
                    fragmentTag = "PostFragment"
                )
                _postEventModelLiveData.postValue(Event(postEventModel))
            },
            onErrorBlock = onErrorBlock
        )
    }

    /**
     * Opens comments with the loaded post model; unknown ids are ignored.
     */
    fun onCommentsClicked(postId: String) {
        invokeHandlingError(
            dispatcher = dispatchersProvider.io,
            mainBlock = {
                val postModel =
                    dataContainer.postMobileModelList.firstOrNull { it.id == postId } ?: return@invokeHandlingError
                val postEventModel = PostEventModel.OnCommentsClicked(postModel)
                _postEventModelLiveData.postValue(Event(postEventModel))
            },
            onErrorBlock = onErrorBlock
        )
    }


    /**
     * Converts the post's current reaction, which may be null, through KinEmojiType.from and
     * passes it with the tap coordinates to the event.
     */
    fun onEmojiButtonClicked(postId: String, xyPair: kotlin.Pair<Int, Int>) {
        invokeHandlingError(
            dispatcher = dispatchersProvider.io,
            mainBlock = {
                val postModel =
                    dataContainer.postMobileModelList.firstOrNull { it.id == postId } ?: return@invokeHandlingError
                val kinEmojiType = KinEmojiType.from(postModel.reactionModel.currentReactionOrNull)
                _postEventModelLiveData.postValue(
                    Event(
                        PostEventModel.OnEmojiButtonClicked(
                            postModel,
                            kinEmojiType,
                            xyPair
                        )
                    )
                )
            },
            onErrorBlock = onErrorBlock
        )
    }

    /**
     * Emits with only the id and does not check that the post is loaded.
     */
    fun onNextEmojiButtonClicked(postId: String) {
        invokeHandlingError(
            dispatcher = dispatchersProvider.io,
            mainBlock = {
                _postEventModelLiveData.postValue(Event(PostEventModel.OnNextEmojiButtonClicked(postId)))
            },
            onErrorBlock = onErrorBlock
        )
    }

    /**
     * startingPosition is the index of the tapped media within postModel.media; for example, media
     * ids [a, b, c] with selectedMediaId b give 1. indexOfFirstOr0 decides the value when no id
     * matches.
     */
    fun onMediaItemClicked(
        postId: String,
        selectedMediaId: String
    ) {
        invokeHandlingError(
            dispatcher = dispatchersProvider.io,
            mainBlock = {
                val postModel =
                    dataContainer.postMobileModelList.firstOrNull { it.id == postId } ?: return@invokeHandlingError
                val index = postModel.media.indexOfFirstOr0 { it.id == selectedMediaId }
                val eventModel = PostEventModel.OnMediaItemClicked(
                    startingPosition = index,
                    mediaList = postModel.media
                )
                _postEventModelLiveData.postValue(Event(eventModel))
            },
            onErrorBlock = onErrorBlock
        )
    }

    /**
     * Only members of dataContainer.currentFamily resolve. Tapping yourself goes to the post event
     * stream as OnTagCurrentUserClicked, and any other member goes to the member header stream.
     */
    fun onMemberInHeaderClicked(memberId: String) {
        invokeHandlingError(
            dispatcher = dispatchersProvider.io,
            mainBlock = {
                val memberModel =
                    dataContainer.currentFamily.members.firstOrNull { it.memberId == memberId } ?: return@invokeHandlingError
                val currentUser = getCurrentUserUsecase.invokeFromDb().getOrNull()?.data ?: return@invokeHandlingError
                if (memberModel.memberId == currentUser.userId) {
                    val postEventModel = PostEventModel.OnTagCurrentUserClicked(currentUser)
                    _postEventModelLiveData.postValue(Event(postEventModel))
                } else {
                    val memberHeaderEventModel = MemberHeaderEventModel.OnMemberInHeaderClicked(memberModel)
                    _memberHeaderEventModelLiveData.postValue(Event(memberHeaderEventModel))
                }
            },
            onErrorBlock = onErrorBlock
        )
    }

    /**
     * Same lookup as the header tap, but another member is reported on the post event stream as
     * OnTagFamilyMemberClicked.
     */
    fun onTagClicked(memberId: String) {
        invokeHandlingError(
            dispatcher = dispatchersProvider.io,
            mainBlock = {
                val memberModel =
                    dataContainer.currentFamily.members.firstOrNull { it.memberId == memberId } ?: return@invokeHandlingError
                val currentUser = getCurrentUserUsecase.invokeFromDb().getOrNull()?.data ?: return@invokeHandlingError
                if (memberModel.memberId == currentUser.userId) {
                    val postEventModel = PostEventModel.OnTagCurrentUserClicked(currentUser)
                    _postEventModelLiveData.postValue(Event(postEventModel))
                } else {
                    val postEventModel = PostEventModel.OnTagFamilyMemberClicked(memberModel)
                    _postEventModelLiveData.postValue(Event(postEventModel))
                }
            },
            onErrorBlock = onErrorBlock
        )
    }

    /**
     * Only marks the post as read through the usecase; this method neither changes dataContainer
     * nor posts new rows.
     */
    fun onRevealPostClicked(postId: String) {
        invokeHandlingError(
            dispatcher = dispatchersProvider.io,
            mainBlock = {
                setPostAsReadUsecase.invoke(postId)
            },
            onErrorBlock = onErrorBlock
        )
    }

    /**
     * On success the post is dropped locally instead of refetched, and if that empties the list a
     * full initial pull starts and shows progress again. On failure the container stays as it was
     * and the failure becomes an error event.
     */
    fun deletePostById(postId: String) {
        invokeHandlingError(
            dispatcher = dispatchersProvider.io,
            mainBlock = {
                _isProgressDisplayedLiveData.postValue(true)
                when (val deletePostResponse = deletePostUsecase.invokeStandardServer(postId)) {
                    is Resource.Failure -> {
                        emitError(deletePostResponse)
                    }
                    is Resource.Success -> {
                        dataContainer = dataContainer.copyWithPostDeleted(postId)
                        _uiContentLiveData.postValue(dataContainer.toUiContentModel())
                        if (dataContainer.postMobileModelList.isEmpty()) getInitialData(true)
                    }
                }
            },
            onErrorBlock = onErrorBlock,
            endBlock = { _isProgressDisplayedLiveData.postValue(false) }
        )
    }

    /**
     * Same flow as deletePostById, so a successful report also removes the post from this feed.
     */
    fun reportPost(postId: String, input: String) {
        invokeHandlingError(
            dispatcher = dispatchersProvider.io,
            mainBlock = {
                _isProgressDisplayedLiveData.postValue(true)
                when (val deletePostResponse = reportPostUsecase.invoke(postId, input)) {
                    is Resource.Failure -> {
                        emitError(deletePostResponse)
                    }
                    is Resource.Success -> {
                        dataContainer = dataContainer.copyWithPostDeleted(postId)
                        _uiContentLiveData.postValue(dataContainer.toUiContentModel())
                        if (dataContainer.postMobileModelList.isEmpty()) getInitialData(true)
                    }
                }
            },
            onErrorBlock = onErrorBlock,
            endBlock = { _isProgressDisplayedLiveData.postValue(false) }
        )
    }

    /**
     * Fetches through getPostUsecase with the arguments 3 and 0, merges the result by id into the
     * loaded posts and asks the screen to scroll to the top. The merge keeps existing copies: with
     * [A1, B] loaded and [C, A2] returned, the result is [A1, B, C].
     */
    fun getMostRecentPosts() {
        invokeHandlingError(
            dispatcher = dispatchersProvider.io,
            mainBlock = {
                _isProgressDisplayedLiveData.postValue(true)
                when (val getPostsResponse = getPostUsecase.invoke(3, 0)) {
                    is Resource.Failure -> emitError(getPostsResponse)
                    is Resource.Success -> {
                        val newPostList: List<PostMobileModel> = getPostsResponse.data
                        dataContainer = dataContainer.copyWithNewPosts(newPostList)
                        _uiContentLiveData.postValue(dataContainer.toUiContentModel(isScrollToTop = true))
                    }
                }
            },
            onErrorBlock = onErrorBlock,
            endBlock = { _isProgressDisplayedLiveData.postValue(false) }
        )
    }

    /**
     * Aborts any running pull and starts over from the first page. Errors in this path are only
     * printed and never reach the error stream.
     */
    fun refresh(isProgressDisplayed: Boolean) {
        if (isRefreshing) return
        isRefreshing = true
        // cancelAndJoin waits until each job has finished. pulling is then cleared by hand,
        // because getInitialData returns early while it is still set.
        invokeHandlingError(
            dispatcher = dispatchersProvider.io,
            mainBlock = {
                // Stop any running pull before starting again from the first page
                initialPullJob?.cancelAndJoin()
                getMorePostsJob?.cancelAndJoin()
                initialPullJob = null
                getMorePostsJob = null
                paginationHelper.resetLastPagePulled()
                paginationHelper.pulling = false
                getInitialData(isProgressDisplayed)
            },
            onErrorBlock = { it.printStackTrace() },
            endBlock = {
                isRefreshing = false
            }
        )
    }

    /**
     * Replaces one loaded post with the server's copy. Future posts that haven't been sent yet are
     * skipped with no request.
     */
    private suspend fun getPostByIdFromServerSuspend(postId: String, isAFuturePostNotSentYet: Boolean) {
        if (isAFuturePostNotSentYet) return

        // Only refresh posts that are already displayed
        if (dataContainer.postMobileModelList.none { it.id == postId }) return

        // copyWithNewPost removes the old copy and appends the new one; rows are re-sorted by
        // createdAt, so the post keeps its place on screen.
        when (val resource = getPostUsecase.invokeById(postId)) {
            is Resource.Failure -> {
                emitError(resource)
            }
            is Resource.Success -> {
                val newPostModel = resource.data
                val uiContentModel = dataContainer.copyWithNewPost(newPostModel)
                    .also { dataContainer = it }
                    .toUiContentModel()
                _uiContentLiveData.postValue(uiContentModel)
            }
        }
    }

    /**
     * Called by post rows as the user swipes media. The position is only stored, and it takes
     * effect the next time rows are built.
     */
    fun onNewMediaItemSelected(postId: String, i: Int) {
        mapPostIdMediaPosition.put(key = postId, value = i)
    }

    /**
     * Declared inner so that toUiContentModel can reach the ViewModel's click handlers,
     * stringManager and mapPostIdMediaPosition. Instances are never changed: each copy method
     * returns a new container, and callers assign it back to dataContainer.
     */
    inner class DataContainer(
        val currentUser: UserMobileModel,
        val currentFamily: FamilyMobileModel,
        val postMobileModelList: List<PostMobileModel>
    ) {

        /**
         * Keeps the loaded posts while swapping in a reloaded user and family; the member edit
         * path uses it.
         */
        fun copyWithNewUserAndNewFamily(
            newUser: UserMobileModel,
            newFamily: FamilyMobileModel
        ): DataContainer =
            DataContainer(
                currentUser = newUser,
                currentFamily = newFamily,
                postMobileModelList = postMobileModelList
            )

        /**
         * distinctBy keeps the first occurrence, so already loaded posts win over incoming posts
         * with the same id.
         */
        fun copyWithNewPosts(newPosts: List<PostMobileModel>): DataContainer {
            return DataContainer(
                currentUser = currentUser,
                currentFamily = currentFamily,
                postMobileModelList = (postMobileModelList + newPosts).distinctBy { it.id }
            )
        }

        /**
         * Removes any post with the same id and then appends the new one, so it either replaces or
         * inserts. For example, [A1, B] with A2 becomes [B, A2].
         */
        fun copyWithNewPost(post: PostMobileModel): DataContainer {
            return DataContainer(
                currentUser = currentUser,
                currentFamily = currentFamily,
                postMobileModelList = postMobileModelList
                    .deleteIfAndReturn { it.id == post.id }
                    .addAndReturn(listOf(post))
                    .distinctBy { it.id }
            )
        }

        /**
         * An id that isn't in the list gives a container with the same posts.
         */
        fun copyWithPostDeleted(postId: String): DataContainer {
            return DataContainer(
                currentUser,
                currentFamily,
                postMobileModelList.deleteIfAndReturn { it.id == postId }
            )
        }

        /**
         * Row order is: a members header when excludeUser leaves any members, otherwise an invite
         * card; then a create-first-post card only when there are no posts; then one row per post,
         * newest createdAt first. For example, no other members and two posts give [InviteToKin,
         * newer Post, older Post].
         */
        fun toUiContentModel(isScrollToTop: Boolean = false): UiContentModel {

            val userId = currentUser.userId
            val familyMembers = currentFamily.members.excludeUser(userId)
            val list: MutableList<GenericAdapterModel> = mutableListOf()

            if (familyMembers.isNotEmpty()) {
                val membersHeaderModels: List<GenericMembersHeaderViewHolder.UiModel> =
                    familyMembers
                        .map {
                            // Every member left after excludeUser needs a non-null memberId,
                            // because !! throws otherwise.
                            GenericMembersHeaderViewHolder.UiModel(
                                memberId = it.memberId!!,
                                profileImagePath = it.profileImage?.path
                            )
                        }
                list.add(GenericAdapterModel.MembersHeader(membersHeaderModels) { onMemberInHeaderClicked(it) })
            } else {
                // The invite text formats the current user's first name into the string resource.
                val model =
                    GenericAdapterModel.InviteToKin(
                        stringManager.format(R.string.kin_is_better_with_family_text, currentUser.firstName ?: ""),
                        { onInviteToKinClicked() }
                    )
                list.add(model)
            }
            if (postMobileModelList.isEmpty()) list.add(
                GenericAdapterModel.CreateFirstPost { onCreatePostClicked() }
            )
            // Sorting runs after mapping, on PostUiModel.createdAt, so the list order that the
            // copy methods produce never affects display.
            val postUiModelList: List<PostUiModel> = postMobileModelList
                .map { postMobileModel ->
                    postMobileModel.toPostUiModel(
                        currentUserId = currentUser.userId,
                        familyMembers = currentFamily.members,
                        selectedMediaPosition = mapPostIdMediaPosition.getOrDefault(
                            key = postMobileModel.id,
                            defaultValue = 0
                        ),
                        stringManager = stringManager
                    )
                }
                .sortedByDescending { it.createdAt }
            // Each row's callbacks route back to the handlers above by id. futurePostReadModel is
            // null for posts the user has already read, so only unread posts get the reveal
            // button.
            val postGenericAdapterModels: List<GenericAdapterModel.Post> = postUiModelList.map {
                GenericAdapterModel.Post(
                    postUiModel = it,
                    onPostClicked = { postId -> onPostClicked(postId) },
                    onTagClicked = { memberId -> onTagClicked(memberId) },
                    onCommentsClicked = { postId -> onCommentsClicked(postId) },
                    onEmojiButtonClicked = { postId, xyPair -> onEmojiButtonClicked(postId, xyPair) },
                    onNextEmojiButtonClicked = { postId -> onNextEmojiButtonClicked(postId) },
                    onMediaItemClicked = { postId, mediaId -> onMediaItemClicked(postId, mediaId) },
                    onOverflowButtonClicked = { postId -> onOverflowButtonClicked(postId) },
                    onNewMediaItemSelected = { postId, position -> onNewMediaItemSelected(postId, position) },
                    futurePostReadModel = if (it.isAlreadyReadByUser) null else
                        GenericAdapterModel.Post.FuturePostReadModel(
                            onRevealFPButtonClicked = { postId -> onRevealPostClicked(postId) }
                        )
                )
            }
            list.addAll(postGenericAdapterModels)
            return UiContentModel(list, isScrollToTop)
        }
    }

    /**
     * Rows plus a flag that tells the screen to scroll to the top; among the shown callers only
     * getMostRecentPosts sets it to true.
     */
    class UiContentModel(val list: List<GenericAdapterModel>, val isScrollToTop: Boolean)


    /**
     * Only a finished media upload triggers a refetch. isFuture is forwarded so that future posts
     * are skipped, and getPostByIdFromServerSuspend ignores posts that aren't in the list.
     */
    override fun onSyncManagerEmission(response: SyncManager.ItemProcessingResponse) {
        if (response is SyncManager.ItemProcessingResponse.SuccessAllMediaUploaded) {
            getPostById(postId = response.postId, response.isFuture)
        }
    }

    /**
     * Replay events change the container directly with no server call. CreateOrEdit also inserts
     * posts that are not yet in the list, unlike getPostByIdFromServerSuspend. Events that arrive
     * before dataContainer is set are skipped.
     */
    override fun postChangeReplayOnPostEvent(response: PostChangeReplay.Response) {
        if (!::dataContainer.isInitialized) return
        when (response) {
            is PostChangeReplay.Response.CreateOrEdit -> {
                val model = response.postMobileModel
                dataContainer = dataContainer.copyWithNewPost(model)
                _uiContentLiveData.postValue(dataContainer.toUiContentModel())
            }
            is PostChangeReplay.Response.Delete -> {
                val postId = response.postId
                dataContainer = dataContainer.copyWithPostDeleted(postId)
                _uiContentLiveData.postValue(dataContainer.toUiContentModel())
            }
        }
    }

    /**
     * Undoes the three registrations made in init, so this cleared ViewModel is no longer
     * registered with sync or either replay.
     */
    override fun onCleared() {
        super.onCleared()
        syncManager.removeListener(this)
        postChangeReplay.removeListener(this)
        memberChangeReplay.removeListener(this)
    }

    /**
     * The edit's content is not read; the user and family are reloaded instead.
     */
    override fun memberChangeReplayOnMemberEditEvent(response: MemberChangeReplay.Response.Edit) {
        onMemberEditedFromReplay()
    }


    /**
     * Rebuilds the rows with the same posts but a freshly read user and family, so the header and
     * post rows use the edited member data. If either read yields nothing, the container stays as
     * it was.
     */
    private fun onMemberEditedFromReplay() {
        invokeHandlingError(
            dispatcher = dispatchersProvider.io,
            mainBlock = {
                val currentUser = getCurrentUserUsecase.invokeFromDb().getOrNull()?.data ?: return@invokeHandlingError
                val currentFamily = familyUsecase.getCurrentFamily().getOrNull()?.data ?: return@invokeHandlingError
                dataContainer = dataContainer.copyWithNewUserAndNewFamily(
                    newUser = currentUser,
                    newFamily = currentFamily
                )
                val contentModel = dataContainer.toUiContentModel(isScrollToTop = false)
                _uiContentLiveData.postValue(contentModel)
            },
            onErrorBlock = onErrorBlock
        )

    }

}
