/*
 * Shows a scrolling feed of posts backed by PostFragmentViewModel, and turns the view model's
 * one-shot events into navigation, dialogs and emoji pickers. onViewCreated subscribes to seven
 * LiveData streams tied to the view lifecycle. updateUi builds the adapter the first time content
 * arrives and then submits each new list, while the on...Event handlers consume each Event at most
 * once. The public methods let the host forward refresh, fetch, delete and report requests into
 * the view model, with report and delete first confirmed in a MaterialDialog. onAttach casts the
 * host to both emoji manager interfaces, so the host must implement them; view-bound fields are
 * cleared in onDestroyView and host references in onDetach.
 */
package family.kin.kin_app.ui.home.post

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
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
import family.kin.kin_app.extensions.view.showCrossFadeVeryShortAnimation
import family.kin.kin_app.ui.common.emoji.EmojiBarManager
import family.kin.kin_app.ui.common.emoji.EmojiBottomSheetManager
import family.kin.kin_app.ui.common.generic.CuratedCreatePostEventModel
import family.kin.kin_app.ui.common.generic.CuratedInviteToKinPostEventModel
import family.kin.kin_app.ui.common.generic.ErrorEventModel
import family.kin.kin_app.ui.common.generic.MemberHeaderEventModel
import family.kin.kin_app.ui.common.generic.PostEventModel
import family.kin.kin_app.ui.common.generic.adapter.GenericAdapterPosts
import family.kin.kin_app.ui.error.UiErrorHandler
import family.kin.kin_app.ui.home.BottomSheetReportDialogFragment
import family.kin.kin_app.ui.home.HomeActivity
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
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import org.koin.androidx.scope.ScopeFragment

class PostFragment : ScopeFragment() {

    /**
     * Obtained through Koin's stateViewModel, so the same instance serves the observers and every
     * public method below.
     */
    private val postFragmentViewModel: PostFragmentViewModel by stateViewModel()
    private val uiErrorHandler: UiErrorHandler by inject()
    private val mediaImageLoader: MediaImageLoader by inject()

    /**
     * Both bindings are nulled in onDestroyView, and every access uses safe calls, so callbacks
     * that arrive after the view is gone do nothing.
     */
    private var _binding: HomePostFragmentBinding? = null
    private var _progressBinding: ProgressDialogBinding? = null

    /**
     * The first overlay is driven by the view model's progress stream; the second only by
     * updateProgressExternal.
     */
    private val progressLayout get() = _progressBinding?.rlProgress
    private val progressLayout2 get() = _binding?.rlProgress2

    private var toolbarElevationListener: ToolbarElevationListener? = null

    private var emojiBottomSheetManager: EmojiBottomSheetManager? = null
    private var emojiBarManager: EmojiBarManager? = null

    /**
     * Copied from the latest model in updateUi before submitList, so the insertion observer knows
     * whether the list should scroll back to the top.
     */
    private var isScrollToTop: Boolean = false
    /**
     * Built once per view in updateUi and reset in onDestroyView, so a recreated view gets a new
     * adapter with its own observer and scroll listener.
     */
    private var genericAdapterPosts: GenericAdapterPosts? = null

    /**
     * Holds whichever report or delete dialog is currently open; opening a new one replaces the
     * reference.
     */
    private var materialDialog: MaterialDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = HomePostFragmentBinding.inflate(inflater, container, false)
        // Binds the progress views inside the hierarchy just inflated rather than inflating a
        // separate layout, so both bindings share one root.
        _progressBinding = ProgressDialogBinding.bind(_binding!!.root)
        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers use viewLifecycleOwner, so they stop at onDestroyView and are registered
        // afresh for a new view instead of piling up.
        postFragmentViewModel.isProgressDisplayedLiveData.observe(viewLifecycleOwner, ::updateProgress)
        postFragmentViewModel.uiContentLiveData.observe(viewLifecycleOwner, ::updateUi)
        postFragmentViewModel.postEventModelLiveData.observe(viewLifecycleOwner, ::onPostEvent)
        postFragmentViewModel.memberHeaderEventModelLiveData.observe(viewLifecycleOwner, ::onMemberHeaderEvent)
        postFragmentViewModel.curatedInviteToKinPostEventModelLiveData.observe(viewLifecycleOwner, ::onInviteToKinPostEvent)
        postFragmentViewModel.curatedCreatePostEventModel.observe(viewLifecycleOwner, ::onCuratedCreatePostEvent)
        postFragmentViewModel.errorEventModelLiveData.observe(viewLifecycleOwner, ::onErrorEvent)

