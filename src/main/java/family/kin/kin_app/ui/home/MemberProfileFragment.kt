/*
 * Shows one family member's profile as a scrolling list of posts, driven by a view model built
 * from the serialized InitDTO in the fragment arguments. Once the view exists, six LiveData
 * streams are observed: progress and list content redraw the screen, and one-shot Event wrappers
 * send clicks to the host activity, the parent fragment, dialogs or fragment replacements.
 * onAttach casts host callbacks from the context and the parent fragment, and onDetach clears
 * them. The parent fragment must implement FunctionalityListener, and the activity must implement
 * Listener, EmojiBarManager and EmojiBottomSheetManager. View-bound state (the bindings, the
 * adapter and the open dialog) lives from onCreateView to onDestroyView.
 */
package family.kin.kin_app.ui.home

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
import family.kin.kin_app.databinding.MemberProfileFragmentBinding
import family.kin.kin_app.databinding.ProgressDialogBinding
import family.kin.kin_app.extensions.replaceFragment
import family.kin.kin_app.extensions.withArguments
import family.kin.kin_app.extensions.view.showCrossFadeVeryShortAnimation
import family.kin.kin_app.kindomain.model.KinEmojiType
import family.kin.kin_app.responses.MemberMobileModel
import family.kin.kin_app.responses.PostMobileModel
import family.kin.kin_app.ui.chat.warningdialog.WarningDialogFragment
import family.kin.kin_app.ui.common.emoji.EmojiBarManager
import family.kin.kin_app.ui.common.emoji.EmojiBottomSheetManager
import family.kin.kin_app.ui.common.generic.ErrorEventModel
import family.kin.kin_app.ui.common.generic.MemberProfileEventModel
import family.kin.kin_app.ui.common.generic.PostEventModel
import family.kin.kin_app.ui.common.generic.adapter.GenericAdapterPosts
import family.kin.kin_app.ui.error.UiErrorHandler
import family.kin.kin_app.ui.futurearea.functionality.message.FutureMessageFunctionalityFragment
import family.kin.kin_app.ui.home.memberprofile.MemberProfileFragmentViewModel
import family.kin.kin_app.ui.invitev3.InviteYoungFunctionalityFragment
import family.kin.kin_app.ui.profile.editprofile.DatePickerTwoButtonsDialogFragment
import family.kin.kin_app.ui.search.SearchResultActivity
import family.kin.kin_app.util.Common
import family.kin.kin_app.util.Event
import family.kin.kin_app.util.dialog.KinDialogManagerInterface
import family.kin.kin_app.util.media.MediaImageLoader
import family.kin.kin_app.util.snackbar.SnackbarManager
import family.kin.kin_app.util.toolbar.BarsActivity
import family.kin.kin_app.util.toolbar.CoreBarsModel
import family.kin.kinuikit.extensions.setColorSchemeColorsAttr
import family.kin.kinutils.listener.ToolbarElevationListener

import java.io.Serializable
import java.time.LocalDateTime

import org.koin.android.ext.android.inject
import org.koin.androidx.scope.ScopeFragment
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import org.koin.core.parameter.parametersOf

/**
 * It implements the date picker and report bottom sheet listeners, so the dialogs this fragment
 * opens can hand the chosen date or overflow option back to it.
 */
