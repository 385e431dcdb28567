/*
 * Backs a search result screen that shows a paged list of family posts and turns taps on those
 * posts into one-shot events for the view. State lives in one immutable DataContainer holding the
 * current user, family and loaded posts; each change builds a new container and posts its rendered
 * UiContentModel to uiContentLiveData. Loading starts when uiContentLiveData is first read, and
 * further pages come through getMorePosts. The pulling flag of PageIndexPaginationHelper keeps
 * page loads from overlapping. Sync, post replay and member replay callbacks, registered in init
 * and removed in onCleared, patch the container as posts or members change elsewhere.
 */
package family.kin.kin_app.ui.search

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import family.kin.kin_app.error.ErrorMapper
import family.kin.kin_app.extensions.invokeHandlingError
import family.kin.kin_app.kindomain.model.KinEmojiType
import family.kin.kin_app.responses.FamilyMobileModel
import family.kin.kin_app.responses.PostMobileModel
import family.kin.kin_app.responses.UserMobileModel
import family.kin.kin_app.states.Resource
import family.kin.kin_app.sync.MemberChangeReplay
import family.kin.kin_app.sync.PostChangeReplay
import family.kin.kin_app.sync.SyncManager
import family.kin.kin_app.ui.common.generic.CuratedCreatePostEventModel
import family.kin.kin_app.ui.common.generic.CuratedInviteToKinPostEventModel
import family.kin.kin_app.ui.common.generic.ErrorEventModel
import family.kin.kin_app.ui.common.generic.PostEventModel
import family.kin.kin_app.ui.common.generic.model.GenericAdapterModel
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
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.flowOn

/**
 * Implements three listener interfaces so it can receive finished sync uploads, post create, edit
 * and delete replays, and member edit replays. The same instance is registered with all three
 * sources in init.
 */
