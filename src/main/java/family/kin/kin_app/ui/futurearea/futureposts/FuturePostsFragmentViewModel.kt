/*
 * Backs a screen that lists future posts. It loads them page by page on the io dispatcher,
 * publishes the rendered rows through contentUiModel, and sends one-shot events through
 * eventModelLiveData. getItems first caches the current user and family in DataContainer, then
 * appends each fetched page to its post list and rebuilds the adapter rows from it.
 * clearAndRefresh empties that list and restarts from the first page, and a generation counter
 * makes any load still in flight give up. Click handlers look posts up in the cached list, while
 * delete and single-post reload change it before re-rendering.
 */
package family.kin.kin_app.ui.futurearea.futureposts

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import family.kin.kin_app.R
import family.kin.kin_app.domain.ErrorDomainModel
import family.kin.kin_app.domain.future.AdapterFutureItemModel
import family.kin.kin_app.error.ErrorMapper
import family.kin.kin_app.extensions.className
import family.kin.kin_app.extensions.invokeHandlingError
import family.kin.kin_app.responses.FamilyMobileModel
import family.kin.kin_app.responses.PostMobileModel
import family.kin.kin_app.responses.UserMobileModel
import family.kin.kin_app.states.Resource
import family.kin.kin_app.ui.common.bottomsheetoverflowdisplayfuturepost.BottomSheetOverflowDisplayFuturePost
import family.kin.kin_app.ui.post.model.toPostUiModel
import family.kin.kin_app.ui.settings.upgrade.UpgradeActivity
import family.kin.kin_app.usecase.IsCurrentUserAdminUsecase
import family.kin.kin_app.usecase.family.FamilyUsecase
import family.kin.kin_app.usecase.future.post.DeleteFuturePostUsecase
import family.kin.kin_app.usecase.future.post.GetFuturePostsUsecase
import family.kin.kin_app.usecase.post.GetPostUsecase
import family.kin.kin_app.usecase.user.GetCurrentUserUsecase
import family.kin.kin_app.util.Common
import family.kin.kin_app.util.DispatchersProvider
import family.kin.kin_app.util.Event
import family.kin.kin_app.util.StringManager
import family.kin.kin_app.util.UuidGenerator
import family.kin.kin_app.util.logInfo
import family.kin.kin_app.util.media.MediaImageLoader
import family.kin.kin_app.util.nonfatallogger.NonFatalLogger
import family.kin.kinutils.extensions.indexOfFirstOr0

