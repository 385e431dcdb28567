/*
 * Shows a single post with its comment list, a comment input field, and dialogs for reporting or
 * deleting the post and its comments. The ViewModel is built from the serialized InitDTO stored in
 * the arguments. In onViewCreated its LiveData streams feed updateUi, onPostEvent, onEvent and
 * onErrorEvent. User actions go back to the ViewModel, whose one-shot events are forwarded to the
 * host context (Listener) or the parent fragment (FunctionalityListener). The binding, adapter and
 * the single shared materialDialog belong to the view and are released in onDestroyView, while the
 * listeners live from onAttach to onDetach.
 */
package family.kin.kin_app.ui.home

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import family.kin.kin_app.R
import family.kin.kin_app.databinding.FragmentPostDetailsBinding
import family.kin.kin_app.extensions.hideKeyboard
import family.kin.kin_app.extensions.setOnClickListenerHandlingMultipleClicks
import family.kin.kin_app.extensions.showKeyboard
import family.kin.kin_app.extensions.withArguments
import family.kin.kin_app.extensions.view.hideCrossFadeVeryShortAnimation
import family.kin.kin_app.extensions.view.showCrossFadeVeryShortAnimation
import family.kin.kin_app.kindomain.model.KinEmojiType
import family.kin.kin_app.responses.MemberMobileModel
import family.kin.kin_app.responses.PostMobileModel
import family.kin.kin_app.ui.common.bottomsheetcomments.BottomSheetComments
import family.kin.kin_app.ui.common.emoji.EmojiBarManager
import family.kin.kin_app.ui.common.emoji.EmojiBottomSheetManager
import family.kin.kin_app.ui.common.generic.ErrorEventModel
import family.kin.kin_app.ui.common.generic.PostEventModel
import family.kin.kin_app.ui.common.generic.adapter.GenericAdapterPostDetails
import family.kin.kin_app.ui.error.UiErrorHandler
import family.kin.kin_app.ui.home.postdetails.PostDetailsFragmentViewModel
import family.kin.kin_app.ui.home.postdetails.PostDetailsFragmentViewModel.EventModel
import family.kin.kin_app.ui.home.postdetails.PostDetailsFragmentViewModel.PostDetailsUiScrollBehaviour
import family.kin.kin_app.ui.home.postdetails.PostDetailsFragmentViewModel.UiContentModel
import family.kin.kin_app.ui.search.SearchResultActivity
import family.kin.kin_app.util.AlertManager
import family.kin.kin_app.util.Common
import family.kin.kin_app.util.Common.Companion.afterTextChanged
import family.kin.kin_app.util.Event
import family.kin.kin_app.util.StringManager
import family.kin.kin_app.util.media.MediaImageLoader
import family.kin.kin_app.util.snackbar.SnackbarManager
import family.kin.kin_app.util.toolbar.BarsActivity
import family.kin.kin_app.util.toolbar.CoreBarsModel
import family.kin.kinuikit.customview.KinCommentTextInputView
import family.kin.kinuikit.extensions.setColorSchemeColorsAttr
import family.kin.kinutils.listener.ToolbarElevationListener
import java.io.Serializable
import kotlinx.coroutines.delay
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.ScopeFragment
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import org.koin.core.parameter.parametersOf

