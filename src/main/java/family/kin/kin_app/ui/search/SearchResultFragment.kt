/*
 * Shows the posts that match a search, with a view model built from an InitDTO that newInstance
 * stores in the fragment arguments. onViewCreated first subscribes to the view model's LiveData
 * streams, then sets up the button, pull-to-refresh and list; the adapter is built only when the
 * first content arrives. Post and error events come wrapped in Event and are turned into
 * navigation, emoji pickers owned by the host activity, media viewing or bottom sheets. The host
 * attaches as EmojiBarManager and EmojiBottomSheetManager and may forward delete, refresh, report
 * and edit actions through the public methods.
 */
package family.kin.kin_app.ui.search

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.google.android.material.textfield.TextInputLayout
import family.kin.kin_app.R
import family.kin.kin_app.databinding.HomePostFragmentBinding
import family.kin.kin_app.databinding.ProgressDialogBinding
import family.kin.kin_app.extensions.replaceFragment
import family.kin.kin_app.extensions.setOnClickListenerHandlingMultipleClicks
import family.kin.kin_app.extensions.withArguments
import family.kin.kin_app.extensions.view.showCrossFadeVeryShortAnimation
import family.kin.kin_app.ui.common.emoji.EmojiBarManager
import family.kin.kin_app.ui.common.emoji.EmojiBottomSheetManager
import family.kin.kin_app.ui.common.generic.CuratedCreatePostEventModel
import family.kin.kin_app.ui.common.generic.CuratedInviteToKinPostEventModel
import family.kin.kin_app.ui.common.generic.ErrorEventModel
import family.kin.kin_app.ui.common.generic.PostEventModel
import family.kin.kin_app.ui.common.generic.adapter.GenericAdapterPosts
import family.kin.kin_app.ui.error.UiErrorHandler
import family.kin.kin_app.ui.home.BottomSheetReportDialogFragment
import family.kin.kin_app.ui.home.PostDetailsFragment
import family.kin.kin_app.ui.invitev3.InviteV3Activity
import family.kin.kin_app.ui.memberdetails.MemberPostDetailsFunctionalityFragment
import family.kin.kin_app.ui.post.CreateStandardPostFunctionalityFragment
import family.kin.kin_app.util.Common
import family.kin.kin_app.util.Common.Companion.afterTextChanged
import family.kin.kin_app.util.Event
import family.kin.kin_app.util.media.MediaImageLoader
import family.kin.kinuikit.extensions.setColorSchemeColorsAttr
import family.kin.kinutils.listener.ToolbarElevationListener
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.ScopeFragment
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import org.koin.core.parameter.parametersOf

class SearchResultFragment : ScopeFragment() {

    /**
     * Koin builds the view model and passes it the InitDTO read from the arguments; the safe cast
     * hands it null when the argument is absent or of another type.
     */
    private val searchResultFragmentViewModel: SearchResultFragmentViewModel by stateViewModel(parameters = {
        parametersOf(arguments?.getParcelable<InitDTO>(KEY_INIT_DTO) as? InitDTO)
    })
    private val mediaImageLoader: MediaImageLoader by inject()
    private val uiErrorHandler: UiErrorHandler by inject()

    /**
     * Set in onCreateView and cleared in onDestroyView; every use goes through ?. so a callback
     * arriving without a view does nothing.
     */
    private var _binding: HomePostFragmentBinding? = null
    private val binding get() = _binding
    private var _progressBinding: ProgressDialogBinding? = null
    /**
     * The progress overlay lives inside the same root view, so it is gone whenever the main
     * binding is.
     */
    private val _progress: ConstraintLayout? get() = _progressBinding?.rlProgress
    /**
     * Holds whichever report or delete dialog was opened last, so its buttons can dismiss it.
     */
    var materialDialog: MaterialDialog? = null
    /**
     * Stays null when the host does not implement the listener, which turns the elevation calls
     * into no-ops.
     */
    private var toolbarElevationListener: ToolbarElevationListener? = null