class MemberProfileFragment : ScopeFragment(),
    DatePickerTwoButtonsDialogFragment.Listener,
    BottomSheetReportDialogFragment.BottomSheetReportListener {

    /**
     * Non-null only between onCreateView and onDestroyView, and every use goes through ?. so a
     * callback that arrives after the view is torn down does nothing.
     */
    private var _binding: MemberProfileFragmentBinding? = null
    /**
     * Bound from the same root view as _binding, so it shares that lifetime and is cleared with it
     * in onDestroyView.
     */
    private var _progressBinding: ProgressDialogBinding? = null

    /**
     * Koin's stateViewModel builds the view model with the InitDTO read back from the arguments;
     * the safe cast passes null when the fragment was not created through newInstance.
     */
    private val memberProfileFragmentViewModel: MemberProfileFragmentViewModel by stateViewModel {
        parametersOf(
            arguments?.getSerializable(
                KEY_INIT_DTO
            ) as? InitDTO
        )
    }
    private val mediaImageLoader: MediaImageLoader by inject()
    private val kinDialogManager: KinDialogManagerInterface by inject()
    private val snackbarManager: SnackbarManager by inject()
    private val uiErrorHandler: UiErrorHandler by inject()

    /**
     * Copied from each UiContentModel just before its list is submitted, so the insert observer
     * registered in updateUi knows whether rows inserted by that submission should scroll the list
     * back to position 0.
     */
    private var isScrollToTop: Boolean = false

    /**
     * The fields from here to emojiBottomSheetManager are set in onAttach from the context or the
     * parent fragment and cleared in onDetach, so each use is null-safe.
     */
    private var listener: Listener? = null
    private var functionalityListener: FunctionalityListener? = null
    private var toolbarElevationListener: ToolbarElevationListener? = null
    private var emojiBarManager: EmojiBarManager? = null
    private var emojiBottomSheetManager: EmojiBottomSheetManager? = null

    /**
     * Created on the first updateUi of a view and dropped in onDestroyView, so a recreated view
     * gets a new adapter, observer and scroll listener.
     */
    private var genericAdapterPosts: GenericAdapterPosts? = null
    /**
     * Holds the id of the post that the most recent report or delete dialog was opened for.
     */
    private var postToDeleteId: String? = null
    /**
     * The report or delete dialog that is open now, kept so onDestroyView can dismiss it together
     * with the view.
     */
    private var materialDialog: MaterialDialog? = null

    companion object {
        private const val KEY_INIT_DTO = "member"

        /**
         * An unsupported non-null extraActionKey makes ExtraAction's require throw
         * IllegalArgumentException here, at creation time, before any fragment transaction.
         */
        fun newInstance(
            member: MemberMobileModel,
            extraActionKey: String? = null
        ): MemberProfileFragment {
            return MemberProfileFragment().withArguments {
                putSerializable(KEY_INIT_DTO, InitDTO.create(member, extraActionKey))
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        _binding = MemberProfileFragmentBinding.inflate(inflater, container, false)
        // The !! is applied to the binding assigned on the line above; the progress overlay's
        // views are looked up inside that same root.
        _progressBinding = ProgressDialogBinding.bind(_binding!!.root)
        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every observer uses viewLifecycleOwner, so delivery stops at onDestroyView, which is
        // where the bindings are nulled.
        memberProfileFragmentViewModel.isProgressDisplayedLiveData.observe(
            viewLifecycleOwner,
            this::updateProgress
        )

        memberProfileFragmentViewModel.uiContentLiveData.observe(
            viewLifecycleOwner,
            this::updateUi
        )

        memberProfileFragmentViewModel.eventModelLiveData.observe(
            viewLifecycleOwner,
            this::onEvent
        )

        memberProfileFragmentViewModel.postEventModelLiveData.observe(
            viewLifecycleOwner,
            this::onPostEvent
        )

        memberProfileFragmentViewModel.memberProfileEventModelLiveData.observe(
            viewLifecycleOwner,
            this::onMemberProfileEvent
        )

        memberProfileFragmentViewModel.errorEventModelLiveData.observe(
            viewLifecycleOwner,
            this::onErrorEvent
        )

        // The list stays hidden until the first content arrives; updateUi then reveals it with a
        // cross-fade.
        _binding?.recycler?.setVisibility(View.INVISIBLE)

        _binding?.swipeRefreshLayout?.setColorSchemeColorsAttr(activity)
        // A pull-to-refresh calls refresh(false), while refreshProfileHeader calls refresh(true);
        // updateUi or updateProgress(false) stops the spinner.
        _binding?.swipeRefreshLayout?.setOnRefreshListener {
            memberProfileFragmentViewModel.refresh(false)
        }
        // handleExtraAction asks the view model to act on any ExtraAction passed in the InitDTO,
        // and its results come back through the observers registered above.
        requestToolbarUpdate()
        memberProfileFragmentViewModel.handleExtraAction()
    }

    /**
     * The date chosen in the picker opened by launchDatePicker is forwarded to the view model.
     */
    override fun updateDateOfBirth(dateOfBirth: LocalDateTime?) {
        memberProfileFragmentViewModel.updateDob(dateOfBirth)
    }

    override fun updateDateOfDeath(dateOfDeath: LocalDateTime?) {
    }

    /**
     * The overlay is removed with GONE. When progress ends, the swipe spinner is also stopped, so
     * a refresh that finishes without new content still clears its indicator.
     */
    private fun updateProgress(isProgressDisplayed: Boolean) {
        _progressBinding?.rlProgress?.setVisibility(if (isProgressDisplayed) View.VISIBLE else View.GONE)
        if (!isProgressDisplayed) {
            _binding?.swipeRefreshLayout?.setRefreshing(false)
        }
    }

    /**
     * Each content update stops the refresh spinner, fades the list in and submits the new post
     * list to the adapter, which is created on the first call only.
     */
    private fun updateUi(uiContentModel: MemberProfileFragmentViewModel.UiContentModel) {
        _binding?.swipeRefreshLayout?.setRefreshing(false)
        _binding?.recycler?.showCrossFadeVeryShortAnimation()

        if (genericAdapterPosts == null) {
            // The adapter calls this when the list nears a trigger position, so the next page of
            // posts is requested from the view model.
            genericAdapterPosts = GenericAdapterPosts(
                onTriggeringPositionReached = {
                    memberProfileFragmentViewModel.getMorePosts()
                }
            )
            // The observer is registered once per adapter and reads isScrollToTop at insert time,
            // so the flag from the latest updateUi decides whether to jump to the top.
            genericAdapterPosts?.registerAdapterDataObserver(object :
                RecyclerView.AdapterDataObserver() {
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    if (isScrollToTop) {
                        _binding?.recycler?.smoothScrollToPosition(0);
                    }
                }
            });

            _binding?.recycler?.adapter = genericAdapterPosts
            // With the item animator removed, list updates are applied without item animations.
            _binding?.recycler?.setItemAnimator(null)
            _binding?.recycler?.setHasFixedSize(true)
            _binding?.recycler?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val lm = _binding?.recycler?.layoutManager as? LinearLayoutManager
                    // This is -1 when there is no LinearLayoutManager or no item is fully visible;
                    // in that case neither branch below runs and the toolbar elevation stays as it
                    // was.
                    val firstVisibleItemPosition =
                        lm?.findFirstCompletelyVisibleItemPosition() ?: -1

                    if (firstVisibleItemPosition == 0) {
                        /**
                         * The list is at its start, so the toolbar drops its elevation
                         */
                        toolbarElevationListener?.lowerToolbarRequest()
                    }

                    // For example, once item 3 is the first fully visible row, the host is asked
                    // to raise the toolbar, and the toolbar is lowered again only when item 0 is
                    // fully visible.
                    if (firstVisibleItemPosition > 0) {
                        toolbarElevationListener?.elevateToolbarRequest()
                    }
                }
            })
        }

        // The flag is set before submitList so the insert callbacks caused by this submission see
        // the value for this content.
        isScrollToTop = uiContentModel.isScrollToTop
        genericAdapterPosts?.submitList(uiContentModel.list)
    }

    private fun onEvent(event: Event<out MemberProfileFragmentViewModel.EventModel>) {
        // When getContentIfNotHandled yields null there is nothing to act on, so the method
        // returns; the same guard opens each event handler below.
        val eventModel = event.getContentIfNotHandled()
        @Suppress("FoldInitializerAndIfToElvis")
        if (eventModel == null) return
        // Only OnSameMemberTagClicked is acted on, and it scrolls this list back to position 0.
        if (eventModel == MemberProfileFragmentViewModel.EventModel.OnSameMemberTagClicked) {
            _binding?.recycler?.smoothScrollToPosition(0)
        }
    }

    private fun onPostEvent(event: Event<out PostEventModel>) {
        val postEvent = event.getContentIfNotHandled()
        @Suppress("FoldInitializerAndIfToElvis")
        if (postEvent == null) return
        // Comment clicks and plain post clicks both go to the parent fragment, with loadComments
        // set to true and false respectively.
        if (postEvent is PostEventModel.OnCommentsClicked) {
            functionalityListener?.memberProfileFragmentOnPostClicked(
                postEvent.postMobileModel,
                true
            )
        } else if (postEvent is PostEventModel.OnEmojiButtonClicked) {
            // The emoji bar is anchored at the tap coordinates carried by the event, and the
            // chosen emoji, with its selected state, is sent to the view model for this post's id.
            val anchorX = postEvent.xyPair.first
            val anchorY = postEvent.xyPair.second
            emojiBarManager?.showEmojiBar(
                x = anchorX,
                y = anchorY,
                currentEmojiType = postEvent.currentlySelectedEmojiOrNull,
                onEmojiEmissionBlock = { kinType: KinEmojiType, isSelected: Boolean ->
                    memberProfileFragmentViewModel.onEmojiEmission(
                        postEvent.postMobileModel.id,
                        kinType,
                        isSelected
                    )

                }
            )
        } else if (postEvent is PostEventModel.OnMediaItemClicked) {
            mediaImageLoader.load(
                activity = activity,
                startingPosition = postEvent.startingPosition,
                listMediaMobileModel = postEvent.mediaList
            )
        } else if (postEvent is PostEventModel.OnOverflowButtonClicked) {
            // The bottom sheet receives the post's ownership and admin flags, and the option the
            // user picks returns through onPostOverflowClick.
            val initDTO = BottomSheetReportDialogFragment.InitDTO(
                postEvent.postId,
                postEvent.isOwnerOfPost,
                postEvent.isAdminOfFamily,
                postEvent.fragmentTag
            )
            BottomSheetReportDialogFragment.newInstance(initDTO)
                .show(requireActivity().supportFragmentManager, "BottomSheetReport")
        } else if (postEvent is PostEventModel.OnPostClicked) {
            functionalityListener?.memberProfileFragmentOnPostClicked(
                postEvent.postMobileModel,
                false
            )
        } else if (postEvent is PostEventModel.OnTagCurrentUserClicked) {
            (activity as? HomeActivity)?.onCurrentUserTagClicked()
        } else if (postEvent is PostEventModel.OnTagFamilyMemberClicked) {
            // A tag of the current user is handled only when the host is HomeActivity and is
            // ignored in other hosts; a tag of another family member goes to the parent fragment.
            functionalityListener?.memberProfileFragmentOnTagClicked(postEvent.memberMobileModel)
        } else if (postEvent is PostEventModel.OnNextEmojiButtonClicked) {
            // The full emoji bottom sheet is opened for this post id.
            emojiBottomSheetManager?.showEmojisBottomSheet(postEvent.postId)
        }
    }

    private fun onMemberProfileEvent(event: Event<out MemberProfileEventModel>) {
        val memberProfileEvent = event.getContentIfNotHandled()
        @Suppress("FoldInitializerAndIfToElvis")
        if (memberProfileEvent == null) return
        if (memberProfileEvent is MemberProfileEventModel.OnAddDOBClicked) {
            launchDatePicker(
                memberProfileEvent.dateOfBirthAsLocalDateTimeOrNull,
                memberProfileEvent.maxDoBtoDisplay
            )
        } else if (memberProfileEvent is MemberProfileEventModel.OnBlockUserClicked) {
            // A detached fragment has no activity to show the dialog on, so the event is dropped.
            // The dialog's texts and both button actions come from the event's model unchanged.
            val _activity = activity ?: return
            val model = memberProfileEvent.blockUserWarningDialogModel
            WarningDialogFragment.newInstance(
                WarningDialogFragment.InitDTO(
                    title = model.title,
                    message = model.message,
                    negativeButtonText = model.negativeButtonText,
                    positiveButtonText = model.positiveButtonText
                ),
                onNegativeAction = model.onNegativeButtonClicked,
                onPositiveAction = model.onPositiveButtonClicked
            ).show(_activity.supportFragmentManager, "WarningDialogFragment")
        } else if (memberProfileEvent is MemberProfileEventModel.OnConvertAccountClickedWithDob) {
            // When the date of birth is known, the invite flow starts at once; otherwise the age
            // warning dialog is shown first, and the flow starts only on its positive button.
            startInviteYoungPersonFunctionality(memberProfileEvent.memberMobileModel)
        } else if (memberProfileEvent is MemberProfileEventModel.OnConvertAccountClickedWithoutDob) {
            kinDialogManager.showYoungPersonSendInvite13YearsAgeWarningDialog(
                activity = activity,
                actionOnPositiveButtonClicked = {
                    startInviteYoungPersonFunctionality(memberProfileEvent.memberMobileModel)
                }
            )
        } else if (memberProfileEvent is MemberProfileEventModel.OnEditProfileClicked) {
            // The member id and account type go to the parent fragment, which opens the edit
            // screen.
            functionalityListener?.memberProfileFragmentOnEditButtonClicked(
                memberProfileEvent.memberId,
                memberProfileEvent.accountType
            )
        } else if (memberProfileEvent is MemberProfileEventModel.OnSendFutureMessageClicked) {
            // Opens the future message flow in the manual navigation container with this member
            // preselected, and adds it to the back stack so back returns to this profile.
            activity?.supportFragmentManager.replaceFragment(
                containerViewId = R.id.manual_navigation_fragment,
                fragment = FutureMessageFunctionalityFragment.newInstance(
                    FutureMessageFunctionalityFragment.InitDTO(
                        scheduledFutureMessageUiModel = null,
                        preselectedFamilyMemberIds = listOf(memberProfileEvent.memberId)
                    )
                ),
                addToBackStack = true
            )
        } else if (memberProfileEvent is MemberProfileEventModel.OnUserBlocked) {
            // The snackbar is shown first, and then the activity is told which member was blocked.
            snackbarManager.showSnackbarUserBlocked(activity, memberProfileEvent.username)
            listener?.memberProfileFragmentOnUserBlocked(
                memberProfileEvent.memberId
            )
        } else if (memberProfileEvent is MemberProfileEventModel.OnLaunchInviteYoung) {
            startInviteYoungPersonFunctionality(memberProfileEvent.member)
        }
    }

    private fun onErrorEvent(event: Event<out ErrorEventModel>) {
        val errorEventModel = event.getContentIfNotHandled()
        @Suppress("FoldInitializerAndIfToElvis")
        if (errorEventModel == null) return
        // Only ErrorEvent carries a domain error, and that error is handed to the shared handler
        // together with the current activity.
        if (errorEventModel is ErrorEventModel.ErrorEvent) {
            uiErrorHandler.handle(activity, errorEventModel.errorDomainModel)
        }
    }

    /**
     * Opens the date picker as a child dialog, preset to the current date of birth and capped at
     * maxDoBtoDisplay. This fragment implements the picker's Listener, and its updateDateOfBirth
     * forwards the result.
     */
    private fun launchDatePicker(
        dob: LocalDateTime?,
        maxDoBtoDisplay: LocalDateTime?
    ) {
        val fragment = DatePickerTwoButtonsDialogFragment.newInstance(
            DatePickerTwoButtonsDialogFragment.InitDTO(
                dob,
                maxDoBtoDisplay,
                null,
                "date_of_birth",
                getString(R.string.cancel),
                getString(R.string.set)
            )
        )

        fragment.show(childFragmentManager, "basic")
    }

    /**
     * Opens the report dialog for a post. The Yes button submits only when the trimmed reason
     * passes Common.isValidName, and a text watcher keeps Yes enabled only while the trimmed text
     * is valid.
     */
    fun handleReportClick(postId: String) {
        postToDeleteId = postId
        materialDialog = MaterialDialog(requireContext()).customView(
            R.layout.report_post_dialog,
            scrollable = true
        )

        val customView = materialDialog?.getCustomView()
        if (customView != null) {
            customView.findViewById<Button>(R.id.btnYes).setOnClickListener {
                if (Common.isValidName(customView.findViewById<TextInputLayout>(R.id.editMessage).editText?.text.toString().trim())) {
                    // Yes is disabled before reportPost so that a second tap before the dialog
                    // closes cannot send a second report.
                    customView.findViewById<Button>(R.id.btnYes).isEnabled = false
                    memberProfileFragmentViewModel.reportPost(
                        postId,
                        customView.findViewById<TextInputLayout>(R.id.editMessage).editText?.text.toString().trim()
                    )
                    materialDialog?.dismiss()
                    materialDialog = null
                }
            }
            // with(Common) brings the afterTextChanged extension into scope for the EditText
            // below.
            with(Common) {
                customView.findViewById<TextInputLayout>(R.id.editMessage).editText?.afterTextChanged {
                    customView.findViewById<Button>(R.id.btnYes).isEnabled = Common.isValidName(it.trim())
                }
            }
            customView.findViewById<Button>(R.id.btnNo).setOnClickListener {
                materialDialog?.dismiss()
            }
            materialDialog?.show()
        }
    }

    /**
     * Opens the delete confirmation dialog. Unlike the report dialog it has no input to check, so
     * Yes disables itself, asks the view model to delete the post and closes the dialog.
     */
    fun handleDeleteClick(postId: String) {
        postToDeleteId = postId
        materialDialog = MaterialDialog(requireContext()).customView(
            R.layout.delete_post_dialog,
            dialogWrapContent = false,
            noVerticalPadding = false
        )

        val customView = materialDialog?.getCustomView()
        if (customView != null) {
            // The title and message are set in code on the shared delete dialog layout.
            customView.findViewById<TextView>(R.id.txtTitle).setText(getString(R.string.delete_post))
            customView.findViewById<TextView>(R.id.txtMessage)
                .setText(getString(R.string.delete_post_info))

            customView.findViewById<Button>(R.id.btnYes).setOnClickListener {
                customView.findViewById<Button>(R.id.btnYes).isEnabled = false
                memberProfileFragmentViewModel.deletePostById(postId)
                materialDialog?.dismiss()
                materialDialog = null
            }
            customView.findViewById<Button>(R.id.btnNo).setOnClickListener {
                materialDialog?.dismiss()
            }
            materialDialog?.show()
        }
    }

    /**
     * Deletes a post straight away, without the confirmation dialog that handleDeleteClick shows.
     */
    fun removePost(postId: String) {
        memberProfileFragmentViewModel.deletePostById(postId)
    }

    /**
     * The header refresh uses refresh(true), whereas a pull-to-refresh uses refresh(false).
     */
    fun refreshProfileHeader() {
        memberProfileFragmentViewModel.refresh(true)
    }

    /**
     * HomeActivity and SearchResultActivity get the same profile bars; any other host, or a
     * detached fragment, is skipped.
     */
    fun requestToolbarUpdate() {
        val _activity = activity ?: return
        if (_activity is HomeActivity) {
            _activity.setUpBars(CoreBarsModel.UiBarsModel.createProfileUiBarsModel())
        } else if (_activity is SearchResultActivity) {
            _activity.setUpBars(CoreBarsModel.UiBarsModel.createProfileUiBarsModel())
        }
    }

    /**
     * Replaces the manual navigation container with the young person invite flow for this member's
     * id and name, and adds it to the back stack.
     */
    private fun startInviteYoungPersonFunctionality(member: MemberMobileModel) {
        activity?.supportFragmentManager.replaceFragment(
            containerViewId = R.id.manual_navigation_fragment,
            fragment = InviteYoungFunctionalityFragment.newInstance(
                InviteYoungFunctionalityFragment.InitDTO(
                    memberId = member.id,
                    memberName = member.name
                )
            ),
            addToBackStack = true
        )
    }

    /**
     * Dispatches the option picked in the report bottom sheet: report and delete open their
     * dialogs, and edit is handed to the host activity. Any other type value is ignored.
     */
    override fun onPostOverflowClick(type: Int, postId: String, tag: String) {
        if (type == BottomSheetReportDialogFragment.REPORT_OPTION) {
            handleReportClick(postId)
        } else if (type == BottomSheetReportDialogFragment.DELETE_OPTION) {
            handleDeleteClick(postId)
        } else if (type == BottomSheetReportDialogFragment.EDIT_OPTION) {
            (activity as? HomeActivity)?.let {
                // HomeActivity is tried first and returns at once, SearchResultActivity is tried
                // next, and any other host does nothing for edit.
                it.handleEditPost(postId)
                return
            }

            (activity as? SearchResultActivity)?.let {
                it.handleEditPost(postId)
                return
            }
        }
    }

    /**
     * The profile bars are reapplied each time the fragment resumes, for any host that is a
     * BarsActivity, so bars changed by another screen are restored when the user returns.
     */
    override fun onResume() {
        super.onResume()
        (activity as? BarsActivity)?.setUpBars(CoreBarsModel.UiBarsModel.createProfileUiBarsModel())
    }

    /**
     * The dialog is dismissed and the adapter and bindings are dropped, so the next onCreateView
     * starts clean and updateUi rebuilds the adapter.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        materialDialog?.dismiss()
        materialDialog = null
        genericAdapterPosts = null
        _progressBinding = null
        _binding = null
    }

    /**
     * The hard casts throw if the activity does not implement Listener, EmojiBarManager or
     * EmojiBottomSheetManager, or if there is no parent fragment implementing
     * FunctionalityListener. Only ToolbarElevationListener is optional.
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
     * Clears every host reference so that none outlives the attachment to the activity.
     */
    override fun onDetach() {
        super.onDetach()
        listener = null
        emojiBarManager = null
        toolbarElevationListener = null
        emojiBottomSheetManager = null
        functionalityListener = null
    }

    /**
     * Implemented by the host activity, which is told the id of a member after that member has
     * been blocked.
     */
    interface Listener {
        fun memberProfileFragmentOnUserBlocked(userId: String)
    }

    /**
     * Implemented by the parent fragment, which handles navigation for editing, opening a post
     * with or without its comments, and opening a tagged member.
     */
    interface FunctionalityListener {
        fun memberProfileFragmentOnEditButtonClicked(memberId: String, accountType: Int)
        fun memberProfileFragmentOnPostClicked(
            postMobileModel: PostMobileModel,
            loadComments: Boolean
        )

        fun memberProfileFragmentOnTagClicked(memberMobileModel: MemberMobileModel)
    }

    /**
     * Stored in the arguments Bundle through putSerializable, so the member model is carried along
     * with it whenever the Bundle is serialized.
     */
    data class InitDTO(
        val member: MemberMobileModel,
        val extraAction: ExtraAction?
    ) : Serializable {
        companion object {
            fun create(
                member: MemberMobileModel,
                extraActionKey: String? = null
            ): InitDTO {
                // A null key gives a null extraAction; a non-null key is wrapped in ExtraAction,
                // which checks it at construction.
                return InitDTO(
                    member,
                    extraActionKey?.let {
                        ExtraAction(extraActionKey)
                    }
                )
            }
        }
    }

    /**
     * Holds an extra action key that is checked against the supported keys. For example,
     * ExtraAction("EXTRA_LAUNCH_INVITE_YOUNG") is accepted, while any other string makes require
     * throw IllegalArgumentException.
     */
    data class ExtraAction(val key: String) : Serializable {
        companion object {
            /**
             * At present the list of supported keys holds exactly one entry,
             * EXTRA_LAUNCH_INVITE_YOUNG.
             */
            fun isKeySupported(key: String): Boolean {
                return listOf(
                    EXTRA_LAUNCH_INVITE_YOUNG
                ).contains(key)
            }
            const val EXTRA_LAUNCH_INVITE_YOUNG = "EXTRA_LAUNCH_INVITE_YOUNG"
        }

        init {
            // The check runs on every construction, including the one in InitDTO.create.
            require(isKeySupported(key))
        }
    }
}