@OptIn(ExperimentalStdlibApi::class)
class FuturePostsFragmentViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val dispatchersProvider: DispatchersProvider,
    private val getCurrentUserUsecase: GetCurrentUserUsecase,
    private val familyUsecase: FamilyUsecase,
    private val getFuturePostsUsecase: GetFuturePostsUsecase,
    private val deleteFuturePostUsecase: DeleteFuturePostUsecase,
    private val isCurrentUserAdminUsecase: IsCurrentUserAdminUsecase,
    private val mediaImageLoader: MediaImageLoader,
    internal val getPostUsecase: GetPostUsecase,
    internal val stringManager: StringManager,
    internal val errorMapper: ErrorMapper,
    val uuidGenerator: UuidGenerator,
    val nonFatalLogger: NonFatalLogger
) : ViewModel() {

    // State Start
    private var currentPage = 0
    /**
     * Page size sent with every request.
     */
    val LIMIT = 10
    /**
     * Set when a page comes back empty or fails. getItems then does nothing until clearAndRefresh
     * resets it.
     */
    private var isEndReached: Boolean = false
    /**
     * True while a load is in flight, so repeated calls such as scroll triggers don't request the
     * same page twice.
     */
    private var isSearching: Boolean = false
    /**
     * Bumped by clearAndRefresh. A load that captured an older value stops before touching page or
     * list state, and it leaves isSearching alone.
     */
    private var loadGeneration = 0

    /**
     * Set by the first getItems that finds both a user and a family. Click handlers,
     * clearAndRefresh and isTopSeparatorHidden read it, so they expect it to be set already;
     * reading a lateinit property before that throws.
     */
    internal lateinit var dataContainer: DataContainer

    /**
     * Immutable snapshot that the list is built from. Each change replaces it with a copy instead
     * of mutating it.
     */
    data class DataContainer(
        val currentUser: UserMobileModel,
        val currentFamily: FamilyMobileModel,
        val isShowUpgradeBanner: Boolean,
        val futurePosts: List<PostMobileModel>
    ) {
        /**
         * Builds the adapter rows: an optional banner row first, then one Post row per distinct
         * post id in fetch order, each with its first media selected. For example, posts with ids
         * a, b, a give two Post rows, a then b.
         */
        fun toListAdapterModel(stringManager: StringManager): List<AdapterFutureItemModel> = buildList {
            if (isShowUpgradeBanner) add(AdapterFutureItemModel.NoFutureItemsLeftBanner)
            futurePosts
                // keeps only the first post for each id
                .distinctBy { it.id }
                .map { futurePost ->
                    futurePost.toPostUiModel(
                        currentUserId = currentUser.userId,
                        familyMembers = currentFamily.members,
                        selectedMediaPosition = 0,
                        stringManager = stringManager
                    )
                }
                .map(AdapterFutureItemModel::Post)
                .let(this::addAll)
        }
    }
    // State End

    // UI Start
    internal val _contentUiModel: MutableLiveData<ContentUiModel> = MutableLiveData<ContentUiModel>()

    // Loads the first page on first access
    val contentUiModel: LiveData<ContentUiModel>
        get() {
            // postValue delivers later, so value can stay null across several reads. The
            // isSearching guard in getItems keeps those reads from starting more than one load.
            if (_contentUiModel.value == null) getItems()
            return _contentUiModel
        }

    /**
     * The only content state: the full list of rows, rebuilt whole on every change.
     */
    sealed class ContentUiModel {
        class Content(
            val listOfItems: List<AdapterFutureItemModel>
        ) : ContentUiModel()
    }

    sealed class ProgressUiModel {
        class Progress(val displayed: Boolean) : ProgressUiModel()
    }

    /**
     * Failures and tag clicks are posted here from background threads through postValue, each
     * wrapped in Event.
     */
    internal val _eventModelLiveData = MutableLiveData<Event<EventModel>>()
    val eventModelLiveData: LiveData<Event<EventModel>> = _eventModelLiveData
    sealed class EventModel {
        class ErrorResource(val resource: Resource.Failure) : EventModel()
        class Error(val errorDomainModel: ErrorDomainModel) : EventModel()
        class OnTagCurrentUserClicked(val memberId: String) : EventModel()
        class OnTagFamilyMemberClicked(val memberId: String) : EventModel()
    }
    // UI End

    fun getItems() {
        // Returns early once paging has ended or failed, and while another load is still running.
        if (isEndReached) return
        if (isSearching) return
        isSearching = true
        // Captures the generation so results can be dropped if clearAndRefresh runs in the
        // meantime.
        val generation = loadGeneration

        logInfo("$className getItems called")

        invokeHandlingError(dispatchersProvider.io, {
            try {
                // The user and family are read from the database once and then kept. If either is
                // missing, nothing is loaded.
                if (!::dataContainer.isInitialized) {
                    val currentUser = getCurrentUserUsecase
                        .invokeFromDb()
                        .getOrNull()
                        ?.data
                        ?: return@invokeHandlingError
                    val currentFamily = familyUsecase
                        .getCurrentFamily()
                        .getOrNull()
                        ?.data
                        ?: return@invokeHandlingError
                    dataContainer = DataContainer(
                        currentUser = currentUser,
                        currentFamily = currentFamily,
                        isShowUpgradeBanner = false,
                        futurePosts = emptyList()
                    )
                }
                // A refresh during the user and family lookup makes this load quit before it uses
                // up a page number.
                if (generation != loadGeneration) return@invokeHandlingError
                // Pages are numbered from 1, so the first call after construction or after a
                // refresh requests page 1.
                currentPage = currentPage + 1
                logInfo("Display Future PostMs: $currentPage")
                val posts = getFuturePostsUsecase(limit = LIMIT, page = currentPage)
                // Checked again after the network call, so a stale page is neither appended nor
                // shown.
                if (generation != loadGeneration) return@invokeHandlingError
                when (posts) {
                    is Resource.Failure -> {
                        _eventModelLiveData.postValue(Event(EventModel.ErrorResource(posts)))
                        // A failure also ends paging, so scrolling won't retry. Only
                        // clearAndRefresh turns loading back on.
                        isEndReached = true
                    }
                    is Resource.Success -> {
                        // The first page of each load cycle resets the banner flag.
                        if (currentPage == 1) {
                            dataContainer = dataContainer.copy(isShowUpgradeBanner = false)
                        }
                        // Only an empty page ends paging. A short page, say 3 of 10, still allows
                        // a request for the next page, and that request is what comes back empty.
                        if (posts.data.isEmpty()) {
                            isEndReached = true
                        } else {
                            // Appends to a fresh copy of the list. With LIMIT 10 and two full
                            // pages, the list holds 20 posts afterwards.
                            val allPosts = dataContainer.futurePosts.toMutableList().apply {
                                addAll(posts.data)
                            }
                            dataContainer = dataContainer.copy(futurePosts = allPosts)
                        }
                        // Posted even when the page was empty, so an empty first page still shows
                        // an empty list.
                        val listOfItems = dataContainer.toListAdapterModel(stringManager)
                        _contentUiModel.postValue(ContentUiModel.Content(listOfItems))
                    }
                    else -> {}
                }
            } finally {
                // A stale load must not clear the flag, because clearAndRefresh already reset it
                // and a newer load may now rely on it.
                if (generation == loadGeneration) isSearching = false
            }
        }, onErrorBlock)
    }

    fun onMediaClicked(activity: FragmentActivity?, postId: String, mediaId: String) {
        // Post ids that aren't in the cached list are ignored.
        val postFound = dataContainer.futurePosts.firstOrNull { it.id == postId } ?: return
        // Opens the viewer over all of the post's media, starting at the tapped item's position.
        val mediaPosition = postFound.media.indexOfFirstOr0 { it.id == mediaId }
        mediaImageLoader.load(
            activity = activity,
            startingPosition = mediaPosition,
            listMediaMobileModel = postFound.media
        )
    }

    fun clearAndRefresh() {
        // Invalidates in-flight loads first, then clears the flags they would have left set, so
        // the getItems call below isn't blocked by them.
        loadGeneration++
        isSearching = false
        isEndReached = false
        currentPage = 0
        // Keeps the cached user and family and drops only the posts.
        dataContainer = dataContainer.copy(isShowUpgradeBanner = false, futurePosts = emptyList())
        getItems()
    }

    fun onOverFlowItemClicked(fragment: Fragment, postId: String) {
        // Shows the overflow sheet for the cached copy of the post. Unknown ids do nothing.
        val postFound = dataContainer.futurePosts.firstOrNull { it.id == postId } ?: return
        BottomSheetOverflowDisplayFuturePost.show(fragment, BottomSheetOverflowDisplayFuturePost.InitDTO(post = postFound))
    }

    fun onDeleteClicked(post: PostMobileModel) {
        invokeHandlingError(dispatchersProvider.io, {
            // On success, the whole list is reloaded from page 1 rather than the one post being
            // removed locally.
            val resource = deleteFuturePostUsecase(post.id)
            when(resource) {
                is Resource.Failure -> {
                    _eventModelLiveData.postValue(Event(EventModel.ErrorResource(resource)))
                }
                is Resource.Success -> {
                    clearAndRefresh()
                }
            }
        }, onErrorBlock)
    }

    fun onUpgradeNowClicked(activity: FragmentActivity?) {
        // Does nothing without an activity.
        activity ?: return
        invokeHandlingError(dispatchersProvider.io, {
            val isCurrentUserAdmin = isCurrentUserAdminUsecase()
            // Admins are sent to the upgrade screen. Other members get a message dialog built from
            // the no_future_messages strings.
            if (isCurrentUserAdmin) {
                UpgradeActivity.launch(activity)
            } else {
                Common.showMessageDialog(
                    activity,
                    activity.getString(R.string.no_future_messages),
                    activity.getString(R.string.no_future_messages_info)
                )
            }
        })
    }

    fun isTopSeparatorHidden(): Boolean {
        // Hidden when there are no posts or when the banner row sits at the top.
        return dataContainer.futurePosts.isEmpty() || dataContainer.isShowUpgradeBanner
    }

    fun onTagClicked(memberUuid: String) {
        invokeHandlingError(dispatchersProvider.io, {
            // Picks the event by whether the tagged member is the current user.
            if (memberUuid == dataContainer.currentUser.userId) {
                _eventModelLiveData.postValue(Event(EventModel.OnTagCurrentUserClicked(memberUuid)))
            } else {
                _eventModelLiveData.postValue(Event(EventModel.OnTagFamilyMemberClicked(memberUuid)))
            }
        }, onErrorBlock)
    }

    fun getPostByIdFromServer(postId: String, isFuture: Boolean) {
        invokeHandlingError(dispatchersProvider.io, {
            // Only future posts are fetched; for anything else the call returns without effect.
            if (!isFuture) return@invokeHandlingError
            // Failures are mapped to an ErrorDomainModel and sent as an Error event.
            when(val resource = getPostUsecase.invokeFutureById(postId)) {
                is Resource.Failure -> errorMapper.map(resource) { errorDomainModel ->
                    _eventModelLiveData.postValue(Event(EventModel.Error(errorDomainModel)))
                }
                is Resource.Success -> {
                    val allPosts = dataContainer.futurePosts.toMutableList()
                    val postIndex = allPosts.indexOfFirst { it.id == postId }
                    // If the id isn't in the list, the list stays unchanged but is still
                    // re-posted.
                    if (postIndex != -1) {
                        // The fresh copy replaces the first copy with this id, so the post keeps
                        // its place in the list.
                        allPosts[postIndex] = resource.data
                    }
                    dataContainer = dataContainer.copy(futurePosts = allPosts)
                    _contentUiModel.postValue(ContentUiModel.Content(dataContainer.toListAdapterModel(stringManager)))
                }
                else -> {}
            }
        }, onErrorBlock)
    }

    /**
     * Shared handler for exceptions thrown inside the io blocks: it maps each one and posts an
     * Error event.
     */
    val onErrorBlock: (Throwable) -> Unit = { errorThrown ->
        errorMapper.map(errorThrown) { errorDomainModel ->
            _eventModelLiveData.postValue(Event(EventModel.Error(errorDomainModel)))
        }
    }
}