        // Stays hidden until updateUi delivers the first content and fades it in.
        _binding?.recyclerPosts?.visibility = View.INVISIBLE

        // Opens the create-post screen with the same container and arguments used by the curated
        // create-post event.
        _binding?.fab?.setOnClickListenerHandlingMultipleClicks {
            activity?.supportFragmentManager.replaceFragment(
                R.id.manual_navigation_fragment,
                CreateStandardPostFunctionalityFragment.newInstance(),
                true
            )
        }

        _binding?.swipeRefreshLayout?.setColorSchemeColorsAttr(activity)
        // Pull-to-refresh passes false because the swipe spinner is already showing; the spinner
        // is stopped by updateUi or by updateProgress(false).
        _binding?.swipeRefreshLayout?.setOnRefreshListener {
            postFragmentViewModel.refresh(false)
        }
    }

    /**
     * Hiding progress also stops the swipe spinner, so a refresh that ends without a new list does
     * not leave it spinning.
     */
    private fun updateProgress(isProgressDisplayed: Boolean) {
        progressLayout?.visibility = if (isProgressDisplayed) View.VISIBLE else View.GONE
        if (!isProgressDisplayed) {
            _binding?.swipeRefreshLayout?.isRefreshing = false
        }
    }

    private fun updateUi(model: PostFragmentViewModel.UiContentModel) {
        _binding?.swipeRefreshLayout?.isRefreshing = false
        _binding?.recyclerPosts?.showCrossFadeVeryShortAnimation()

        if (genericAdapterPosts == null) {
            // The lambda calls getMorePosts; when it fires is decided inside GenericAdapterPosts.
            genericAdapterPosts = GenericAdapterPosts {
                postFragmentViewModel.getMorePosts()
            }.also { adapter ->
                adapter.registerAdapterDataObserver(
                    object : RecyclerView.AdapterDataObserver() {
                        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                            // Reads the flag of the model whose list caused the insertion, because
                            // updateUi sets isScrollToTop before calling submitList.
                            if (isScrollToTop) {
                                _binding?.recyclerPosts?.smoothScrollToPosition(0)
                            }
                        }
                    }
                )
            }
            _binding?.recyclerPosts?.adapter = genericAdapterPosts
            // With no item animator, changed rows redraw in place instead of animating.
            _binding?.recyclerPosts?.itemAnimator = null
            _binding?.recyclerPosts?.setHasFixedSize(true)
            _binding?.recyclerPosts?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val linearLayoutManager =
                        _binding?.recyclerPosts?.layoutManager as? LinearLayoutManager
                    // Falls back to -1 when the layout manager is not linear or no row is fully
                    // visible; neither branch below then fires and the toolbar keeps its state.
                    val firstCompletelyVisibleItemPosition =
                        linearLayoutManager?.findFirstCompletelyVisibleItemPosition() ?: -1

                    // Example: when row 0 is fully visible the list is at the top and the toolbar
                    // is lowered; when row 3 is the first fully visible one it is elevated.
                    if (firstCompletelyVisibleItemPosition == 0) {
                        toolbarElevationListener?.lowerToolbarRequest()
                    }

                    if (firstCompletelyVisibleItemPosition > 0) {
                        toolbarElevationListener?.elevateToolbarRequest()
                    }
                }
            })
        }

        // Order matters: the flag must be in place before submitList inserts rows and triggers
        // onItemRangeInserted.
        isScrollToTop = model.isScrollToTop
        genericAdapterPosts?.submitList(model.list)
    }

    private fun onCuratedCreatePostEvent(event: Event<CuratedCreatePostEventModel>) {
        // getContentIfNotHandled returns null for an event already consumed, so a re-delivered
        // event does not navigate twice; the content itself is not used.
        val content = event.getContentIfNotHandled() ?: return
        activity?.supportFragmentManager.replaceFragment(
            R.id.manual_navigation_fragment,
            CreateStandardPostFunctionalityFragment.newInstance(),
            true
        )
    }

    private fun onInviteToKinPostEvent(event: Event<CuratedInviteToKinPostEventModel>) {
        // Only the arrival of the event matters; its content is ignored.
        val content = event.getContentIfNotHandled() ?: return
        InviteV3Activity.launch(activity)
    }

    private fun onMemberHeaderEvent(event: Event<MemberHeaderEventModel>) {
        val content = event.getContentIfNotHandled() ?: return
        when (content) {
            is MemberHeaderEventModel.OnMemberInHeaderClicked -> {
                // The member id is unwrapped with !!, so this event must carry a member with a
                // non-null id.
                val fragment = MemberPostDetailsFunctionalityFragment.newInstanceFromTag(
                    content.memberMobileModel.memberId!!,
                    null
                )
                activity?.supportFragmentManager.replaceFragment(
                    R.id.manual_navigation_fragment,
                    fragment,
                    true
                )
            }
        }
    }

    private fun onPostEvent(event: Event<PostEventModel>) {
        val content = event.getContentIfNotHandled() ?: return
        when (content) {
            is PostEventModel.OnCommentsClicked -> {
                // Differs from OnPostClicked only in the init value, which asks the details screen
                // to go to comments.
                val fragment = MemberPostDetailsFunctionalityFragment.newInstanceFromPost(
                    content.postMobileModel.id,
                    PostDetailsFragment.InitDTO.ON_GO_TO_COMMENTS_CLICKED
                )
                activity?.supportFragmentManager.replaceFragment(
                    R.id.manual_navigation_fragment,
                    fragment,
                    true
                )
            }
            is PostEventModel.OnEmojiButtonClicked -> {
                // Screen coordinates are truncated to whole pixels for the emoji bar position.
                val x = content.xyPair.first.toInt()
                val y = content.xyPair.second.toInt()
                val emoji = content.currentlySelectedEmojiOrNull
                // The callback reports the chosen emoji and whether it was removed, and is
                // forwarded with this post's id.
                emojiBarManager?.showEmojiBar(x, y, emoji) { kinEmoji, isRemoved ->
                    postFragmentViewModel.onEmojiEmission(content.postMobileModel.id, kinEmoji, isRemoved)
                }
            }
            is PostEventModel.OnNextEmojiButtonClicked -> {
                emojiBottomSheetManager?.showEmojisBottomSheet(content.postId)
            }
            is PostEventModel.OnMediaItemClicked -> {
                mediaImageLoader.load(activity, content.startingPosition, content.mediaList)
            }
            is PostEventModel.OnOverflowButtonClicked -> {
                // Shown on the activity's fragment manager under a fixed tag; requireActivity
                // throws if the fragment is detached.
                BottomSheetReportDialogFragment.newInstance(
                    BottomSheetReportDialogFragment.InitDTO(
                        content.postId,
                        content.isOwnerOfPost,
                        content.isAdminOfFamily,
                        content.fragmentTag
                    )
                ).show(requireActivity().supportFragmentManager, "BottomSheetReport")
            }
            is PostEventModel.OnPostClicked -> {
                val fragment = MemberPostDetailsFunctionalityFragment.newInstanceFromPost(
                    content.postMobileModel.id,
                    null
                )
                activity?.supportFragmentManager.replaceFragment(
                    R.id.manual_navigation_fragment,
                    fragment,
                    true
                )
            }
            is PostEventModel.OnTagCurrentUserClicked -> {
                (activity as? HomeActivity)?.onCurrentUserTagClicked()
            }
            is PostEventModel.OnTagFamilyMemberClicked -> {
                val fragment = MemberPostDetailsFunctionalityFragment.newInstanceFromTag(
                    content.memberMobileModel.memberId!!,
                    null
                )
                // Same route as a member header click: opens the member's details from a tag.
                activity?.supportFragmentManager.replaceFragment(
                    R.id.manual_navigation_fragment,
                    fragment,
                    true
                )
            }
        }
    }

    /**
     * Each unhandled error event is passed with the activity to the shared UiErrorHandler.
     */
    private fun onErrorEvent(event: Event<ErrorEventModel>) {
        val content = event.getContentIfNotHandled() ?: return
        when(content) {
            is ErrorEventModel.ErrorEvent -> {
                uiErrorHandler.handle(activity, content.errorDomainModel)
            }
        }
    }

    /**
     * Entry points for the host; each forwards to the view model, which publishes results through
     * the observed LiveData.
     */
    fun postDeleteById(postId: String) {
        postFragmentViewModel.deletePostById(postId)
    }

    /**
     * Defaults to showing the progress overlay, unlike pull-to-refresh.
     */
    fun refreshUser(showProgress: Boolean = true) {
        postFragmentViewModel.refresh(showProgress)
    }


    fun pullMostRecentPosts() {
        postFragmentViewModel.getMostRecentPosts()
    }

    fun refreshPostForEdit(postId: String) {
        // The false argument is passed as is; its meaning is defined in the view model.
        postFragmentViewModel.getPostById(postId, false)
    }

    /**
     * Builds a report dialog whose Yes button acts only when the trimmed message passes
     * Common.isValidName; the text listener keeps Yes enabled in step with that same check.
     */
    fun handleReportClick(postId: String) {
        materialDialog = MaterialDialog(requireContext()).customView(
            R.layout.report_post_dialog, scrollable = true
        )

        val customView = materialDialog?.getCustomView()

        if (customView != null) {
            customView.findViewById<View>(R.id.btnYes).setOnClickListenerHandlingMultipleClicks {
                val message = customView.findViewById<TextInputLayout>(R.id.editMessage).editText
                if (Common.isValidName(message?.text.toString().trim())) {
                    (customView.findViewById<View?>(R.id.btnYes) as Button).isEnabled = false
                    val reportMessage = customView.findViewById<TextInputLayout>(R.id.editMessage).editText
                    postFragmentViewModel.reportPost(postId, reportMessage?.text.toString().trim())
                    materialDialog?.dismiss()
                    // Cleared only after a submission; No just dismisses and leaves the reference
                    // until the next dialog or onDestroyView.
                    materialDialog = null
                }
            }

            // Yes's state before any typing comes from the layout, not from this listener.
            customView.findViewById<TextInputLayout>(R.id.editMessage).editText?.afterTextChanged {
                (customView.findViewById<View?>(R.id.btnYes) as Button).isEnabled =
                    Common.isValidName(it.trim())
            }

            customView.findViewById<View>(R.id.btnNo).setOnClickListenerHandlingMultipleClicks {
                materialDialog?.dismiss()
            }
            materialDialog?.show()
        }
    }

    /**
     * Builds a delete confirmation with fixed title and message texts; Yes disables itself, asks
     * the view model to delete, and closes the dialog.
     */
    fun handleDeleteClick(postId: String) {
        materialDialog = MaterialDialog(requireContext()).customView(
            R.layout.delete_post_dialog
        )

        val customView = materialDialog?.getCustomView()

        if (customView != null) {
            customView.findViewById<TextView>(R.id.txtTitle).text =
                getString(R.string.delete_post)
            customView.findViewById<TextView>(R.id.txtMessage).text =
                getString(R.string.delete_post_info)

            customView.findViewById<View>(R.id.btnYes).setOnClickListenerHandlingMultipleClicks {
                (customView.findViewById<View?>(R.id.btnYes) as Button).isEnabled = false
                postFragmentViewModel.deletePostById(postId)
                materialDialog?.dismiss()
                materialDialog = null
            }

            customView.findViewById<View>(R.id.btnNo).setOnClickListenerHandlingMultipleClicks {
                materialDialog?.dismiss()
            }
            materialDialog?.show()
        }
    }


    /**
     * Toggles the second overlay directly, independent of the view model's progress stream.
     */
    @Deprecated(message = "Hotfix, do not use")
    fun updateProgressExternal(isDisplayed: Boolean) {
        progressLayout2?.visibility = if (isDisplayed) View.VISIBLE else View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismissing here keeps an open dialog from outliving the view; nulling the adapter makes
        // updateUi build a fresh one for the next view.
        materialDialog?.dismiss()
        materialDialog = null
        genericAdapterPosts = null
        _progressBinding = null
        _binding = null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The toolbar listener is optional; without it the scroll listener's calls do nothing.
        if (context is ToolbarElevationListener) {
            this.toolbarElevationListener = context as ToolbarElevationListener
        }

        // Unlike the toolbar listener, these casts are unconditional, so a host without either
        // interface throws ClassCastException here.
        emojiBarManager = (context as EmojiBarManager)
        emojiBottomSheetManager = (context as EmojiBottomSheetManager)
    }

    override fun onDetach() {
        super.onDetach()
        // Host references are dropped on detach so the fragment holds no activity after it leaves.
        toolbarElevationListener = null
        emojiBarManager = null
        emojiBottomSheetManager = null
    }
}
