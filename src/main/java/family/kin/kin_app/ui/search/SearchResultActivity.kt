/*
 * Hosts the search results screen and routes every action raised by its fragments, dialogs and
 * emoji views. onCreate builds the view bindings, toolbar and results fragment, then a back stack
 * listener restores the search bars whenever pushed screens are gone. Overflow choices, finished
 * flows and emoji sheets all go through supportFragmentManager: screens are pushed onto
 * manual_navigation_fragment or bottom_sheet_fragment and removed with popBackStack. After a pop,
 * the results fragment is looked up by its tag and asked to refresh, reload one post or fetch the
 * newest posts.
 */
package family.kin.kin_app.ui.search

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import family.kin.kin_app.R
import family.kin.kin_app.databinding.AppBarLayoutBaseBinding
import family.kin.kin_app.databinding.BottomSheetWithFragmentBinding
import family.kin.kin_app.databinding.SearchResultBinding
import family.kin.kin_app.error.ErrorMapper
import family.kin.kin_app.extensions.onLogoutDueToNotVerifiedEmail
import family.kin.kin_app.extensions.replaceFragment
import family.kin.kin_app.kindomain.model.KinEmojiType
import family.kin.kin_app.models.SearchServerRequestModel
import family.kin.kin_app.states.Resource
import family.kin.kin_app.ui.common.dialog.loggedout.LoggedOutEmailVerificationDialogFragment
import family.kin.kin_app.ui.common.emoji.EmojiBarManager
import family.kin.kin_app.ui.common.emoji.EmojiBottomSheetManager
import family.kin.kin_app.ui.displayallemojis.DisplayAllEmojisFragment
import family.kin.kin_app.ui.error.UiErrorHandler
import family.kin.kin_app.ui.home.BottomSheetReportDialogFragment
import family.kin.kin_app.ui.home.MemberProfileFragment
import family.kin.kin_app.ui.home.PostDetailsFragment
import family.kin.kin_app.ui.post.CreateStandardPostFunctionalityFragment
import family.kin.kin_app.ui.post.EditStandardPostFunctionalityFragment
import family.kin.kin_app.usecase.post.GetPostUsecase
import family.kin.kin_app.util.FunctionalityFinishedListener
import family.kin.kin_app.util.UuidGenerator
import family.kin.kinutils.android.SystemDimenResourceProviderImpl
import family.kin.kin_app.util.nonfatallogger.NonFatalLogger
import family.kin.kin_app.util.toolbar.BarsActivity
import family.kin.kin_app.util.toolbar.BarsManager
import family.kin.kin_app.util.toolbar.BarsManagerImpl
import family.kin.kin_app.util.toolbar.CoreBarsModel
import family.kin.kinuikit.customview.kinemoji.KinEmojiControllerView
import family.kin.kinutils.extensions.hideCrossFadeAnimation
import family.kin.kinutils.extensions.showCrossFadeAnimation
import family.kin.kinutils.extensions.withBottomSheetBehavior
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.ScopeActivity

/**
 * Shows the posts that match the search built in SearchFilterActivity (extra "searchRequest").
 * The results fragment sits in fragment_container_view; post details, profiles and post editing
 * are pushed onto manual_navigation_fragment, as on the home screen. "Refine" returns to the
 * filters.
 */