    private var genericAdapterPosts: GenericAdapterPosts? = null
    private var emojiBarManager: EmojiBarManager? = null
    private var emojiBottomSheetManager: EmojiBottomSheetManager? = null
    /**
     * Copied from the latest UiContentModel and read by the adapter observer when items are
     * inserted.
     */
    private var isScrollToTop: Boolean = false


    /**
     * Parcelable is written by hand, so each subtype supplies its own CREATOR and writes its
     * fields in the order createFromParcel reads them.
     */
    sealed class InitDTO : Parcelable {

        class SearchResult(
            val searchServerRequestModelStringified: String,
        ) : InitDTO() {
            /**
             * The companion is named CREATOR, the name Android looks up when it rebuilds a
             * Parcelable from a Parcel.
             */
            companion object CREATOR : Parcelable.Creator<SearchResult> {
                override fun createFromParcel(parcel: Parcel): SearchResult {
                    // The !! holds because writeToParcel always writes a non-null String.
                    return SearchResult(
                        parcel.readString()!!,
                    )
                }

                override fun newArray(size: Int): Array<SearchResult?> {
                    return arrayOfNulls(size)
                }
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(searchServerRequestModelStringified)
            }

            override fun describeContents(): Int {
                return 0
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = HomePostFragmentBinding.inflate(inflater, container, false)
        // Binds onto the layout just inflated rather than inflating a second one, so rlProgress
        // must be part of the home post layout; the !! relies on _binding being set on the line
        // above.
        _progressBinding = ProgressDialogBinding.bind(binding!!.root)

        return binding?.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are tied to viewLifecycleOwner, so they stop with the view; LiveData sends
        // each new observer its current value, so a rebuilt view is filled again at once.
        setupObservablesForUiStateUpdates()

        setupFab()
        setupSwipeRefreshLayout()
        setupRecyclerView()
    }


    private fun setupFab() {
        binding?.fab?.setOnClickListenerHandlingMultipleClicks {
            activity?.supportFragmentManager.replaceFragment(R.id.manual_navigation_fragment, CreateStandardPostFunctionalityFragment.newInstance(), true)
        }
    }

    private fun setupSwipeRefreshLayout() {
        binding?.swipeRefreshLayout?.setColorSchemeColorsAttr(activity)
        binding?.swipeRefreshLayout?.apply {
            setOnRefreshListener {
                // Passes false, where the public refresh defaults to true; the swipe spinner is
                // already showing at this point.
                searchResultFragmentViewModel.refresh(false)
            }
        }
    }


    private fun setupRecyclerView() {
        // Kept hidden until updateUi cross-fades it in with the first content, so no empty list
        // flashes.
        binding?.recyclerPosts?.isInvisible = true
    }


    private fun setupObservablesForUiStateUpdates() {
        searchResultFragmentViewModel.isProgressDisplayedLiveData.observe(viewLifecycleOwner, ::updateProgress)
        searchResultFragmentViewModel.uiContentLiveData.observe(viewLifecycleOwner, ::updateUi)
        searchResultFragmentViewModel.postEventModelLiveData.observe(viewLifecycleOwner, ::onPostEvent)
        searchResultFragmentViewModel.curatedInviteToKinPostEventModelLiveData
            .observe(viewLifecycleOwner, ::onInviteToKinPostEvent)
        searchResultFragmentViewModel.curatedCreatePostEventModel
            .observe(viewLifecycleOwner, ::onCuratedCreatePostEvent)
        searchResultFragmentViewModel.errorEventModelLiveData.observe(viewLifecycleOwner, ::onErrorEvent)
    }


    /**
     * For true the overlay shows and the swipe spinner is left alone; for false the overlay hides
     * and the spinner stops too. This method never starts the spinner.
     */
    private fun updateProgress(isProgressDisplayed: Boolean) {
        _progress?.isGone = isProgressDisplayed.not()

        if (isProgressDisplayed.not()) {
            binding?.swipeRefreshLayout?.isRefreshing = isProgressDisplayed
        }
    }


    private fun updateUi(model: SearchResultFragmentViewModel.UiContentModel) {
        // Any arriving content ends a pull-to-refresh, whatever the progress stream says.
        binding?.swipeRefreshLayout?.isRefreshing = false

        binding?.recyclerPosts?.showCrossFadeVeryShortAnimation()

        // The adapter and its listeners are built once per view; onDestroyView nulls the adapter,
        // so a recreated view goes through this setup again instead of sharing listeners with a
        // dead RecyclerView.
        if (genericAdapterPosts == null) {
            // The adapter calls this when the last item is reached, asking the view model for the
            // next page.
            val onLastItemReached = { searchResultFragmentViewModel.getMorePosts() }
            genericAdapterPosts = GenericAdapterPosts(onLastItemReached)
            // Scrolls to the top only when the latest model asked for it; because isScrollToTop is
            // set before submitList, the inserts from that list see its own flag.
            genericAdapterPosts?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    if (isScrollToTop) {
                        binding?.recyclerPosts?.smoothScrollToPosition(0)
                    }
                }
            })
            binding?.recyclerPosts?.adapter = genericAdapterPosts
            // With no item animator, list updates show at once instead of animating.
            binding?.recyclerPosts?.itemAnimator = null
            binding?.recyclerPosts?.setHasFixedSize(true)