class SearchResultFragmentViewModel(
    private val savedStateHandle: SavedStateHandle,
    val dispatchersProvider: DispatchersProvider,
    val familyUsecase: FamilyUsecase,
    private val setPostAsReadUsecase: SetPostAsReadUsecase,
    private val deletePostUsecase: DeletePostUsecase,
    private val reportPostUsecase: ReportPostUsecase,
    val getCurrentUserUsecase: GetCurrentUserUsecase,
    private val getPostUsecase: GetPostUsecase,
    val addReactionToPostUsecase: AddReactionToPostUsecase,
    val removeReactionFromPostUsecase: RemoveReactionFromPostUsecase,
    private val stringManager: StringManager,
    private val syncManager: SyncManager,
    private val postChangeReplay: PostChangeReplay,
    private val memberChangeReplay: MemberChangeReplay,
    private val errorMapper: ErrorMapper,
    val getPostsUsecaseInterface: GetPostsUsecaseInterface,
    val paginationHelper: PageIndexPaginationHelper.Posts,
) : ViewModel(), SyncManager.Listener, PostChangeReplay.OnPostEventListener,
    MemberChangeReplay.OnMemberEventEditListener {

    /**
     * What the view renders: the adapter rows plus whether the list should jump to its top after
     * this update. Only getMostRecentPosts sets it to true.
     */
    class UiContentModel(
        val list: List<GenericAdapterModel>,
        val isScrollToTop: Boolean
    )

    /**
     * Inner so that rendering can reach stringManager, the saved media positions and the click
     * handlers of the ViewModel. Each copy method returns a new container instead of mutating this
     * one, and callers reassign dataContainer with the result.
     */
    inner class DataContainer(
        val currentUser: UserMobileModel,
        val currentFamily: FamilyMobileModel,
        val postMobileModelList: List<PostMobileModel>
    ) {
        /**
         * Keeps the posts as they are; used after a member edit so rendering picks up the fresh
         * user and family.
         */
        fun copyWithNewUserAndNewFamily(
            newUser: UserMobileModel,
            newFamily: FamilyMobileModel
        ): DataContainer {
            return DataContainer(newUser, newFamily, postMobileModelList)
        }

        fun copyWithNewPosts(newPosts: List<PostMobileModel>): DataContainer {
            // distinctBy keeps the first element per id, so posts already held win over incoming
            // ones. Existing [a, b] plus new [b2, c] gives [a, b, c], with the old b kept.
            val newList = (postMobileModelList + newPosts).distinctBy { it.id }
            return DataContainer(currentUser, currentFamily, newList)
        }

        /**
         * Used for a single changed post. Any entry with the same id is taken out before the new
         * post is added, so an edit replaces the old version, and a post not yet held is added.
         */
        fun copyWithNewPost(post: PostMobileModel): DataContainer {
            return DataContainer(
                currentUser, currentFamily,
                postMobileModelList
                    .deleteIfAndReturn { it.id == post.id }
                    .addAndReturn(listOf(post))
                    .distinctBy { it.id }
            )
        }

        /**
         * An id that is not in the list leaves the posts unchanged.
         */
        fun copyWithPostDeleted(postId: String): DataContainer {
            return DataContainer(
                currentUser, currentFamily,
                postMobileModelList
                    .deleteIfAndReturn { it.id == postId }
            )
        }

        /**
         * Rebuilds every row from scratch on each call, so any copy followed by this call gives a
         * full, consistent list for the view.
         */
        fun toUiContentModel(isScrollToTop: Boolean = false): UiContentModel {
            val postsGenericAdapterModelList = mutableListOf<GenericAdapterModel>()
            // sortedByDescending is stable, so read posts come first and unread posts after, each
            // group keeping list order: [unreadA, readB, unreadC] renders as [readB, unreadA,
            // unreadC].
            val postAdapterModels = postMobileModelList.map {
                // Restores the media page the user last moved to for this post, or index 0 if none
                // was recorded.
                it.toPostUiModel(
                    currentUser.userId,
                    currentFamily.members,
                    mapPostIdMediaPosition.getOrDefault(it.id, 0),
                    stringManager
                )
            }.sortedByDescending { it.isAlreadyReadByUser }
                .map {
                    // Each row's lambdas route taps back to this ViewModel's handlers, keyed by
                    // post id.
                    GenericAdapterModel.Post(
                        it,
                        { postId: String ->
                            onPostClicked(postId)
                        },
                        { postId: String ->
                            onOverflowButtonClicked(postId)
                        },
                        { postId: String ->
                            onCommentsClicked(postId)
                        },
                        { postId: String, xyPair: Pair<Int, Int> ->
                            onEmojiButtonClicked(postId, xyPair)
                        },
                        { postId: String ->
                            onNextEmojiButtonClicked(postId)
                        },
                        { postId: String, mediaId: String ->
                            onMediaItemClicked(postId, mediaId)
                        },
                        { content: String ->
                            onTagClicked(content)
                        },
                        { postId: String, position: Int ->
                            onNewMediaItemSelected(postId, position)
                        },
                        if (!it.isAlreadyReadByUser) {
                            // Only unread posts get a reveal callback; read posts pass null here.
                            GenericAdapterModel.Post.FuturePostReadModel { postId: String ->
                                onRevealPostClicked(postId)
                            }
                        } else {
                            null
                        }
                    )
                }
            postsGenericAdapterModelList.addAll(postAdapterModels)
            return UiContentModel(postsGenericAdapterModelList, isScrollToTop)
        }
    }

    /**
     * Holds the state rendered to uiContentLiveData. It must be assigned before any handler or
     * copy method here reads it, and postChangeReplayOnPostEvent is the only reader that checks
     * isInitialized.
     */
    lateinit var dataContainer: DataContainer
    /**
     * Maps a post id to its selected media index. onNewMediaItemSelected writes it and each
     * rebuild reads it, so re-rendering does not reset carousels to the first item.
     */
    private val mapPostIdMediaPosition = mutableMapOf<String, Int>()

    /**
     * Values come through postValue because updates are made from the io dispatcher.
     */
    val _isProgressDisplayedLiveData = MutableLiveData<Boolean>()
    val isProgressDisplayedLiveData: LiveData<Boolean>
        get() = _isProgressDisplayedLiveData

    val _uiContentLiveData = MutableLiveData<UiContentModel>()
    val uiContentLiveData: LiveData<UiContentModel>
        get() {
            // Reading this property while it holds no content starts a first load with the
            // progress shown. Repeated reads during that load return early on the pulling flag.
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

    private val _postEventModelLiveData = MutableLiveData<Event<PostEventModel>>()
    val postEventModelLiveData: LiveData<Event<PostEventModel>>
        get() = _postEventModelLiveData

    val _errorEventModelLiveData = MutableLiveData<Event<ErrorEventModel>>()
    val errorEventModelLiveData: LiveData<Event<ErrorEventModel>>
        get() = _errorEventModelLiveData

    /**
     * Shared handler for thrown exceptions. It prints the stack trace, lets errorMapper turn the
     * throwable into a message, and posts that message as a one-shot error event.
     */
    private val onErrorBlock: (Throwable) -> Unit = { throwable ->
        throwable.printStackTrace()
        errorMapper.map(throwable) {
            _errorEventModelLiveData.postValue(Event(ErrorEventModel.ErrorEvent(it)))
        }
    }

    /**
     * Registration happens at construction, before any data exists, so callbacks can arrive while
     * dataContainer is still unset.
     */
    init {
        syncManager.putListener(this)
        postChangeReplay.putListener(this)
        memberChangeReplay.putListener(this)
    }


    private fun getInitialData(isProgressDisplayed: Boolean) {
        // Only one page load runs at a time; a second call made while one is pulling is dropped.
        if (paginationHelper.pulling) {
            return
        }
        paginationHelper.pulling = true
        // Starts pagination over from the first page.
        paginationHelper.lastPagePulled = 0
        logInfo("PostFragmentViewModel // getInitialData called")
        invokeHandlingError(dispatchersProvider.io, {
            loadInitialData(isProgressDisplayed)
        }, onErrorBlock) {
            _isProgressDisplayedLiveData.postValue(false)
            paginationHelper.pulling = false
        }
    }

    fun getMorePosts() {
        // Nothing is requested once the helper reports its limit, or while another load is in
        // progress.
        if (paginationHelper.isLimitReached) {
            return
        }
        if (paginationHelper.pulling) {
            return
        }
        paginationHelper.pulling = true
        invokeHandlingError(dispatchersProvider.io, {
            logInfo("PostFragmentViewModel // getMorePosts called // paginationHelper.lastPagePulled = ${paginationHelper.lastPagePulled}")
            // Requests posts for the page index lastPagePulled and feeds the flow's emissions to a
            // MorePostsCollector built with this ViewModel. cancellable lets collection stop when
            // its coroutine is cancelled.
            getPostsUsecaseInterface.invoke(paginationHelper.lastPagePulled)
                .flowOn(dispatchersProvider.io)
                .cancellable()
                .collect(MorePostsCollector<Any?>(this))
        }, onErrorBlock) {
            // Clearing the flag in the final block lets the next scroll request a page.
            paginationHelper.pulling = false
        }
    }

    fun getPostById(postId: String, isAFuturePostNotSentYet: Boolean) {
        invokeHandlingError(dispatchersProvider.io, {
            getPostByIdFromServerSuspend(postId, isAFuturePostNotSentYet)
        }, onErrorBlock)
    }

    fun onEmojiEmission(postId: String, kinType: KinEmojiType, isSelectedAfterClick: Boolean) {
        invokeHandlingError(dispatchersProvider.io, {
            applyEmojiEmission(isSelectedAfterClick, kinType, postId)
        }, onErrorBlock)
    }

    fun onPostClicked(postId: String) {
        invokeHandlingError(dispatchersProvider.io, {
            val post = dataContainer.postMobileModelList
                .firstOrNull { it.id == postId }
                ?: return@invokeHandlingError
            // Curated posts are not opened. A tap on one, or on an id no longer in the list,
            // produces no event.
            if (post.curated) {
                return@invokeHandlingError
            }
            _postEventModelLiveData.postValue(Event(PostEventModel.OnPostClicked(post)))
        }, onErrorBlock)
    }

    fun onOverflowButtonClicked(postId: String) {
        invokeHandlingError(dispatchersProvider.io, {
            val currentPost = dataContainer.postMobileModelList
                .firstOrNull { it.id == postId }
                ?: return@invokeHandlingError
            // User and family are read from the database here rather than from dataContainer. If
            // either is missing, no event is posted.
            val currentUserMobileModel = getCurrentUserUsecase.invokeFromDb().getOrNull()?.data
                ?: return@invokeHandlingError
            val currentFamilyMobileModel = familyUsecase.getCurrentFamily().getOrNull()?.data
                ?: return@invokeHandlingError
            // The event tells the menu whether the current user owns the post and whether that
            // user is an admin of the current family.
            val onOverflowButtonClicked = PostEventModel.OnOverflowButtonClicked(
                currentPost.id,
                currentPost.ownerId == currentUserMobileModel.userId,
                currentUserMobileModel.isAdminOfFamily(currentFamilyMobileModel.id),
                "PostFragment"
            )
            _postEventModelLiveData.postValue(Event(onOverflowButtonClicked))
        }, onErrorBlock)
    }

    fun onCommentsClicked(postId: String) {
        invokeHandlingError(dispatchersProvider.io, {
            val currentPost = dataContainer.postMobileModelList
                .firstOrNull { it.id == postId }
                ?: return@invokeHandlingError
            _postEventModelLiveData.postValue(Event(PostEventModel.OnCommentsClicked(currentPost)))
        }, onErrorBlock)
    }

    fun onEmojiButtonClicked(postId: String, xyPair: Pair<Int, Int>) {
        invokeHandlingError(dispatchersProvider.io, {
            val post = dataContainer.postMobileModelList
                .firstOrNull { it.id == postId }
                ?: return@invokeHandlingError
            val currentEmojiUsersInformationModel = post.reactionModel.currentReactionOrNull
            // currentReactionOrNull may be null. The KinEmojiType made from it is sent on together
            // with the post and the unchanged xyPair.
            val kinEmojiType = KinEmojiType.from(currentEmojiUsersInformationModel)
            _postEventModelLiveData.postValue(Event(
                PostEventModel.OnEmojiButtonClicked(post, kinEmojiType, xyPair)
            ))
        }, onErrorBlock)
    }

    fun onNextEmojiButtonClicked(postId: String) {
        invokeHandlingError(dispatchersProvider.io, {
            _postEventModelLiveData.postValue(Event(
                PostEventModel.OnNextEmojiButtonClicked(postId)
            ))
        }, onErrorBlock)
    }

    fun onMediaItemClicked(postId: String, selectedMediaId: String) {
        invokeHandlingError(dispatchersProvider.io, {
            val currentPost = dataContainer.postMobileModelList
                .firstOrNull { it.id == postId }
                ?: return@invokeHandlingError
            // Falls back to index 0 when no media item has the selected id, so the viewer opens at
            // the first item.
            val position = currentPost.media.indexOfFirstOr0 { it.id == selectedMediaId }
            _postEventModelLiveData.postValue(Event(
                PostEventModel.OnMediaItemClicked(position, currentPost.media)
            ))
        }, onErrorBlock)
    }

    fun onTagClicked(memberId: String) {
        invokeHandlingError(dispatchersProvider.io, {
            // The member is looked up in the family held by dataContainer, so a member missing
            // from it yields no event.
            val member = dataContainer.currentFamily.members
                .firstOrNull { it.memberId == memberId }
                ?: return@invokeHandlingError
            val currentUser = getCurrentUserUsecase.invokeFromDb().getOrNull()?.data
                ?: return@invokeHandlingError
            // A tag of the current user leads to a different event, which carries the current user
            // model instead of the family member.
            if (member.memberId == currentUser.userId) {
                _postEventModelLiveData.postValue(Event(
                    PostEventModel.OnTagCurrentUserClicked(currentUser)
                ))
                return@invokeHandlingError
            }
            _postEventModelLiveData.postValue(Event(PostEventModel.OnTagFamilyMemberClicked(member)))
        }, onErrorBlock)
    }

    fun onRevealPostClicked(postId: String) {
        invokeHandlingError(dispatchersProvider.io, {
            // Only marks the post as read; the list is not rebuilt here.
            setPostAsReadUsecase.invoke(postId)
        }, onErrorBlock)
    }

    fun deletePostById(postId: String) {
        invokeHandlingError(dispatchersProvider.io, {
            // Progress is shown at the start and hidden in the final block.
            _isProgressDisplayedLiveData.postValue(true)
            when (val response = deletePostUsecase.invokeStandardServer(postId)) {
                is Resource.Failure -> emitError(response)
                is Resource.Success -> {
                    // On success the post is removed locally instead of reloading the list.
                    dataContainer = dataContainer.copyWithPostDeleted(postId)
                    _uiContentLiveData.postValue(dataContainer.toUiContentModel())
                    // When the last post is gone, a fresh first-page load starts. That load is
                    // skipped if another one still holds the pulling flag.
                    if (dataContainer.postMobileModelList.isEmpty()) {
                        getInitialData(true)
                    }
                }
            }
        }, onErrorBlock) {
            _isProgressDisplayedLiveData.postValue(false)
        }
    }

    fun reportPost(postId: String, input: String) {
        invokeHandlingError(dispatchersProvider.io, {
            _isProgressDisplayedLiveData.postValue(true)
            when (val response = reportPostUsecase.invoke(postId, input)) {
                is Resource.Failure -> emitError(response)
                is Resource.Success -> {
                    // A reported post is removed from the visible list the same way a deleted one
                    // is.
                    dataContainer = dataContainer.copyWithPostDeleted(postId)
                    _uiContentLiveData.postValue(dataContainer.toUiContentModel())
                    if (dataContainer.postMobileModelList.isEmpty()) {
                        getInitialData(true)
                    }
                }
            }
        }, onErrorBlock) {
            _isProgressDisplayedLiveData.postValue(false)
        }
    }

    fun getMostRecentPosts() {
        invokeHandlingError(dispatchersProvider.io, {
            _isProgressDisplayedLiveData.postValue(true)
            // The fetched posts are merged into the current list, where held posts keep priority
            // over ones with the same id, and the update asks the view to scroll to the top.
            when (val response = getPostUsecase.invoke(3, 0)) {
                is Resource.Failure -> emitError(response)
                is Resource.Success -> {
                    val newPosts = response.data
                    dataContainer = dataContainer.copyWithNewPosts(newPosts)
                    _uiContentLiveData.postValue(dataContainer.toUiContentModel(true))
                }
            }
        }, onErrorBlock) {
            _isProgressDisplayedLiveData.postValue(false)
        }
    }

    fun refresh(isProgressDisplayed: Boolean) {
        // Clearing the flag first lets a refresh start even while an earlier load still holds the
        // pulling flag.
        paginationHelper.pulling = false
        getInitialData(isProgressDisplayed)
    }

    /***************************************************************************************
     ****************************PRIVATE FUNCTIONS*********************************
     ***************************************************************************************/

    /*
        Only refreshes a post that is already in the list
     */
    private suspend fun getPostByIdFromServerSuspend(postId: String, isAFuturePostNotSentYet: Boolean) {
        // Posts still scheduled for the future are skipped entirely.
        if (isAFuturePostNotSentYet) {
            return
        }
        val postMobileModelList = dataContainer.postMobileModelList
        // Posts not already shown are never inserted here. Only a listed post is replaced with the
        // server copy.
        if (postMobileModelList.none { it.id == postId }) {
            return
        }
        when (val response = getPostUsecase.invokeById(postId)) {
            is Resource.Failure -> emitError(response)
            is Resource.Success -> {
                val postMobileModel = response.data
                dataContainer = dataContainer.copyWithNewPost(postMobileModel)
                _uiContentLiveData.postValue(dataContainer.toUiContentModel())
            }
        }
    }

    /**
     * The whole current user and family are reloaded from the database, and memberId itself is not
     * used to pick data. The rows are then rebuilt, so toPostUiModel sees the edited member list.
     */
    private fun onMemberEditedFromReplay(memberId: String) {
        invokeHandlingError(dispatchersProvider.io, {
            val currentUser = getCurrentUserUsecase.invokeFromDb().getOrNull()?.data
                ?: return@invokeHandlingError
            val currentFamily = familyUsecase.getCurrentFamily().getOrNull()?.data
                ?: return@invokeHandlingError
            dataContainer = dataContainer.copyWithNewUserAndNewFamily(currentUser, currentFamily)
            _uiContentLiveData.postValue(dataContainer.toUiContentModel())
        }, onErrorBlock)
    }

    /***************************************************************************************
     ****************************HELPER FUNCTIONS*********************************
     ***************************************************************************************/

    @VisibleForTesting
    internal suspend fun emitError(response: Resource.Failure) {
        // Same output path as onErrorBlock, but for a Failure returned by a use case rather than a
        // thrown exception.
        errorMapper.map(response) {
            _errorEventModelLiveData.postValue(Event(ErrorEventModel.ErrorEvent(it)))
        }
    }

    /**
     * Only records the position and posts no rebuild. The value takes effect at the next
     * toUiContentModel call.
     */
    fun onNewMediaItemSelected(postId: String, i: Int) {
        mapPostIdMediaPosition[postId] = i
    }

    override fun onSyncManagerEmission(response: SyncManager.ItemProcessingResponse) {
        // Only a finished media upload triggers a refresh. isFuture is passed on so that
        // getPostByIdFromServerSuspend can skip future posts.
        if (response is SyncManager.ItemProcessingResponse.SuccessAllMediaUploaded) {
            getPostById(response.postId, response.isFuture)
        }
    }

    /**
     * Runs on whatever thread the replay calls from, so results go out through postValue.
     * Events that arrive before dataContainer is set are skipped.
     */
    override fun postChangeReplayOnPostEvent(response: PostChangeReplay.Response) {
        if (!::dataContainer.isInitialized) {
            return
        }
        // Unlike getPostById, CreateOrEdit also adds a post that is not in the list yet. Response
        // types other than CreateOrEdit and Delete are ignored.
        if (response is PostChangeReplay.Response.CreateOrEdit) {
            dataContainer = dataContainer.copyWithNewPost(response.postMobileModel)
            _uiContentLiveData.postValue(dataContainer.toUiContentModel())
        } else if (response is PostChangeReplay.Response.Delete) {
            dataContainer = dataContainer.copyWithPostDeleted(response.postId)
            _uiContentLiveData.postValue(dataContainer.toUiContentModel())
        }
    }

    override fun memberChangeReplayOnMemberEditEvent(response: MemberChangeReplay.Response.Edit) {
        // Only the member id is passed on, and the rebuild runs later on the io dispatcher.
        onMemberEditedFromReplay(response.memberMobileModel.memberId!!)
    }

    /***************************************************************************************
     ****************************UNSUBSCRIBE CALLBACKS*********************************
     ***************************************************************************************/

    override fun onCleared() {
        super.onCleared()
        // Removes the listeners registered in init, so these sources stop calling this ViewModel
        // once it is cleared.
        syncManager.removeListener(this)
        postChangeReplay.removeListener(this)
        memberChangeReplay.removeListener(this)
    }
}