class SearchResultActivity : ScopeActivity(),
    BarsActivity,
    BarsManager.Listener,
    EmojiBarManager,
    EmojiBottomSheetManager,
    DisplayAllEmojisFragment.Listener,
    BottomSheetReportDialogFragment.BottomSheetReportListener,
    FunctionalityFinishedListener,
    CreateStandardPostFunctionalityFragment.Listener,
    LoggedOutEmailVerificationDialogFragment.Listener {

    companion object {
        /**
         * Tag used both when adding the results fragment and when finding it again, so the two
         * must stay equal.
         */
        private const val SEARCH_RESULT_FRAGMENT_TAG = "SearchResultFragment"
    }

    /**
     * Set in onCreate before any other use; touching these earlier throws because they are
     * lateinit.
     */
    private lateinit var binding: SearchResultBinding
    private lateinit var appBarBinding: AppBarLayoutBaseBinding
    private lateinit var bottomSheetWithFragmentBinding: BottomSheetWithFragmentBinding

    /**
     * Stays null until onCreate builds it.
     */
    override var barsManager: BarsManager? = null

    /**
     * Koin resolves these lazily on first access, not at construction.
     */
    private val getPostUsecase: GetPostUsecase by inject()
    private val uuidGenerator: UuidGenerator by inject()
    private val nonFatalLogger: NonFatalLogger by inject()
    private val errorMapper: ErrorMapper by inject()
    private val uiErrorHandler: UiErrorHandler by inject()

    /**
     * Found by tag on every access; it is null if the fragment is absent or of another type, and
     * callers then do nothing.
     */
    private val searchResultFragment: SearchResultFragment?
        get() = supportFragmentManager.findFragmentByTag(SEARCH_RESULT_FRAGMENT_TAG) as? SearchResultFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SearchResultBinding.inflate(layoutInflater)
        // Both bindings look up views inside the inflated root, so all three bindings share one
        // view tree.
        appBarBinding = AppBarLayoutBaseBinding.bind(binding.root)
        bottomSheetWithFragmentBinding = BottomSheetWithFragmentBinding.bind(binding.root)
        setContentView(binding.root)

        setSupportActionBar(appBarBinding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        barsManager = BarsManagerImpl(this, appBarBinding, null)

        binding.txtRefine.setOnClickListener { finish() }
        binding.kinEmojiControllerView.setOverlayOnClickedListener { }

        // On recreation the fragment manager restores the results fragment itself.
        if (savedInstanceState == null) {
            // A missing or non-matching extra falls back to a default SearchServerRequestModel, so
            // the fragment still gets a request.
            val searchRequest = intent.getSerializableExtra("searchRequest") as? SearchServerRequestModel
                ?: SearchServerRequestModel()
            // The request reaches the fragment as a Gson JSON string, not as the object.
            supportFragmentManager.replaceFragment(
                R.id.fragment_container_view,
                SearchResultFragment.newInstance(
                    SearchResultFragment.InitDTO.SearchResult(Gson().toJson(searchRequest))
                ),
                false,
                SEARCH_RESULT_FRAGMENT_TAG
            )
        }

        // The search bars come back whenever the pushed screens are all popped.
        supportFragmentManager.addOnBackStackChangedListener {
            // Back stack changes are delivered after popBackStack completes, so the count here
            // reflects the finished pop.
            if (supportFragmentManager.backStackEntryCount == 0) showSearchResultBars()
        }
        // Needed for the first display, because the listener only fires on later back stack
        // changes.
        showSearchResultBars()
    }

    private fun showSearchResultBars() {
        setUpBars(CoreBarsModel.UiBarsModel.createSearchResultToolbarModel(getString(R.string.search)))
    }

    override fun onSupportNavigateUp(): Boolean {
        // The toolbar's up arrow acts exactly like back, popping a pushed screen or leaving the
        // activity.
        onBackPressed()
        return true
    }

    override fun loggedOutEmailVerificationDialogFragmentOnLogout() {
        onLogoutDueToNotVerifiedEmail()
    }

    //region BarsActivity
    override fun setUpBars(coreBarsModel: CoreBarsModel) {
        // This screen has no space toolbar, so only the legacy bar models apply here.
        if (coreBarsModel is CoreBarsModel.UiBarsModel) {
            updateBars(coreBarsModel)
        }
    }

    /**
     * Passes the flag on to updateTopRightActionAvailability unchanged.
     */
    override fun updateTopRightActionButtonAvailability(isEnabled: Boolean) {
        updateTopRightActionAvailability(isEnabled)
    }
    //endregion

    /**
     * Loads the post and opens the edit screen over the results; back returns to them.
     */
    fun handleEditPost(postId: String) {
        // The coroutine is tied to the activity lifecycle, so it is cancelled if the activity is
        // destroyed before the post loads.
        lifecycleScope.launch {
            when (val result = getPostUsecase.invokeById(postId)) {
                is Resource.Success -> {
                    // A success carrying no post ends here, with no navigation and no error shown.
                    val post = result.data ?: return@launch
                    supportFragmentManager.replaceFragment(
                        R.id.manual_navigation_fragment,
                        EditStandardPostFunctionalityFragment.newInstance(post, uuidGenerator, nonFatalLogger),
                        true
                    )
                }
                is Resource.Failure -> {
                    // Failures become domain errors that uiErrorHandler presents with this
                    // activity; states other than Success and Failure are ignored.
                    errorMapper.map(result) { errorDomainModel ->
                        uiErrorHandler.handle(this@SearchResultActivity, errorDomainModel)
                    }
                }
                else -> {}
            }
        }
    }

    //region BottomSheetReportListener
    override fun onPostOverflowClick(type: Int, postId: String, tag: String) {
        // Type 1 reports, 2 deletes and 3 edits, on the screen that owns the tag.
        if (type == BottomSheetReportDialogFragment.EDIT_OPTION) {
            // Editing is handled here whatever the tag, so every screen opens the same edit flow.
            handleEditPost(postId)
            return
        }
        // The tag names the screen that opened the sheet; an unknown tag means the results list.
        // If the named fragment is absent, the call returns silently, and types other than report
        // or delete do nothing.
        when (tag) {
            "PostDetailsFragment" -> {
                val fragment = supportFragmentManager.findFragmentByTag("PostDetailsFragment") as? PostDetailsFragment ?: return
                if (type == BottomSheetReportDialogFragment.REPORT_OPTION) fragment.handlePostReportClick() else if (type == BottomSheetReportDialogFragment.DELETE_OPTION) fragment.handlePostDeleteClick()
            }
            "MemberFragment" -> {
                val fragment = supportFragmentManager.findFragmentByTag("MemberFragment") as? MemberProfileFragment ?: return
                if (type == BottomSheetReportDialogFragment.REPORT_OPTION) fragment.handleReportClick(postId) else if (type == BottomSheetReportDialogFragment.DELETE_OPTION) fragment.handleDeleteClick(postId)
            }
            else -> {
                val fragment = searchResultFragment ?: return
                if (type == BottomSheetReportDialogFragment.REPORT_OPTION) fragment.handleReportClick(postId) else if (type == BottomSheetReportDialogFragment.DELETE_OPTION) fragment.handleDeleteClick(postId)
            }
        }
    }
    //endregion

    //region FunctionalityFinishedListener
    override fun onFunctionalityFinished(model: FunctionalityFinishedListener.FunctionalityFinishedModel) {
        // The pushed screen is popped first, then the results fragment is refreshed according to
        // the kind of flow that finished.
        supportFragmentManager.popBackStack()
        when (model) {
            is FunctionalityFinishedListener.FunctionalityFinishedModel.MultipleMediaEditStandard -> {
                // Only the edited post, found by its id, is reloaded.
                searchResultFragment?.refreshPostForEdit(model.editedPostMobileModel.id)
            }
            is FunctionalityFinishedListener.FunctionalityFinishedModel.DismissOnRecovery -> {
                // After recovery the whole result list is reloaded.
                searchResultFragment?.refresh()
            }
            is FunctionalityFinishedListener.FunctionalityFinishedModel.MemberPostDetailsFunctionalityFragment -> {}
        }
    }

    override fun onCreateStandardPostFunctionalityFinished() {
        // After creating a post, the newest posts are pulled into the list.
        supportFragmentManager.popBackStack()
        searchResultFragment?.pullMostRecentPosts()
    }
    //endregion

    //region Emoji
    override fun showEmojiBar(x: Int, y: Int, currentEmojiType: KinEmojiType?, onEmojiEmissionBlock: (KinEmojiType, Boolean) -> Unit) {
        // Only the y coordinate is passed on, converted to a float; currentEmojiType lets the bar
        // show the existing reaction.
        binding.kinEmojiControllerView.tryToShow(currentEmojiType, y.toFloat())
        // Each call replaces the listener, so only the most recent onEmojiEmissionBlock receives
        // emissions.
        binding.kinEmojiControllerView.setOnEmojiEmissionListener(object : KinEmojiControllerView.Listener {
            override fun onEmojiEmission(type: KinEmojiType, isSelectedAfterClick: Boolean) {
                onEmojiEmissionBlock(type, isSelectedAfterClick)
            }
        })
    }

    override fun showEmojisBottomSheet(postId: String) {
        // The overlay alpha comes from a dimension resource; show and hide use the same alpha and
        // the same 200 so the two fades match.
        val alpha = SystemDimenResourceProviderImpl(this).provideDimenValueFloat(R.dimen.kin_neutral_700_emoji_overlay_alpha)
        binding.bottomSheetFragmentOverlay.showCrossFadeAnimation(200, alpha)

        // The emojis fragment is placed in the sheet container before the sheet expands, so it
        // opens with content.
        supportFragmentManager.replaceFragment(
            R.id.bottom_sheet_fragment,
            DisplayAllEmojisFragment.newInstance(DisplayAllEmojisFragment.InitDTO(postId)),
            true
        )

        // Expanding programmatically opens the sheet without a user drag.
        bottomSheetWithFragmentBinding.bottomSheetFragmentContainer.withBottomSheetBehavior {
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun hideEmojisBottomSheet() {
        val alpha = SystemDimenResourceProviderImpl(this).provideDimenValueFloat(R.dimen.kin_neutral_700_emoji_overlay_alpha)
        binding.bottomSheetFragmentOverlay.hideCrossFadeAnimation(200, alpha)

        // Pops the newest back stack entry; this only removes the emojis fragment if nothing was
        // pushed after it.
        supportFragmentManager.popBackStack()

        // The sheet is hidden after the pop, so it collapses once its content is gone.
        bottomSheetWithFragmentBinding.bottomSheetFragmentContainer.withBottomSheetBehavior {
            state = BottomSheetBehavior.STATE_HIDDEN
        }
    }

    override fun displayAllEmojisFragmentOnCloseButtonClicked() {
        // Closing from inside the fragment takes the same path as any other hide, fade and pop
        // included.
        hideEmojisBottomSheet()
    }
    //endregion
}