            binding?.recyclerPosts?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    val layoutManager = binding?.recyclerPosts?.layoutManager

                    // Any other layout manager gives NO_POSITION (-1), as does a list with no
                    // fully visible item, and neither branch below then runs.
                    val firstCompletelyVisibleItemPosition = if (layoutManager is LinearLayoutManager) {
                        layoutManager.findFirstCompletelyVisibleItemPosition()
                    } else {
                        RecyclerView.NO_POSITION
                    }

                    // Position 0 fully visible lowers the toolbar; 1 or more elevates it; -1
                    // leaves it as it was.
                    if (firstCompletelyVisibleItemPosition == 0) {
                        toolbarElevationListener?.lowerToolbarRequest()
                    }

                    if (firstCompletelyVisibleItemPosition > 0) {
                        toolbarElevationListener?.elevateToolbarRequest()
                    }
                }
            })
        }

        isScrollToTop = model.isScrollToTop

        // The adapter compares the new list with the current one and updates only what changed.
        genericAdapterPosts?.submitList(model.list)
    }

    private fun onCuratedCreatePostEvent(event: Event<CuratedCreatePostEventModel>) {
        // A null result means the event was already consumed, so a redelivered value after a view
        // rebuild does not navigate a second time.
        event.getContentIfNotHandled() ?: return

        activity?.supportFragmentManager.replaceFragment(R.id.manual_navigation_fragment, CreateStandardPostFunctionalityFragment.newInstance(), true)
    }

    private fun onInviteToKinPostEvent(event: Event<CuratedInviteToKinPostEventModel>) {
        event.getContentIfNotHandled() ?: return

        InviteV3Activity.launch(activity)
    }

    /**
     * Each known subtype is handled and returns at once; a subtype not matched below is ignored.
     */
    private fun onPostEvent(event: Event<PostEventModel>) {
        val unhandledEvent = event.getContentIfNotHandled() ?: return

        if (unhandledEvent is PostEventModel.OnCommentsClicked) {
            val fragment =
                MemberPostDetailsFunctionalityFragment.newInstanceFromPost(unhandledEvent.postMobileModel.id, PostDetailsFragment.InitDTO.ON_GO_TO_COMMENTS_CLICKED)
            activity?.supportFragmentManager.replaceFragment(R.id.manual_navigation_fragment, fragment, true)
            return
        }

        if (unhandledEvent is PostEventModel.OnEmojiButtonClicked) {
            // The tap coordinates are truncated to whole pixels, for example 120.8 becomes 120.
            val xInt = unhandledEvent.xyPair.first.toInt()
            val yInt = unhandledEvent.xyPair.second.toInt()
            // The host shows the bar; the chosen emoji and whether it should be selected return
            // through the lambda together with the post id.
            emojiBarManager?.showEmojiBar(
                xInt,
                yInt,
                unhandledEvent.currentlySelectedEmojiOrNull,
            ) { kinEmojisEnum, shouldBeSelected ->
                searchResultFragmentViewModel.onEmojiEmission(unhandledEvent.postMobileModel.id, kinEmojisEnum, shouldBeSelected)
            }
            return
        }

        if (unhandledEvent is PostEventModel.OnNextEmojiButtonClicked) {
            emojiBottomSheetManager?.showEmojisBottomSheet(unhandledEvent.postId)
            return
        }

        if (unhandledEvent is PostEventModel.OnMediaItemClicked) {
            mediaImageLoader.load(
                activity,
                unhandledEvent.startingPosition,
                unhandledEvent.mediaList,
            )

            return
        }

        if (unhandledEvent is PostEventModel.OnOverflowButtonClicked) {
            val initDTO = BottomSheetReportDialogFragment.InitDTO(
                unhandledEvent.postId,
                unhandledEvent.isOwnerOfPost,
                unhandledEvent.isAdminOfFamily,
                unhandledEvent.fragmentTag,
            )
            val bottomSheet = BottomSheetReportDialogFragment.newInstance(initDTO)
            // requireActivity throws if the fragment is detached, unlike the activity?. calls used
            // elsewhere.
            bottomSheet.show(requireActivity().supportFragmentManager, "BottomSheetReport")
            return
        }

        if (unhandledEvent is PostEventModel.OnPostClicked) {
            val fragment =
                MemberPostDetailsFunctionalityFragment.newInstanceFromPost(unhandledEvent.postMobileModel.id, null)
            activity?.supportFragmentManager.replaceFragment(R.id.manual_navigation_fragment, fragment, true)
            return
        }

        if (unhandledEvent is PostEventModel.OnTagCurrentUserClicked) {
            // A tag of the current user opens nothing.
            return
        }

        if (unhandledEvent is PostEventModel.OnTagFamilyMemberClicked) {
            // The !! throws if the tagged member has no id.
            val fragment = MemberPostDetailsFunctionalityFragment.newInstanceFromTag(unhandledEvent.memberMobileModel.memberId!!, null)
            activity?.supportFragmentManager.replaceFragment(R.id.manual_navigation_fragment, fragment, true)
            return
        }
    }

    private fun onErrorEvent(event: Event<ErrorEventModel>) {
        val unhandledEvent = event.getContentIfNotHandled() ?: return

        // Only the ErrorEvent subtype reaches the shared error handler; other error models are
        // dropped.
        if (unhandledEvent is ErrorEventModel.ErrorEvent) {
            uiErrorHandler.handle(activity, unhandledEvent.errorDomainModel)
        }
    }




    /**
     * Deletes straight away; handleDeleteClick asks first through a dialog.
     */
    fun postDeleteById(postId: String) {
        searchResultFragmentViewModel.deletePostById(postId)
    }


    /**
     * Progress is shown by default; the swipe listener calls the view model directly with false.
     */
    fun refresh(showProgress: Boolean = true) {
        searchResultFragmentViewModel.refresh(showProgress)
    }

    fun pullMostRecentPosts() {
        searchResultFragmentViewModel.getMostRecentPosts()
    }

    fun refreshPostForEdit(postId: String) {
        // Refetches a single post so an edit shows without reloading the whole list.
        searchResultFragmentViewModel.getPostById(postId, false)
    }

    /**
     * Opens a scrollable report dialog. Yes acts only when the trimmed message passes
     * Common.isValidName, and it disables itself before reporting so repeated taps cannot send a
     * second report.
     */
    fun handleReportClick(postId: String) {
        materialDialog = MaterialDialog(this.requireContext()).customView(R.layout.report_post_dialog, scrollable = true)
        materialDialog?.show {
            this.getCustomView()?.let { customView ->
                customView.findViewById<Button>(R.id.btnYes).setOnClickListenerHandlingMultipleClicks {
                    val message = customView.findViewById<TextInputLayout>(R.id.editMessage).editText?.text.toString().trim()
                    if (Common.isValidName(message)) {
                        customView.findViewById<Button>(R.id.btnYes).isEnabled = false
                        // The message is read from the field again and trimmed; it is the same
                        // text that was just checked.
                        searchResultFragmentViewModel.reportPost(postId, customView.findViewById<TextInputLayout>(R.id.editMessage).editText?.text.toString().trim())
                        materialDialog?.dismiss()
                        materialDialog = null
                    }
                }
                // editText can be null, hence this?.; the watcher enables Yes only while the
                // trimmed text is valid, so whitespace alone keeps it disabled.
                customView.findViewById<TextInputLayout>(R.id.editMessage).editText.apply {
                    this?.afterTextChanged {
                        customView.findViewById<Button>(R.id.btnYes).apply {
                            this.isEnabled = Common.isValidName(it.trim())
                        }
                    }

                }
                // Dismisses without clearing materialDialog; the next dialog opened replaces the
                // reference.
                customView.findViewById<Button>(R.id.btnNo).setOnClickListenerHandlingMultipleClicks {
                    materialDialog?.dismiss()
                }
            }
        }
    }

    fun handleDeleteClick(postId: String) {
        // Reuses the delete dialog layout and fills in its title and message from string
        // resources.
        materialDialog = MaterialDialog(this.requireContext()).customView(R.layout.delete_post_dialog)
        materialDialog?.show {
            this.getCustomView()?.let { customView ->
                customView.findViewById<TextView>(R.id.txtTitle).text = getString(R.string.delete_post)
                customView.findViewById<TextView>(R.id.txtMessage).text = getString(R.string.delete_post_info)
                // Yes is disabled before the delete call so a second tap cannot delete twice.
                customView.findViewById<Button>(R.id.btnYes).setOnClickListenerHandlingMultipleClicks {
                    customView.findViewById<Button>(R.id.btnYes).isEnabled = false
                    searchResultFragmentViewModel.deletePostById(postId)
                    materialDialog?.dismiss()
                    materialDialog = null
                }
                customView.findViewById<Button>(R.id.btnNo).setOnClickListenerHandlingMultipleClicks {
                    materialDialog?.dismiss()
                }
            }
        }
    }

    /**
     * Drops every reference to the view, its adapter and the dialog while the fragment instance
     * lives on, possibly on the back stack.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        materialDialog = null
        genericAdapterPosts = null
        _binding = null
        _progressBinding = null
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // These hard casts throw ClassCastException if the host does not implement both managers;
        // the toolbar listener uses a safe cast and may stay null.
        emojiBarManager = context as EmojiBarManager
        emojiBottomSheetManager = context as EmojiBottomSheetManager
        toolbarElevationListener = context as? ToolbarElevationListener
    }


    /**
     * Cleared so the fragment holds no reference to the activity after detach.
     */
    override fun onDetach() {
        super.onDetach()
        toolbarElevationListener = null
        emojiBarManager = null
        emojiBottomSheetManager = null
    }


    companion object {

        private const val KEY_INIT_DTO = "key_init_DTO"


        /**
         * Stores the InitDTO under KEY_INIT_DTO, the key the view model's parameter lambda reads
         * back.
         */
        fun newInstance(initDTO: InitDTO): SearchResultFragment {
            return SearchResultFragment().withArguments {
                putParcelable(KEY_INIT_DTO, initDTO)
            }
        }
    }
}
