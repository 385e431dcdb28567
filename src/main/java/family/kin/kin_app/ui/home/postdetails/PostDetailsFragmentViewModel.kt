/*
 * Backs the post details screen, which shows one post followed by its comments, and keeps the data
 * for that screen in an immutable DataContainer. The first read of uiContentLiveData starts a
 * load. The load first shows the post cached in the database, then fetches the user, the post and
 * the comments in parallel, and replaces the container. Each user action runs on the io dispatcher
 * through invokeHandlingError, calls a use case and swaps in a new container. It then renders that
 * container through toUiContentModel into a UiContentModel posted to the LiveData. Loads are kept
 * from overlapping by the paginationHelper.pulling flag. Sync and replay events arrive through the
 * listeners registered in init, which are removed again in onCleared.
 */
package family.kin.kin_app.ui.home.postdetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import family.kin.kin_app.R
import family.kin.kin_app.domain.CommentUiModel
import family.kin.kin_app.error.ErrorMapper
import family.kin.kin_app.extensions.invokeHandlingError
import family.kin.kin_app.kindomain.model.KinEmojiType
import family.kin.kin_app.responses.CommentMobileModel
import family.kin.kin_app.responses.FamilyMobileModel
import family.kin.kin_app.responses.MemberMobileModel
import family.kin.kin_app.responses.PostMobileModel
import family.kin.kin_app.responses.UserMobileModel
import family.kin.kin_app.states.Resource
import family.kin.kin_app.sync.PostChangeReplay
import family.kin.kin_app.sync.SyncManager
import family.kin.kin_app.ui.common.generic.ErrorEventModel
import family.kin.kin_app.ui.common.generic.PostEventModel
import family.kin.kin_app.ui.common.generic.model.GenericAdapterModel
import family.kin.kin_app.ui.home.PostDetailsFragment
import family.kin.kin_app.ui.post.model.toPostUiModel
import family.kin.kin_app.usecase.comment.CommentUsecase
import family.kin.kin_app.usecase.family.FamilyUsecase
import family.kin.kin_app.usecase.post.AddReactionToPostUsecase
import family.kin.kin_app.usecase.post.DeletePostUsecase
import family.kin.kin_app.usecase.post.GetFirstPostByIdUsecase
import family.kin.kin_app.usecase.post.GetPostUsecase
import family.kin.kin_app.usecase.post.RemoveReactionFromPostUsecase
import family.kin.kin_app.usecase.post.ReportPostUsecase
import family.kin.kin_app.usecase.post.SetPostAsReadUsecase
import family.kin.kin_app.usecase.user.GetCurrentUserUsecase
import family.kin.kin_app.util.DispatchersProvider
import family.kin.kin_app.util.Event
import family.kin.kin_app.util.StringManager
import family.kin.kin_app.util.nonfatallogger.NonFatalLogger
import family.kin.kinutils.domainutils.pagination.PageIndexPaginationHelper
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * initDTO supplies the post whose id is used for the life of the ViewModel, and the extra that
 * picks the first scroll behaviour. paginationHelper defaults to a fresh comments helper and can
 * be injected instead.
 */
class PostDetailsFragmentViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val dispatchersProvider: DispatchersProvider,
    internal val getCurrentUserUsecase: GetCurrentUserUsecase,
    internal val familyUsecase: FamilyUsecase,
    private val getFirstPostByIdUsecase: GetFirstPostByIdUsecase,
    internal val getPostUseCase: GetPostUsecase,
    internal val setPostAsReadUsecase: SetPostAsReadUsecase,
    internal val commentUsecase: CommentUsecase,
    internal val reportPostUsecase: ReportPostUsecase,
    internal val deletePostUsecase: DeletePostUsecase,
    internal val addReactionToPostUsecase: AddReactionToPostUsecase,
    internal val removeReactionFromPostUsecase: RemoveReactionFromPostUsecase,
    private val syncManager: SyncManager,
    private val postChangeReplay: PostChangeReplay,
    internal val errorMapper: ErrorMapper,
    internal val nonFatalLogger: NonFatalLogger,
    private val stringManager: StringManager,
    private val initDTO: PostDetailsFragment.InitDTO,
    internal val paginationHelper: PageIndexPaginationHelper = PageIndexPaginationHelper.Comments.create()
) : ViewModel(), SyncManager.Listener, PostChangeReplay.OnPostEventListener {

    /**
     * Id of the comment that editComment sends its input for. While it is null, editComment does
     * nothing. It is cleared after a successful edit and when the input field is hidden, and its
     * current value goes into every CommentUiModel built by toCommentUiModel.
     */
    internal var beingEditedCommentId: String? = null

    /**
     * Assigned only once a load has built a container. Reading it earlier throws
     * UninitializedPropertyAccessException, which is why postChangeReplayOnPostEvent checks
     * isInitialized first.
     */
    internal lateinit var dataContainer: DataContainer

    // Last index of the adapter list that was last posted to the UI
    var lastAdapterPosition = 0
        /**
         * Updated only by the two stages of getInitialDataAndPopulate and by
         * onCommentsIconClicked. Comment creation, edits and deletions leave it as it was. A list
         * holding only the post gives 0.
         */
        internal set

    /**
     * Overwritten by each successful deleteComment, so only the most recent deletion is kept.
     */
    internal var lastDeletedComment: CommentMobileModel? = null

    /**
     * Stored by onNewMediaItemSelected and passed to toPostUiModel on every render, so a re-render
     * keeps the media page the user last swiped to.
     */
    private var lastMediaPosition = 0

    /**
     * Read by getScrollBehaviour so that only the first completed network load can choose End. It
     * is flipped to false after that load posts its content.
     */
    private var isFirstPull = true

    /**
     * The mutable holder is internal so that code in the same module can post to it, while
     * observers only get the read-only view below.
     */
    internal val _postEventModelLiveData = MutableLiveData<Event<PostEventModel>>()
    val postEventModelLiveData: LiveData<Event<PostEventModel>> = _postEventModelLiveData

    internal val _uiContentLiveData = MutableLiveData<UiContentModel>()
    val uiContentLiveData: LiveData<UiContentModel>
        get() {
            if (_uiContentLiveData.value == null)
                getInitialData()

            return _uiContentLiveData
        }

    internal val _isProgressDisplayedLiveData = MutableLiveData<Boolean>()
    val isProgressDisplayedLiveData: LiveData<Boolean> = _isProgressDisplayedLiveData

    internal val _errorEventModelLiveData = MutableLiveData<Event<ErrorEventModel>>()
    val errorEventModelLiveData: LiveData<Event<ErrorEventModel>>
        get() = _errorEventModelLiveData

    internal val _eventModelLiveData = MutableLiveData<Event<EventModel>>()
    val eventModelLiveData: LiveData<Event<EventModel>>
        get() = _eventModelLiveData

    /**
     * Fallback for exceptions thrown inside invokeHandlingError blocks. The message comes from
     * mapWithDefaultError, not from the thrown value, and it is posted as a one-shot Event.
     */
    private val onErrorBlock: (Throwable) -> Unit = {
        errorMapper.mapWithDefaultError { message ->
            _errorEventModelLiveData.postValue(
                Event(ErrorEventModel.ErrorEvent(message))
            )
        }
    }

    /**
     * Fixed by initDTO. Methods below that take their own postId parameter shadow this property
     * inside their bodies.
     */
    internal val postId get() = initDTO.post.id

    /**
     * The ViewModel registers itself with both managers here, and onCleared unregisters it so they
     * stop calling into a cleared ViewModel.
     */
    init {
        syncManager.putListener(this)
        postChangeReplay.putListener(this)
    }

    //region Get data
    internal suspend fun emitError(failure: Resource.Failure) {
        // Uses postValue so it can be called from io coroutines. Each message is wrapped in an
        // Event so it is handled once.
        errorMapper.map(failure) { message ->
            _errorEventModelLiveData.postValue(
                Event(ErrorEventModel.ErrorEvent(message))
            )
        }
    }

    @Synchronized
    private fun getInitialData() {
        if (paginationHelper.pulling) {
            return
        }

        // Set before launching and cleared in the trailing block passed to invokeHandlingError.
        // Until then, getSubsequentCommentsPage and reset return early.
        paginationHelper.pulling = true

        invokeHandlingError(
            dispatchersProvider.io,
            {
                getInitialDataAndPopulate()
            },
            onErrorBlock
        ) {
            paginationHelper.pulling = false
            _isProgressDisplayedLiveData.postValue(false)
        }
    }

    @Synchronized
    fun getSubsequentCommentsPage() {
        // A lastPagePulled of 0 is read here the same way toUiContentModel reads pageLimitReached,
        // so no further page is requested.
        if (paginationHelper.lastPagePulled == 0)
            return

        if (paginationHelper.pulling)
            return

        paginationHelper.pulling = true

        invokeHandlingError(
            dispatchersProvider.io,
            {
                // Unlike getInitialData and reset, this path never hides the progress indicator.
                loadSubsequentCommentsPage()
            },
            onErrorBlock
        ) {
            paginationHelper.pulling = false
        }
    }

    /**
     * Shares the pulling guard with the other loads, so a reset requested during a load is dropped
     * rather than queued.
     */
    @Synchronized
    fun reset() {

        if (paginationHelper.pulling)
            return

        paginationHelper.pulling = true

        invokeHandlingError(
            dispatchersProvider.io,
            {
                resetPagination()
            },
            onErrorBlock
        ) {
            paginationHelper.pulling = false
            _isProgressDisplayedLiveData.postValue(false)
        }
    }


    /**
     * Runs in two stages. The cached post is posted first so the screen is not empty, then the
     * network results replace it. Any exception from the async loads reaches the caller through
     * awaitAll.
     */
    internal suspend fun getInitialDataAndPopulate() {
        // On the first pull, opening the post through its comments scrolls to the end
        fun getScrollBehaviour(): PostDetailsUiScrollBehaviour =
            if (!isFirstPull)
                PostDetailsUiScrollBehaviour.None(showInputContainer = false)
            else if (initDTO.extra == PostDetailsFragment.InitDTO.ON_GO_TO_COMMENTS_CLICKED)
                PostDetailsUiScrollBehaviour.End(showInputContainer = true)
            else
                PostDetailsUiScrollBehaviour.None(showInputContainer = false)

        // populate from what we have on DB
        val post = getPostUseCase.invokeByIdFromDb(postId).getOrNull()?.data

        // With a cached post, the screen shows it right away with an empty comment list. When
        // nothing is cached, this stage is skipped and the screen waits for the network stage.
        if (post != null) {

            val currentUser = getCurrentUserUsecase.invokeFromDb().getOrNull()?.data
            val currentFamily = familyUsecase.getCurrentFamily().getOrNull()?.data

            // A missing cached user or family posts the default error and returns from the whole
            // function, so the network stage is not reached either.
            if (currentUser == null || currentFamily == null || post == null) {
                errorMapper.mapWithDefaultError { message ->
                    _errorEventModelLiveData.postValue(
                        Event(
                            ErrorEventModel.ErrorEvent(message)
                        )
                    )
                }
                return
            }

            dataContainer = DataContainer(
                currentUser,
                currentFamily,
                post,
                listOf()
            )

            // The comments are empty here, so the pageLimitReached value has no effect yet. Both
            // the load-more item and the trailing empty space need at least one comment.
            dataContainer.toUiContentModel(
                paginationHelper.lastPagePulled == 0,
                PostDetailsUiScrollBehaviour.None(showInputContainer = false)
            )
            .also {
                lastAdapterPosition = it.list.lastIndex
            }
            .let { postDetailsUiContentModel ->
                _uiContentLiveData.postValue(postDetailsUiContentModel)
            }
        }

        // The three loads start at once on viewModelScope with the io dispatcher. Each loader
        // receives the async block's own CoroutineScope as this.
        val userResourceDeferred = viewModelScope.async(dispatchersProvider.io) {
            UserResourceLoader(this@PostDetailsFragmentViewModel)(this)
        }

        val postResourceDeferred = viewModelScope.async(dispatchersProvider.io) {
            getPostUseCase.invokeById(postId)
        }

        val commentsResourceDef = viewModelScope.async(dispatchersProvider.io) {
            CommentsResourceLoader(this@PostDetailsFragmentViewModel)(this)
        }

        // Waits for every deferred value. If any of them throws, awaitAll rethrows and none of the
        // checks below run.
        awaitAll(
            userResourceDeferred,
            postResourceDeferred,
            commentsResourceDef,
            commentsResourceDef
        )

        val currentUser = userResourceDeferred.await().getOrNull()?.data
        // The family is read again from familyUsecase rather than taken from the user load.
        val currentFamily = familyUsecase.getCurrentFamily().getOrNull()?.data
        val currentPost = postResourceDeferred.await()
        val comments = commentsResourceDef.await()

        // Checks run in a fixed order: user and family first, then the post, then the comments.
        // For example, if both the post and the comments fail, only the post's error is shown. A
        // post or comments resource that is neither Failure nor Success ends the load silently.
        if (currentUser == null || currentFamily == null) {
            errorMapper.mapWithDefaultError { message ->
                _errorEventModelLiveData.postValue(
                    Event(
                        ErrorEventModel.ErrorEvent(message)
                    )
                )
            }

            return
        }

        if (currentPost is Resource.Failure) {
            emitError(currentPost)
            return
        }

        if (currentPost !is Resource.Success)
            return

        if (comments is Resource.Failure) {
            emitError(comments)
            return
        }

        if (comments !is Resource.Success)
            return

        // Replaces the container built from the cache, so the network post and its comments win.
        dataContainer = DataContainer(
            currentUser,
            currentFamily,
            currentPost.data,
            comments.data
        )

        // Evaluated before isFirstPull is cleared below. Opening through the comments button
        // therefore scrolls to the end and shows the input only on this first completed load.
        val scrollBehaviour = getScrollBehaviour()

        dataContainer.toUiContentModel(
            paginationHelper.lastPagePulled == 0,
            scrollBehaviour
        ).also {
            // For example, the post, a load-more item, three comments and the empty space make six
            // items, so lastAdapterPosition becomes 5.
            lastAdapterPosition = it.list.lastIndex
            isFirstPull = false
        }.let { postDetailsUiContentModel ->
            _uiContentLiveData.postValue(postDetailsUiContentModel)
        }

    }

    /**
     * The helper is reset before the reload, so the pageLimitReached flag computed during the
     * reload reads the reset value.
     */
    internal suspend fun resetPagination() {
        paginationHelper.resetLastPagePulled()
        getInitialDataAndPopulate()
    }

    //endregion Get data


    //region Interact with posts
    @Deprecated("Do not use. Requires refactor")
    fun getPostOrNullBlocking(): PostMobileModel? = getFirstPostByIdUsecase(postId)

    // TODO: May not need to pass post id here since it's for the same post always
    fun onEmojiEmission(postId: String, kinType: KinEmojiType, isSelectedAfterClick: Boolean) {
        // Selecting an emoji adds a reaction under kinType.hiphenisedName. Deselecting calls the
        // remove use case with only the post id, so no emoji type is sent.
        invokeHandlingError(dispatchersProvider.io, {
            if (isSelectedAfterClick)
                addReactionToPostUsecase(postId, kinType.hiphenisedName)
            else
                removeReactionFromPostUsecase(postId)
        }, onErrorBlock)
    }

    // TODO: May not need to pass post id here since it's for the same post always
    fun onEmojiButtonClicked(
        postId: String,
        xyPair: Pair<Int, Int>
    ) {
        // Only the screen coordinates reach emojiButtonClicked; the postId argument is not passed
        // on.
        invokeHandlingError(dispatchersProvider.io, {
            emojiButtonClicked(xyPair)
        }, onErrorBlock)
    }

    fun getPostById(
        postId: String,
        isAFuturePostNotSentYet: Boolean
    ) {
        // Fire-and-forget refresh, also triggered by sync emissions. The filtering by future flag
        // and post id happens in getPostByIdFromServerSuspend.
        invokeHandlingError(dispatchersProvider.io, {
            getPostByIdFromServerSuspend(postId, isAFuturePostNotSentYet)
        }, onErrorBlock)
    }

    fun onPostClicked(postId: String) {
        invokeHandlingError(dispatchersProvider.io, {
            OnPostClickedCoroutine(this)()
        }, onErrorBlock)
    }

    fun onPostOverflowButtonClicked(postId: String) {
        invokeHandlingError(dispatchersProvider.io, {
            OnPostOverflowButtonClickedCoroutine(this)()
        }, onErrorBlock)
    }

    /**
     * Renders the current container again without a network call. It scrolls to the end, shows the
     * input container and records the new last index.
     */
    fun onCommentsIconClicked(postId: String) {
        invokeHandlingError(dispatchersProvider.io, {
            val uiContentModel = dataContainer.toUiContentModel(
                paginationHelper.lastPagePulled == 0,
                PostDetailsUiScrollBehaviour.End(showInputContainer = true)
            )

            lastAdapterPosition = uiContentModel.list.lastIndex

            _uiContentLiveData.postValue(uiContentModel)
        }, onErrorBlock)
    }

    fun onNextEmojiButtonClicked(postId: String) {
        invokeHandlingError(dispatchersProvider.io, {
            OnNextEmojiButtonClickedCoroutine(this, postId)()
        }, onErrorBlock)
    }


    fun onMediaItemClicked(postId: String, selectedMediaId: String) {
        invokeHandlingError(dispatchersProvider.io, {
            OnMediaItemClickedCoroutine(this, selectedMediaId)()
        }, onErrorBlock)
    }

    /**
     * Only stores the position, with no re-render. The value takes effect the next time
     * toUiContentModel runs.
     */
    fun onNewMediaItemSelected(postId: String, position: Int) {
        lastMediaPosition = position
    }

    fun onTagClicked(memberId: String) {
        invokeHandlingError(dispatchersProvider.io, {
            OnTagClickedCoroutine(this, memberId)()
        }, onErrorBlock)
    }

    /**
     * Calls only the use case and does not rebuild the UI content.
     */
    fun onRevealPostClicked(postId: String) {
        invokeHandlingError(dispatchersProvider.io, {
            setPostAsReadUsecase(postId)
        }, onErrorBlock)
    }

    fun deletePostById(postId: String) {
        invokeHandlingError(
            dispatchersProvider.io,
            {
                // A Failure posts an error message and a Success posts OnPostDeleted. Any other
                // resource type posts neither, and the progress indicator is hidden in the
                // trailing block.
                val resource = deletePostUsecase.invokeStandardServer(postId)

                if (resource is Resource.Failure) {
                    emitError(resource)
                    return@invokeHandlingError
                }

                if (resource is Resource.Success)
                    _eventModelLiveData.postValue(Event(EventModel.OnPostDeleted(postId)))
            },
            onErrorBlock
        ) {
            _isProgressDisplayedLiveData.postValue(false)
        }
    }

    fun reportPost(postId: String, input: String) {
        invokeHandlingError(
            dispatchersProvider.io,
            {
                // Sends the user's report text with the post id, then follows the same Failure and
                // Success handling as deletePostById.
                val resource = reportPostUsecase(postId, input)

                if (resource is Resource.Failure) {
                    emitError(resource)
                    return@invokeHandlingError
                }

                if (resource is Resource.Success)
                    _eventModelLiveData.postValue(Event(EventModel.OnPostReported(postId)))
            },
            onErrorBlock
        ) {
            _isProgressDisplayedLiveData.postValue(false)
        }
    }

    /**
     * Refreshes the shown post from the server while keeping the loaded comments. It needs
     * dataContainer to be initialised.
     */
    internal suspend fun getPostByIdFromServerSuspend(
        postId: String,
        isAFuturePostNotSentYet: Boolean
    ) {
        // This may have to be delegated to syncManager
        if (isAFuturePostNotSentYet)
            return

        // Calls for any post other than the one on screen are ignored.
        if (dataContainer.currentPost.id != postId)
            return

        val resource = getPostUseCase.invokeById(postId)

        if (resource is Resource.Failure) {
            emitError(resource)
            return
        }

        if (resource is Resource.Success) {
            // copyWithNewPost keeps the comment list and replaces only the post. The recycler is
            // not scrolled.
            dataContainer = dataContainer
                .copyWithNewPost(resource.data)

            dataContainer.toUiContentModel(
                paginationHelper.lastPagePulled == 0,
                // We don't change position of recycler
                PostDetailsUiScrollBehaviour.None(showInputContainer = false)
            ).let { postDetailsUiContentModel ->
                _uiContentLiveData.postValue(postDetailsUiContentModel)
            }
        }
    }
    //endregion Interact with posts


    //region Interact with comments
    fun onCommentOverflowButtonClicked(commentId: String) {
        invokeHandlingError(dispatchersProvider.io, {
            commentOverflowButtonClicked(commentId)
        }, onErrorBlock)
    }

    fun createComment(input: String) {
        invokeHandlingError(
            dispatchersProvider.io,
            {
                // Creates the comment on the screen's own post, using the postId property rather
                // than a parameter.
                val resource = commentUsecase.invokeCreate(postId, input)

                if (resource is Resource.Failure) {
                    emitError(resource)
                    return@invokeHandlingError
                }

                // A non-Failure resource without data ends the action with no event and no
                // re-render.
                val comment = resource.getOrNull()?.data ?: return@invokeHandlingError

                // appendComment adds the comment at the end without sorting and raises
                // commentCount by one, for example from 4 to 5.
                val newDataContainer = dataContainer.appendComment(comment)
                    .also { dataContainer = it }

                _eventModelLiveData.postValue(Event(EventModel.OnCommentCreated(postId)))

                // Scrolls to the end so the new comment is visible, and hides the input container.
                newDataContainer.toUiContentModel(
                    paginationHelper.lastPagePulled == 0,
                    PostDetailsUiScrollBehaviour.End(showInputContainer = false)
                ).let { postDetailsUiContentModel ->
                    _uiContentLiveData.postValue(postDetailsUiContentModel)
                }
            },
            onErrorBlock
        ) {
            _isProgressDisplayedLiveData.postValue(false)
        }
    }

    fun editComment(input: String) {
        invokeHandlingError(
            dispatchersProvider.io,
            {
                // Without a comment selected for editing, the input is discarded.
                val commentId = beingEditedCommentId ?: return@invokeHandlingError

                val resource = commentUsecase.invokeEdit(commentId, input)

                if (resource is Resource.Failure) {
                    emitError(resource)
                    return@invokeHandlingError
                }

                val comment = resource.getOrNull()?.data ?: return@invokeHandlingError

                // Cleared only after a successful edit, so after a failure the same comment is
                // still selected and the edit can be retried.
                beingEditedCommentId = null

                // position is the comment's index in comments. It does not count the post or
                // load-more items that come before comments in the adapter list.
                val (newDataContainer, position) = dataContainer.replaceComment(comment)
                dataContainer = newDataContainer

                _eventModelLiveData.postValue(Event(EventModel.OnCommentEdited(postId)))

                newDataContainer
                    .toUiContentModel(
                        paginationHelper.lastPagePulled == 0,
                        PostDetailsUiScrollBehaviour.Index(position)
                    ).let { postDetailsUiContentModel ->
                        _uiContentLiveData.postValue(postDetailsUiContentModel)
                    }
            },
            onErrorBlock
        ) {
            _isProgressDisplayedLiveData.postValue(false)
        }
    }

    fun deleteComment(commentId: String) {
        invokeHandlingError(
            dispatchersProvider.io,
            {
                // The comment is captured before the server call so it can still be stored in
                // lastDeletedComment once the server has deleted it.
                val commentToDelete = dataContainer.comments.firstOrNull { it.id == commentId }

                val resource = commentUsecase.invokeDelete(commentId)

                if (resource is Resource.Failure) {
                    emitError(resource)
                    return@invokeHandlingError
                }

                // If the comment is not in the local list, the server delete still happened but
                // local state and the UI are left unchanged.
                if (commentToDelete == null)
                    return@invokeHandlingError

                lastDeletedComment = commentToDelete

                // removeComment drops the comment and lowers the post's commentCount by one. The
                // returned index goes to Index scrolling.
                val (newDataContainer, position) = dataContainer.removeComment(commentId)
                dataContainer = newDataContainer

                _eventModelLiveData.postValue(Event(EventModel.OnCommentDeleted(postId)))

                newDataContainer
                    .toUiContentModel(
                        paginationHelper.lastPagePulled == 0,
                        PostDetailsUiScrollBehaviour.Index(position)
                    )
                    .let { postDetailsUiContentModel ->
                        _uiContentLiveData.postValue(postDetailsUiContentModel)
                    }
            },
            onErrorBlock
        ) {
            _isProgressDisplayedLiveData.postValue(false)
        }
    }

    fun undoCommentDeletion() {
        invokeHandlingError(dispatchersProvider.io, {
            // Takes no argument; the only deleted comment kept locally is lastDeletedComment.
            undoCommentDeletionAction()
        }, onErrorBlock)
    }

    fun reportComment(commentId: String, input: String) {
        invokeHandlingError(dispatchersProvider.io, {
            // Sends the report text for the comment. Success posts OnCommentReported tagged with
            // the screen's post id.
            val resource = commentUsecase.invokeReportComment(commentId, input)

            if (resource is Resource.Failure) {
                emitError(resource)
                return@invokeHandlingError
            }

            if (resource is Resource.Success)
                _eventModelLiveData.postValue(Event(EventModel.OnCommentReported(postId)))
        }, onErrorBlock)
    }

    fun onTextInputFieldHidden() {
        // Clears the edit selection without re-rendering, and passes no onErrorBlock.
        invokeHandlingError(dispatchersProvider.io, {
            beingEditedCommentId = null
        })
    }

    fun startCommentEditionProcess(commentId: String) {
        invokeHandlingError(dispatchersProvider.io, {
            startCommentEditionAction(commentId)
        }, onErrorBlock)
    }
    //endregion Interact with comments


    //region Async events
    override fun onSyncManagerEmission(response: SyncManager.ItemProcessingResponse) {
        // Only the event for all media uploaded triggers a refresh. isFuture is passed as
        // isAFuturePostNotSentYet, so posts scheduled for the future are not fetched.
        if (response is SyncManager.ItemProcessingResponse.SuccessAllMediaUploaded)
            getPostById(response.postId, response.isFuture)
    }

    override fun postChangeReplayOnPostEvent(response: PostChangeReplay.Response) {
        if (response is PostChangeReplay.Response.CreateOrEdit) {

            // Replays for other posts are ignored, as are replays before the first load.
            if (!::dataContainer.isInitialized)
                return

            if (dataContainer.currentPost.id != response.postMobileModel.id)
                return

            // The edited post replaces the current one, comments are kept
            dataContainer
                .copyWithNewPost(response.postMobileModel)
                .also { dataContainer = it }

            // Renders the replayed post without moving the recycler.
            dataContainer.toUiContentModel(
                paginationHelper.lastPagePulled == 0,
                PostDetailsUiScrollBehaviour.None(showInputContainer = false)
            ).let { postDetailsUiContentModel ->
                _uiContentLiveData.postValue(postDetailsUiContentModel)
            }

            return
        }

        if (response is PostChangeReplay.Response.Delete) {
        }
    }
    //endregion Async events

    override fun onCleared() {
        // Unregisters from both managers so they no longer call into this cleared ViewModel.
        super.onCleared()
        syncManager.removeListener(this)
        postChangeReplay.removeListener(this)
    }

    /**
     * One-shot UI events, posted wrapped in Event through eventModelLiveData.
     */
    sealed class EventModel {
        class OnOverflowButtonClicked(
            val postId: String,
            val isOwnerOfPost: Boolean,
            val isAdminOfFamily: Boolean,
            val fragmentTag: String
        ) : EventModel()

        class OnPostDeleted(val postId: String) : EventModel()
        class OnPostReported(val postId: String) : EventModel()
        class OnCommentCreated(val postId: String) : EventModel()
        class OnCommentEdited(val postId: String) : EventModel()
        class OnCommentDeleted(val postId: String) : EventModel()
        class OnCommentReported(val postId: String) : EventModel()
        class OnCommentEditionStarted(val currentCommentContent: String) : EventModel()

        class OnCommentOverflowButtonDataReady(
            val commentId: String,
            val isUserAdmin: Boolean,
            val isOwnUsersComment: Boolean
        ) : EventModel()
    }

    /**
     * The full adapter list, in display order, together with how the recycler should scroll after
     * submitting it.
     */
    class UiContentModel(
        val list: List<GenericAdapterModel>,
        val uiScrollBehaviour: PostDetailsUiScrollBehaviour
    )

    /**
     * An inner class, so every render reads the outer ViewModel's current lastMediaPosition,
     * beingEditedCommentId and stringManager. Changes never modify an instance; they build a new
     * container that callers assign back to dataContainer.
     */
    inner class DataContainer(
        val currentUser: UserMobileModel,
        val currentFamily: FamilyMobileModel,
        val currentPost: PostMobileModel,
        val comments: List<CommentMobileModel>
    ) {


        /**
         * Builds the list in this order: the post, an optional load-more item, one item per
         * comment, then an optional trailing empty space. For example, two comments with
         * pageLimitReached false give Post, LoadMore, C1, C2, EmptySpace, while no comments give
         * only Post. The click lambdas route back into this ViewModel.
         */
        fun toUiContentModel(
            pageLimitReached: Boolean,
            scrollBehaviour: PostDetailsUiScrollBehaviour
        ): UiContentModel {
            val list = mutableListOf<GenericAdapterModel>()

            val postUiModel = currentPost.toPostUiModel(
                currentUser.userId,
                currentFamily.members,
                lastMediaPosition,
                stringManager
            )

            // The reveal control exists only while the post is unread, and its click marks the
            // post as read through onRevealPostClicked.
            val futureReadModel: GenericAdapterModel.Post.FuturePostReadModel? =
                if (postUiModel.isAlreadyReadByUser)
                    null
                else
                    GenericAdapterModel.Post.FuturePostReadModel { postId ->
                        onRevealPostClicked(postId)
                    }

            // Add current post to the list
            GenericAdapterModel.Post(
                postUiModel,
                { postId -> onPostClicked(postId) },
                { postId -> onPostOverflowButtonClicked(postId) },
                { postId -> onCommentsIconClicked(postId) },
                { postId, xyPair -> onEmojiButtonClicked(postId, xyPair) },
                { postId -> onNextEmojiButtonClicked(postId) },
                { postId, selectedMediaId -> onMediaItemClicked(postId, selectedMediaId) },
                { memberId -> onTagClicked(memberId) },
                { postId, position -> onNewMediaItemSelected(postId, position) },
                futureReadModel
            ).let { postView -> list.add(postView) }


            // "Load more comments" procedure
            if (comments.isNotEmpty() && !pageLimitReached)
                // Shown only when comments exist and the page limit is not reached. Its click
                // loads the next page through the pulling guard.
                list.add(
                    GenericAdapterModel.LoadMoreComments {
                        getSubsequentCommentsPage()
                    }
                )

            // Add each comment to list
            val commentsList = comments
                .map { comment ->
                    GenericAdapterModel.Comment(
                        toCommentUiModel(comment)
                    ) { commentId -> onCommentOverflowButtonClicked(commentId) }
                }
            list.addAll(commentsList)

            // Trailing empty space item after the comments
            if (comments.isNotEmpty())
                list.add(GenericAdapterModel.EmptySpace)

            return UiContentModel(list, scrollBehaviour)

        }

        /**
         * The current beingEditedCommentId is passed on, so the comment being edited is known to
         * its UI model at render time.
         */
        private fun toCommentUiModel(comment: CommentMobileModel) = CommentUiModel.create(
            comment,
            currentPost,
            currentUser,
            currentFamily,
            stringManager,
            { commentId -> onCommentOverflowButtonClicked(commentId) },
            beingEditedCommentId
        )


        /**
         * Keeps the user, family and comments, and swaps only the post.
         */
        fun copyWithNewPost(newPost: PostMobileModel) =
            DataContainer(currentUser, currentFamily, newPost, comments)

        /**
         * Merges a page of comments into the list. distinctBy keeps the first occurrence, so a
         * comment already present wins over an incoming copy with the same id. The result is
         * sorted by createdAt, oldest first, and commentCount is not changed.
         */
        fun appendComments(newComments: List<CommentMobileModel>) = DataContainer(
            currentUser,
            currentFamily,
            currentPost,
            (comments + newComments)
                .distinctBy { it.id }
                .sortedBy { comment -> comment.createdAt }
        )

        /**
         * Appends without removing duplicates or sorting, and raises commentCount by one.
         */
        fun appendComment(comment: CommentMobileModel) = DataContainer(
            currentUser,
            currentFamily,
            currentPost.copy(commentCount = currentPost.commentCount + 1),
            comments + comment
        )

        /**
         * Precondition: a comment with the same id is already in the list. Otherwise indexOfFirst
         * returns -1 and set throws. The count is unchanged, and the returned index is the
         * replaced comment's position in comments.
         */
        fun replaceComment(comment: CommentMobileModel): Pair<DataContainer, Int> {

            val index = comments.indexOfFirst { comment.id == it.id }

            return comments
                .toMutableList()
                .apply {
                    set(index, comment)
                }.let { commentsList ->
                    DataContainer(
                        currentUser,
                        currentFamily,
                        currentPost,
                        comments = commentsList
                    ) to index
                }
        }

        /**
         * Same precondition as replaceComment: with no matching id, removeAt(-1) throws. The index
         * returned is where the comment stood before removal.
         */
        fun removeComment(commentId: String): Pair<DataContainer, Int> {
            val index = comments.indexOfFirst { comment ->
                comment.id == commentId
            }

            val newComments = this.comments.toMutableList().apply {
                removeAt(index)
            }

            return DataContainer(
                currentUser,
                currentFamily,
                currentPost.copy(
                    commentCount = currentPost.commentCount - 1
                ),
                newComments
            ) to index
        }

        /**
         * The restored comment is added, duplicates by id are dropped keeping the earlier entry,
         * and the list is re-sorted by createdAt. This puts the comment back in its chronological
         * place rather than at the end.
         */
        fun appendFromUndo(comment: CommentMobileModel): DataContainer {
            return DataContainer(
                currentUser,
                currentFamily,
                currentPost.copy(
                    commentCount = currentPost.commentCount + 1
                ),
                comments
                    .toMutableList()
                    .apply {
                        add(comment)
                    }
                    .distinctBy { it.id }
                    .sortedBy { comment -> comment.createdAt }
            )
        }
    }

    /**
     * Tells the screen how to move the recycler after a new list: None leaves it in place, Index
     * targets a position, and End goes to the last item. showInputContainer says whether the text
     * input is shown; it defaults to false.
     */
    sealed class PostDetailsUiScrollBehaviour(
        val showInputContainer: Boolean
    ) {
        class None(showInputContainer: Boolean = false) :
            PostDetailsUiScrollBehaviour(showInputContainer)

        class Index(val index: Int, showInputContainer: Boolean = false) :
            PostDetailsUiScrollBehaviour(showInputContainer)

        class End(showInputContainer: Boolean = false) :
            PostDetailsUiScrollBehaviour(showInputContainer)
    }
}