class PostDetailsFragment :
    ScopeFragment(), BottomSheetReportDialogFragment.BottomSheetReportListener, BottomSheetComments.Listener {

    /**
     * Arguments for the fragment: the post to show plus an optional extra that must be one of the
     * values in getExtrasList.
     */
    class InitDTO(val post: PostMobileModel, val extra: String?) : Serializable {

        companion object {

            /**
             * The only extra value currently accepted by the init check below.
             */
            val ON_GO_TO_COMMENTS_CLICKED by lazy(LazyThreadSafetyMode.NONE) {
                "ON_GO_TO_COMMENTS_CLICKED"
            }

            private fun getExtrasList() = listOf(ON_GO_TO_COMMENTS_CLICKED)
        }

        init {
            // A null extra is allowed; any other value not in the list, for example "OTHER",
            // throws at construction, so an invalid DTO never reaches the ViewModel.
            if (extra != null && !getExtrasList().contains(extra)) {
                throw IllegalArgumentException("Failed requirement.")
            }
        }
    }

    /**
     * Set from the host context in onAttach and cleared in onDetach; receives comment add, edit,
     * delete and report notifications.
     */
    private var listener: Listener? = null
    private var emojiBarManager: EmojiBarManager? = null
    private var emojiBottomSheetManager: EmojiBottomSheetManager? = null
    /**
     * Set from the parent fragment in onAttach; receives post reported, post deleted and tag
     * clicks.
     */
    private var functionalityListener: FunctionalityListener? = null
    private var toolbarElevationListener: ToolbarElevationListener? = null
    /**
     * Assigned in onCreateView and nulled in onDestroyView, so every binding?. call becomes a
     * no-op while no view exists.
     */
    private var _binding: FragmentPostDetailsBinding? = null

    /**
     * Created lazily on the first updateUi after a view exists and dropped in onDestroyView, so
     * each new view gets a fresh adapter.
     */
    private var genericAdapterPostDetails: GenericAdapterPostDetails? = null
    /**
     * Holds at most one open dialog; each report or delete handler replaces it, and the result
     * events, the dialog's No buttons and onDestroyView dismiss and clear it.
     */
    internal var materialDialog: MaterialDialog? = null

    private val mediaImageLoader: MediaImageLoader by inject()
    private val stringManager: StringManager by inject()
    private val snackbarManager: SnackbarManager by inject()
    private val uiErrorHandler: UiErrorHandler by inject()
    /**
     * Passes the InitDTO from the arguments into the ViewModel; it is only present when the
     * fragment was built through newInstanceInitDTO.
     */
    internal val postDetailsFragmentViewModel: PostDetailsFragmentViewModel by stateViewModel {
        parametersOf(arguments?.getSerializable(KEY_INIT_DTO))
    }

    companion object {

        private const val KEY_INIT_DTO = "key_init_DTO"

        /**
         * The way to create this fragment: stores the DTO under KEY_INIT_DTO for the ViewModel to
         * read.
         */
        fun newInstanceInitDTO(initDTO: InitDTO): PostDetailsFragment {
            return PostDetailsFragment().withArguments {
                putSerializable(KEY_INIT_DTO, initDTO)
            }
        }
    }

    private fun updateProgress(isDisplayed: Boolean) {
    }

    private fun updateUi(content: UiContentModel) {
        // Each content arrival ends a pull-to-refresh, including the reload started by the refresh
        // listener in onViewCreated.
        binding?.swipeRefreshLayout?.isRefreshing = false

        if (genericAdapterPostDetails == null) {
            genericAdapterPostDetails = GenericAdapterPostDetails()

            binding?.recyclerComments?.apply {
                // With no item animator and fixed size, list updates from submitList are applied
                // without change animations or re-measuring the RecyclerView itself.
                itemAnimator = null
                setHasFixedSize(true)
                adapter = genericAdapterPostDetails
            }
        }

        genericAdapterPostDetails?.submitList(content.list)

        when (content.uiScrollBehaviour) {
            is PostDetailsUiScrollBehaviour.End -> {
                // Scrolling waits until the fragment is resumed and then 300 ms more, after
                // submitList has been called. End targets the last item, for example position 4
                // for a 5-item list.
                lifecycleScope.launchWhenResumed {
                    delay(300L)
                    binding?.recyclerComments?.smoothScrollToPosition(content.list.size - 1)
                }
            }
            is PostDetailsUiScrollBehaviour.Index -> {
                // Index scrolls to the position carried by the behaviour object instead of the
                // end.
                lifecycleScope.launchWhenResumed {
                    delay(300L)
                    binding?.recyclerComments?.smoothScrollToPosition(
                        (content.uiScrollBehaviour
                            as PostDetailsUiScrollBehaviour.Index).index
                    )
                }
            }
            is PostDetailsUiScrollBehaviour.None -> {
            }
        }

        // The input is only ever shown here, never hidden; hiding goes through hideTextInputField.
        if (content.uiScrollBehaviour.showInputContainer) {
            binding?.kinCommentTextInputView?.showCrossFadeVeryShortAnimation()
        }
    }

    /**
     * Fades out the input, drops the keyboard, clears text and mode, then tells the ViewModel. It
     * is used after a comment is created or edited, on the cancel button and on refresh.
     */
    private fun hideTextInputField() {
        binding?.kinCommentTextInputView?.hideCrossFadeVeryShortAnimation()
        activity?.hideKeyboard()
        binding?.kinCommentTextInputView?.reset()
        postDetailsFragmentViewModel.onTextInputFieldHidden()
    }

    /**
     * Handles the ViewModel's one-shot events, already unwrapped by the observer in onViewCreated.
     */
    private fun onEvent(model: EventModel) {
        when (model) {
            is EventModel.OnOverflowButtonClicked -> {
                activity?.hideKeyboard()

                // The report sheet is a child fragment; the option picked in it comes back through
                // onPostOverflowClick.
                BottomSheetReportDialogFragment
                    .newInstance(
                        BottomSheetReportDialogFragment.InitDTO(
                            model.postId,
                            model.isOwnerOfPost,
                            model.isAdminOfFamily,
                            model.fragmentTag
                        )
                    )
                    .show(
                        childFragmentManager,
                        "BottomSheetReport"
                    )
            }

            is EventModel.OnPostReported -> {
                activity?.hideKeyboard()
                // The parent is notified first, then the dialog opened by handlePostReportClick is
                // closed and cleared.
                functionalityListener?.postDetailsFragmentOnPostReported(model.postId)
                materialDialog?.dismiss()
                materialDialog = null
            }
            is EventModel.OnPostDeleted -> {
                activity?.hideKeyboard()
                // Same sequence for deletion; the dialog here is the one from
                // handlePostDeleteClick.
                functionalityListener?.postDetailsFragmentOnPostDeleted(model.postId)
                materialDialog?.dismiss()
                materialDialog = null
            }
            is EventModel.OnCommentOverflowButtonDataReady -> {
                activity?.hideKeyboard()

                // The sheet reports the chosen action back through this fragment's
                // BottomSheetComments.Listener methods (edit, report, delete).
                BottomSheetComments.newInstanceAndShow(
                    this,
                    BottomSheetComments.InitDTO(
                        model.commentId, model.isUserAdmin, model.isOwnUsersComment
                    )
                )
            }
            is EventModel.OnCommentEditionStarted -> {
                // The input is reset before switching to Edit mode so no leftover text survives,
                // then prefilled with the current comment. After 200 ms it fades in and takes
                // focus. Edit mode makes the positive button call editComment.
                lifecycleScope.launchWhenCreated {
                    binding?.kinCommentTextInputView?.reset()
                    binding?.kinCommentTextInputView?.setMode(
                        KinCommentTextInputView.Mode.Edit(
                            model.currentCommentContent
                        )
                    )
                    binding?.kinCommentTextInputView?.setText(
                        model.currentCommentContent
                    )
                    delay(200L)
                    binding?.kinCommentTextInputView?.showCrossFadeVeryShortAnimation()
                    binding?.kinCommentTextInputView?.requestFocus()
                }
            }

            is EventModel.OnCommentCreated -> {
                activity?.hideKeyboard()
                // After a new comment the host is notified and the input is closed and reset.
                listener?.postDetailsFragmentOnCommentAdded(model.postId)
                hideTextInputField()
            }

            is EventModel.OnCommentEdited -> {
                activity?.hideKeyboard()
                listener?.postDetailsFragmentOnCommentEdited(model.postId)
                hideTextInputField()
            }

            is EventModel.OnCommentDeleted -> {
                activity?.hideKeyboard()
                listener?.postDetailsFragmentOnCommentDeleted(model.postId)

                // The comment is already removed; the snackbar's undo action asks the ViewModel to
                // restore it.
                snackbarManager.showSnackbarUndoDeleteComment(activity) {
                    postDetailsFragmentViewModel.undoCommentDeletion()
                }
            }
            is EventModel.OnCommentReported -> {
                activity?.hideKeyboard()
                listener?.postDetailsFragmentOnCommentReported(model.postId)
            }
        }
    }

    /**
     * Events whose content has already been handled yield null and are ignored, so a re-delivered
     * LiveData value does not repeat the action.
     */
    private fun onPostEvent(event: Event<out PostEventModel>) {
        val content = event.contentIfNotHandled ?: return

        when (content) {
            is PostEventModel.OnCommentsClicked -> {
                // The keyboard opens immediately, the input fades in 200 ms later, and the list
                // scrolls to its last index (0 if there is no adapter) unless lastAdapterPosition
                // is 0.
                activity?.showKeyboard()
                lifecycleScope.launchWhenResumed {
                    delay(200L)
                    binding?.kinCommentTextInputView?.showCrossFadeVeryShortAnimation()
                    binding?.kinCommentTextInputView?.kinRequestFocus()

                    if (postDetailsFragmentViewModel.lastAdapterPosition != 0) {
                        binding?.recyclerComments?.smoothScrollToPosition(
                            genericAdapterPostDetails?.currentList?.lastIndex ?: 0
                        )
                    }
                }
            }
            is PostEventModel.OnEmojiButtonClicked -> {
                activity?.hideKeyboard()

                // Screen coordinates arrive as floating values and are truncated to Int, for
                // example 120.7 becomes 120.
                val (xCoordinate, yCoordinate) = Pair(
                    content.xyPair.first.toInt(),
                    content.xyPair.second.toInt()
                )

                // The bar's callback returns the picked emoji and whether the user had already
                // sent it; both go to the ViewModel together with this post's id.
                emojiBarManager?.showEmojiBar(
                    xCoordinate,
                    yCoordinate,
                    content.currentlySelectedEmojiOrNull
                ) { kinEmojiType: KinEmojiType, isAlreadyEmittedByUser: Boolean ->
                    postDetailsFragmentViewModel.onEmojiEmission(
                        content.postMobileModel.id,
                        kinEmojiType,
                        isAlreadyEmittedByUser
                    )
                }
            }
            is PostEventModel.OnNextEmojiButtonClicked -> {
                activity?.hideKeyboard()
                // Shows the full emoji sheet for this post via the host's EmojiBottomSheetManager.
                emojiBottomSheetManager?.showEmojisBottomSheet(content.postId)
            }
            is PostEventModel.OnMediaItemClicked -> {
                // Opens the media viewer at the tapped item within the post's media list.
                mediaImageLoader.load(
                    activity,
                    content.startingPosition,
                    content.mediaList
                )
            }
            is PostEventModel.OnOverflowButtonClicked -> {
                activity?.hideKeyboard()
                // Same report sheet as the EventModel path, opened from the post item itself.
                BottomSheetReportDialogFragment.newInstance(BottomSheetReportDialogFragment.InitDTO(
                    content.postId, content.isOwnerOfPost, content.isAdminOfFamily, content.fragmentTag
                )).show(
                    childFragmentManager,
                    "BottomSheetReport"
                )
            }
            is PostEventModel.OnPostClicked -> {
            }

            is PostEventModel.OnTagCurrentUserClicked -> {
                (activity as? HomeActivity)?.onCurrentUserTagClicked()
            }
            is PostEventModel.OnTagFamilyMemberClicked -> {
                // Tapping a tagged family member is left to the parent fragment.
                functionalityListener?.postDetailsFragmentOnTagClicked(content.memberMobileModel)
            }
        }
    }

    private fun onErrorEvent(event: Event<out ErrorEventModel>) {
        val content = event.contentIfNotHandled ?: return

        when (content) {
            is ErrorEventModel.ErrorEvent -> {
                // Every error event goes to the shared UI error handler, bound to the current
                // activity.
                uiErrorHandler.handle(activity, content.errorDomainModel)
            }
        }
    }

    /**
     * Nullable view access; null before onCreateView and after onDestroyView.
     */
    private val binding get() = _binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment framework adds the returned root itself.
        _binding = FragmentPostDetailsBinding.inflate(inflater, container, false)
        // Lowers the toolbar if the host supports it and hides the bottom navigation while details
        // are shown.
        toolbarElevationListener?.lowerToolbarRequest()
        (activity as? HomeActivity)?.showBottomNav(false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All observers use viewLifecycleOwner, so they stop when the view is destroyed and the
        // binding is nulled.
        postDetailsFragmentViewModel.isProgressDisplayedLiveData.observe(
            this.viewLifecycleOwner,
            ::updateProgress
        )
        postDetailsFragmentViewModel.uiContentLiveData.observe(
            this.viewLifecycleOwner,
            ::updateUi
        )
        postDetailsFragmentViewModel.postEventModelLiveData.observe(
            viewLifecycleOwner,
            ::onPostEvent
        )
        postDetailsFragmentViewModel.errorEventModelLiveData.observe(
            viewLifecycleOwner,
            ::onErrorEvent
        )
        postDetailsFragmentViewModel.eventModelLiveData.observe(viewLifecycleOwner) { event ->
            event.contentIfNotHandled?.let { onEvent(it) }
        }

        // The positive button dispatches by the input's mode: the first lambda creates a new
        // comment and the second saves an edit.
        binding?.kinCommentTextInputView?.setOnPositiveButtonClickListenerBasedOnMode(
            { kinText ->
                postDetailsFragmentViewModel.createComment(kinText)
            },
            { kinText ->
                postDetailsFragmentViewModel.editComment(kinText)
            }
        )
        // Cancel closes and resets the input, which also leaves Edit mode.
        binding?.kinCommentTextInputView?.setOnNegativeButtonClickListener {
            hideTextInputField()
        }

        binding?.swipeRefreshLayout?.apply {
            setColorSchemeColorsAttr(activity)
            // Refresh reloads via reset and closes the input; the spinner stops when updateUi
            // receives the new content.
            setOnRefreshListener {
                postDetailsFragmentViewModel.reset()
                hideTextInputField()
            }
        }
    }

    /**
     * Shows a dialog asking for a reason for reporting the post. If the post is not available,
     * nothing is shown.
     */
    fun handlePostReportClick() {
        val post = postDetailsFragmentViewModel.getPostOrNullBlocking() ?: return

        materialDialog = MaterialDialog(requireContext()).customView(
            R.layout.report_post_dialog,
            scrollable = true
        )

        materialDialog?.getCustomView()?.let { contentView ->
            contentView.findViewById<View>(R.id.btnYes)
                .setOnClickListenerHandlingMultipleClicks {
                    val content = contentView.findViewById<TextInputLayout>(R.id.editMessage)
                        .editText?.text.toString()

                    // Only a trimmed message that passes isValidName is sent. The button is
                    // disabled and a progress HUD shown to block repeat sends; the dialog closes
                    // when OnPostReported arrives.
                    if (Common.isValidName(content.trim())) {
                        contentView.findViewById<Button>(R.id.btnYes).isEnabled = false
                        AlertManager.showProgressHud(requireContext())
                        postDetailsFragmentViewModel.reportPost(
                            post.id,
                            contentView.findViewById<TextInputLayout>(R.id.editMessage)
                                .editText?.text.toString().trim()
                        )
                    }
                }

            // While typing, the Yes button is enabled exactly when the trimmed text is valid.
            contentView.findViewById<TextInputLayout>(R.id.editMessage)
                .editText?.afterTextChanged {
                contentView.findViewById<Button>(R.id.btnYes).isEnabled =
                    Common.isValidName(it.trim())
            }

            // No closes and clears the dialog without reporting anything.
            contentView.findViewById<View>(R.id.btnNo)
                .setOnClickListenerHandlingMultipleClicks {
                    materialDialog?.dismiss()
                    materialDialog = null
                }

            materialDialog?.show()
        }
    }

    /**
     * Confirmation dialog for deleting the post; returns without a dialog when no post is
     * available.
     */
    fun handlePostDeleteClick() {
        val post = postDetailsFragmentViewModel.getPostOrNullBlocking() ?: return

        materialDialog = MaterialDialog(requireContext()).customView(R.layout.delete_post_dialog)
        materialDialog?.getCustomView()?.let { contentView ->
            contentView.findViewById<TextView>(R.id.txtTitle).text = getString(R.string.delete_post)
            contentView.findViewById<TextView>(R.id.txtMessage).text =
                getString(R.string.delete_post_info)
            contentView.findViewById<View>(R.id.btnYes).setOnClickListenerHandlingMultipleClicks {
                // Disabling Yes and showing the HUD blocks a second delete; the dialog is closed
                // by the OnPostDeleted event.
                contentView.findViewById<Button>(R.id.btnYes).isEnabled = false
                AlertManager.showProgressHud(requireContext())
                postDetailsFragmentViewModel.deletePostById(post.id)
            }

            contentView.findViewById<Button>(R.id.btnNo).setOnClickListener {
                materialDialog?.dismiss()
                materialDialog = null
            }

            materialDialog?.show()
        }
    }

    /**
     * The ViewModel answers with OnCommentEditionStarted, which fills the input in Edit mode.
     */
    override fun onEditCommentClicked(commentId: String) {
        activity?.showKeyboard()
        postDetailsFragmentViewModel.startCommentEditionProcess(commentId)
    }

    /**
     * Reuses the post report layout with comment texts. Unlike the post report, this dialog closes
     * as soon as reportComment is called; the result arrives later as OnCommentReported.
     */
    override fun onReportCommentClicked(commentId: String) {
        materialDialog = MaterialDialog(requireContext()).customView(
            R.layout.report_post_dialog,
            scrollable = true
        )

        materialDialog?.getCustomView()?.let { contentView ->
            contentView.findViewById<TextView>(R.id.txtTitle).text =
                stringManager.format(R.string.report_this_comment_text)
            contentView.findViewById<TextView>(R.id.txtMessage).text =
                stringManager.format(R.string.report_comment_info_text)

            contentView.findViewById<View>(R.id.btnYes)
                .setOnClickListenerHandlingMultipleClicks {
                    val comment = contentView.findViewById<TextInputEditText>(R.id.report_content_tiet)
                        .text.toString()
                    postDetailsFragmentViewModel.reportComment(commentId, comment)
                    materialDialog?.dismiss()
                    materialDialog = null
                }

            contentView.findViewById<TextInputLayout>(R.id.editMessage)
                .editText?.afterTextChanged {
                contentView.findViewById<Button>(R.id.btnYes).isEnabled =
                    Common.isValidName(it.trim())
            }

            contentView.findViewById<View>(R.id.btnNo)
                .setOnClickListenerHandlingMultipleClicks {
                    materialDialog?.dismiss()
                    materialDialog = null
                }

            materialDialog?.show()
        }
    }

    /**
     * No confirmation is asked here; the OnCommentDeleted event offers undo instead.
     */
    override fun onDeleteCommentClicked(commentId: String) {
        postDetailsFragmentViewModel.deleteComment(commentId)
    }

    /**
     * Maps the option chosen in the report sheet; any type other than the three constants is
     * ignored.
     */
    override fun onPostOverflowClick(type: Int, postId: String, tag: String) {
        when (type) {
            BottomSheetReportDialogFragment.REPORT_OPTION -> {
                handlePostReportClick()
            }
            BottomSheetReportDialogFragment.DELETE_OPTION -> {
                handlePostDeleteClick()
            }
            // Editing is handed to whichever of the two host activity types this fragment sits in.
            BottomSheetReportDialogFragment.EDIT_OPTION -> {
                (activity as? HomeActivity)?.handleEditPost(postId)
                (activity as? SearchResultActivity)?.handleEditPost(postId)
            }
        }
    }

    /**
     * The bars are set on every resume, so they are restored when returning from another screen.
     */
    override fun onResume() {
        super.onResume()
        (activity as? BarsActivity)?.setUpBars(
            CoreBarsModel.UiBarsModel.createToolbarOnlyBackButtonModelNoBottomBar(
                R.attr.colorNeutral_700
            )
        )
    }

    /**
     * Releases everything tied to the view; the dialog is dismissed so it does not outlive the
     * view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        genericAdapterPostDetails = null
        materialDialog?.dismiss()
        materialDialog = null
    }

    /**
     * The host context must implement Listener, EmojiBarManager and EmojiBottomSheetManager, and
     * the parent fragment must implement FunctionalityListener; otherwise the hard casts throw.
     * Only the toolbar elevation listener is optional.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as Listener
        toolbarElevationListener = context as? ToolbarElevationListener
        emojiBarManager = context as EmojiBarManager
        emojiBottomSheetManager = context as EmojiBottomSheetManager
        functionalityListener = parentFragment as FunctionalityListener
    }

    /**
     * Drops the host references so none are used after the fragment leaves its context.
     */
    override fun onDetach() {
        super.onDetach()
        listener = null
        toolbarElevationListener = null
        emojiBarManager = null
        emojiBottomSheetManager = null
        functionalityListener = null
    }

    /**
     * Callbacks to the host context; each passes the id of the affected post.
     */
    interface Listener {
        fun postDetailsFragmentOnCommentAdded(
            postId: String
        )
        fun postDetailsFragmentOnCommentEdited(
            postId: String
        )
        fun postDetailsFragmentOnCommentDeleted(
            postId: String
        )
        fun postDetailsFragmentOnCommentReported(
            postId: String
        )
        fun postDetailsFragmentOnFuturePostRevealed(
            postId: String
        )
    }

    /**
     * Callbacks to the parent fragment for post-level outcomes and tagged member clicks.
     */
    interface FunctionalityListener {
        fun postDetailsFragmentOnPostReported(
            postId: String
        )
        fun postDetailsFragmentOnPostDeleted(
            postId: String
        )
        fun postDetailsFragmentOnTagClicked(
            memberMobileModel: MemberMobileModel
        )
    }
}
