/*
 * Shows a single chat channel: the fragment binds its toolbar, message list, text input,
 * attachment menu and banners to a state-saving view model, which is created from the InitDTO held
 * in the fragment arguments. contentLiveData is split into three streams (channel, messages and
 * blocked flag), and each is deduplicated before it reaches setupToolbar, updateMessagesList or
 * the input view. One-shot events come through onEvent. Results for other screens, such as ready
 * attachments or a request to edit the channel, go to the parent fragment through Listener, which
 * is set in onAttach and cleared in onDetach. View bindings and the adapter exist only between
 * onCreateView and onDestroyView, so every view access goes through a nullable reference.
 */
package family.kin.kin_app.ui.chat.displaysinglechannel

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import family.kin.kin_app.R
import family.kin.kin_app.analytics.AnalyticsEvents_v1_11
import family.kin.kin_app.analytics.AnalyticsManager
import family.kin.kin_app.databinding.FragmentChannelAppBarBinding
import family.kin.kin_app.databinding.FragmentDisplaySingleChannelBinding
import family.kin.kin_app.databinding.ProgressDialogBinding
import family.kin.kin_app.domain.chat.MediaCaptionModel
import family.kin.kin_app.domain.familymember.FamilyMemberDomainModel
import family.kin.kin_app.extensions.hideKeyboard
import family.kin.kin_app.extensions.loadFromPath
import family.kin.kin_app.extensions.setOnClickListenerHandlingMultipleClicks
import family.kin.kin_app.extensions.withArguments
import family.kin.kin_app.extensions.view.addOnAnimationEndListener
import family.kin.kin_app.extensions.view.hideCrossFadeShortAnimation
import family.kin.kin_app.extensions.view.hideCrossFadeVeryShortAnimation
import family.kin.kin_app.extensions.view.showCrossFadeShortAnimation
import family.kin.kin_app.extensions.view.showCrossFadeVeryShortAnimation
import family.kin.kin_app.ui.chat.displayallchannels.GroupChannelUiModel
import family.kin.kin_app.ui.chat.displaysinglechannel.models.MessageUiModel
import family.kin.kin_app.ui.chat.navigation.ChannelNavigationDTO
import family.kin.kin_app.ui.chat.warningdialog.WarningDialogFragment
import family.kin.kin_app.ui.common.ActivityResultManager
import family.kin.kin_app.ui.error.UiErrorHandler
import family.kin.kin_app.ui.mediaviewer.MediaViewerActivity
import family.kin.kin_app.ui.mediaviewer.model.MediaViewerMediaModel
import family.kin.kin_app.ui.mediaviewer.model.MediaViewerMediaModelWrapper
import family.kin.kin_app.util.StringManager
import family.kin.kin_app.util.UiScrollBehaviour
import family.kin.kin_app.util.android.StringResourcesProvider
import family.kin.kin_app.util.file.FileFactory
import family.kin.kin_app.util.file.UriForFileProvider
import family.kin.kin_app.util.permissions.PermissionsChecker
import family.kin.kin_app.util.snackbar.SnackbarManager
import family.kin.kin_app.util.toolbar.BarsActivity
import family.kin.kin_app.util.toolbar.CoreBarsModel
import family.kin.kinuikit.customview.KinVerticalFabMenuViewWithoutToggle
import family.kin.kinutils.extensions.indexOfFirstOr0
import kotlinx.coroutines.delay
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.ScopeFragment
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

/**
 * Holds no message state of its own: each user action is forwarded to the view model, and each
 * view-model output is rendered here.
 */
class DisplaySingleChannelFragment : ScopeFragment() {

    /**
     * Nullable and reset in onDestroyView, and every use goes through ?., so a listener or
     * coroutine that runs without a view changes nothing.
     */
    internal var _binding: FragmentDisplaySingleChannelBinding? = null
    /**
     * Bound to the same root view as _binding rather than inflated, so it refers to views inside
     * that one layout.
     */
    private var _appBarBinding: FragmentChannelAppBarBinding? = null
    private var _progressBinding: ProgressDialogBinding? = null

    /**
     * The parent fragment cast in onAttach; it is null after onDetach, so events that arrive then
     * are dropped by listener?.
     */
    private var listener: Listener? = null
    /**
     * Assigned in onAttach; the attachment menu actions call it, so they depend on the fragment
     * being attached.
     */
    private lateinit var activityResultManager: ActivityResultManager

    /**
     * The view model receives the InitDTO stored by newInstance; if the arguments lack it, null is
     * passed as the parameter.
     */
    val viewModel: DisplaySingleChannelFragmentViewModel by stateViewModel {
        parametersOf(arguments?.getParcelable<InitDTO>(KEY_INIT_DTO))
    }
    /**
     * The FileFactory registered under the "temp_file_factory_key" qualifier; it is only handed on
     * to ActivityResultManager.
     */
    private val fileFactory: FileFactory by inject(named("temp_file_factory_key"))
    private val permissionsChecker: PermissionsChecker by inject()
    private val uriForFileProvider: UriForFileProvider by inject()
    private val stringResourcesProvider: StringResourcesProvider by inject()
    private val stringManager: StringManager by inject()
    private val uiErrorHandler: UiErrorHandler by inject()
    private val snackbarManager: SnackbarManager by inject()
    private val analyticsManager: AnalyticsManager by inject()

    /**
     * Built on the first messages update and reset to null in onDestroyView, so a recreated view
     * gets a new adapter attached to its new recycler.
     */
    var adapter: DisplaySingleChannelAdapter? = null

    /**
     * Argument wrapper for the channel to open, written as a hand-made Parcelable so that it can
     * be stored in the arguments Bundle.
     */
    class InitDTO(
        val channelNavigationDTO: ChannelNavigationDTO,
    ) : Parcelable {
        /**
         * Reads back the single value written by writeToParcel; the !! makes a parcel with no
         * ChannelNavigationDTO throw here instead of producing an InitDTO holding null.
         */
        constructor(parcel: Parcel) : this(
            parcel.readParcelable<ChannelNavigationDTO>(InitDTO::class.java.classLoader)!!,
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(channelNavigationDTO, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The companion is named CREATOR because Parcelable looks up a static field with that name
         * to rebuild instances.
         */
        companion object CREATOR : Parcelable.Creator<InitDTO> {
            override fun createFromParcel(parcel: Parcel): InitDTO {
                return InitDTO(parcel)
            }

            override fun newArray(size: Int): Array<InitDTO?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * Inflates with attachToRoot false, so the fragment manager, not inflate, adds the returned
     * root to container.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentDisplaySingleChannelBinding.inflate(
            inflater,
            container,
            false
        )
        _appBarBinding = FragmentChannelAppBarBinding.bind(_binding!!.root)
        _progressBinding = ProgressDialogBinding.bind(_binding!!.root)
        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every contentLiveData stream maps out one field and then calls distinctUntilChanged, so
        // a new message list that arrives with an equal channel does not run setupToolbar again.
        viewModel.contentLiveData
            .map { it.channel }
            .distinctUntilChanged()
            .observe(viewLifecycleOwner, { setupToolbar(it) })

        viewModel.contentLiveData
            .map { it.messagesModel }
            .distinctUntilChanged()
            .observe(viewLifecycleOwner, { model ->
                model?.let { updateMessagesList(it) }
            })

        // Only a true value changes the input; a later false does not re-enable it here.
        viewModel.contentLiveData
            .map { it.isMemberBlocked }
            .distinctUntilChanged()
            .observe(viewLifecycleOwner, { blocked ->
                if (blocked) _binding?.kinChatInputView?.disableWithPlaceHolderText(R.string.cannot_message_blocked_user)
            })

        // Events are wrapped, and onEvent runs only when contentIfNotHandled yields a value; the
        // media-sync flag below is unwrapped the same way.
        viewModel.eventModelLiveData.observe(viewLifecycleOwner) {
            it.contentIfNotHandled?.let { onEvent(it) }
        }

        viewModel.isLoadingLiveData.observe(viewLifecycleOwner) { loading ->
            _progressBinding?.rlProgress?.isVisible = loading
        }
        // true starts the preparing animation and fades the banner in; false pauses the animation
        // and fades the banner out.
        viewModel.chatMediaSyncManagerProcessingStateLiveData.observe(viewLifecycleOwner) { playing ->
            playing.contentIfNotHandled?.let {
                if (it) {
                    _binding?.preparingMessageAnimation?.playAnimation()
                    _binding?.preparingMessageBannerContainer?.showCrossFadeShortAnimation()
                } else {
                    _binding?.preparingMessageAnimation?.pauseAnimation()
                    _binding?.preparingMessageBannerContainer?.hideCrossFadeShortAnimation()
                }
            }
        }

        viewModel.isNavToLastMessageButtonVisibleLiveData.observe(viewLifecycleOwner) { show ->
            if (show) {
                _binding?.navigateToLastMessagesContainer?.showCrossFadeVeryShortAnimation()
            } else {
                _binding?.navigateToLastMessagesContainer?.hideCrossFadeVeryShortAnimation()
            }
        }

        _binding?.kinChatInputView?.setOnNegativeButtonClickListener {
            activity?.hideKeyboard()
            _binding?.kinChatInputView?.reset()
        }

        // The analytics event is sent before the send request; sendTextMessage takes no text,
        // because the draft reaches the view model through the text-changed listener below.
        _binding?.kinChatInputView?.setOnPositiveButtonClickListener {
            analyticsManager.send(AnalyticsEvents_v1_11.ChatPressedDisplaySingleChannelSendButton)
            viewModel.sendTextMessage()
        }
        // With text present, the input is reset and the view model is told the draft is now empty,
        // so the two stay in step; with no text, only the keyboard is hidden.
        _binding?.kinChatInputView?.setOnNegativeButtonClickListener {
            if (it.isNotEmpty()) {
                _binding?.kinChatInputView?.reset()
                viewModel.onCurrentMessageChanged("")
            } else {
                activity?.hideKeyboard()
            }
        }

        // Forwards each text change so the view model holds the current draft.
        _binding?.kinChatInputView?.setOnTextChangedListenerAllowFirst(true) {
            viewModel.onCurrentMessageChanged(it)
        }

        // Tapping the scrim toggles the menu closed, fades the scrim to alpha 0, and hides it only
        // when the fade ends, so the fade stays visible.
        _binding?.scrim?.setOnClickListenerHandlingMultipleClicks {
            _binding?.attachmentsFabMenu?.toggleAndGetUpdatedState()
            _binding?.scrim?.animate()
                ?.alpha(0f)
                ?.addOnAnimationEndListener { _binding?.scrim?.isVisible = false }
        }
        // The scrim follows the menu state returned by the toggle: OPEN shows the scrim and fades
        // it to half alpha, CLOSED fades it out and then hides it, and any other state changes
        // nothing.
        _binding?.kinChatInputView?.setOnAttachmentsButtonClickListener {
            _binding?.attachmentsFabMenu?.let { fabMenu ->

                when (fabMenu.toggleAndGetUpdatedState()) {
                    KinVerticalFabMenuViewWithoutToggle.State.OPEN -> {
                        analyticsManager.send(AnalyticsEvents_v1_11.ChatPressedDisplaySingleChannelAttachmentIcon)
                        _binding?.scrim?.let { scrim ->
                            scrim.isVisible = true
                            // setListener(null) removes any listener left on the scrim's animator,
                            // such as the hide-on-end listener from a closing fade, because a
                            // ViewPropertyAnimator keeps its listener across animations; without
                            // this, a scrim that has just been shown could be hidden.
                            scrim
                                .animate()
                                .alpha(0.5f)
                                .setListener(null)
                        }
                    }
                    KinVerticalFabMenuViewWithoutToggle.State.CLOSED -> {
                        _binding?.scrim
                            ?.animate()
                            ?.alpha(0f)
                            ?.addOnAnimationEndListener { _binding?.scrim?.isVisible = false }
                    }
                    else -> {
                    }
                }
            }
        }

        // Touching the text field closes an open attachment menu and fades out the scrim;
        // returning false leaves the touch unconsumed, so the field still handles it normally.
        _binding?.kinChatInputView?.binding?.editText?.setOnTouchListener { _, _ ->
            if (_binding?.attachmentsFabMenu?.closeIfOpen() == true) {
                _binding?.scrim
                    ?.animate()
                    ?.alpha(0f)
                    ?.addOnAnimationEndListener { _binding?.scrim?.isVisible = false }
            }

            return@setOnTouchListener false
        }

        // Each menu item hands off to ActivityResultManager; the picked or captured media comes
        // back through the callbacks set in onAttach, which pass the URIs to
        // viewModel.onUrisReady.
        _binding?.attachmentsFabMenu?.setActionModel(
            KinVerticalFabMenuViewWithoutToggle.KinVerticalFabMenuViewWithoutToggleActionModel(
                onAddVideoClick = {
                    activityResultManager.onTakeVideoClicked(activity)
                },
                onAddFromCameraClick = {
                    activityResultManager.onTakePhotoClicked(activity)
                },
                onAddImageClick = {
                    activityResultManager.onAddFromGalleryMultipleClicked(activity)
                }
            )
        )
        // Closing only hides the banner on screen; the view model is not told, so a later true
        // processing state shows the banner again.
        _binding?.preparingMessageCloseBtn?.setOnClickListenerHandlingMultipleClicks {
            _binding?.preparingMessageAnimation?.pauseAnimation()
            _binding?.preparingMessageBannerContainer?.hideCrossFadeShortAnimation()
        }

        _binding?.navigateToNewMessagesContainer?.setOnClickListenerHandlingMultipleClicks { }
        _binding?.navigateToLastMessagesContainer?.setOnClickListenerHandlingMultipleClicks {
            viewModel.onScrollToLastMessageButtonClicked()
        }
    }

    /**
     * Sends attachments and channel-edit requests to the parent listener, shows dialogs and the
     * bottom sheet, resets the input after a successful send, and passes errors to uiErrorHandler.
     */
    private fun onEvent(eventModel: DisplaySingleChannelFragmentViewModel.EventModel) {
        when (eventModel) {
            is DisplaySingleChannelFragmentViewModel.EventModel.OnManageMediaDataReady -> {
                listener?.onAttachmentsReady(
                    eventModel.channelUrl,
                    eventModel.listMediaCaptionModel
                )
            }
            is DisplaySingleChannelFragmentViewModel.EventModel.OnTextMessageSentSuccessfully -> {
                _binding?.kinChatInputView?.reset()
            }
            is DisplaySingleChannelFragmentViewModel.EventModel.OnUpdateChannelDataReady -> {
                listener?.displaySingleChannelFragmentOnUpdateChannelClick(
                    eventModel.channelUrl,
                    eventModel.channelName,
                    eventModel.channelImageUrl,
                    eventModel.selectedFamilyMembers,
                    eventModel.canEditMembers
                )
            }
            is DisplaySingleChannelFragmentViewModel.EventModel.ErrorEvent -> {
                uiErrorHandler.handle(activity, eventModel.errorDomainModel)
            }
            is DisplaySingleChannelFragmentViewModel.EventModel.OnWarningDialogDataReady -> {
                launchReportMessageConfirmationDialog(eventModel)
            }
            is DisplaySingleChannelFragmentViewModel.EventModel.OnMessageReportedSuccessfully -> {
                snackbarManager.showSnackbarMessageReported(activity)
            }
            is DisplaySingleChannelFragmentViewModel.EventModel.OnOverflowMenuReady -> {
                // The three flags decide which actions the sheet offers, and each callback
                // captures messageId from this event, so the action applies to the message whose
                // overflow button was pressed.
                BottomSheetChatActionsDialogFragment.newInstance(
                    BottomSheetChatActionsDialogFragment.InitDTO(
                        eventModel.isCanDelete,
                        eventModel.isCanReport,
                        eventModel.isCanCopy
                    ),
                    onDeleteClicked = {
                        viewModel.onDeleteClicked(eventModel.messageId)
                    },
                    onReportClicked = {
                        viewModel.onReportClicked(eventModel.messageId)
                    },
                    onCopyClicked = {
                        viewModel.onCopyClicked(eventModel.messageId)
                    }
                ).show(childFragmentManager, "BottomSheetChatActionsDialogFragment")
            }
        }
    }

    /**
     * Shown on the activity's fragment manager rather than childFragmentManager; if activity is
     * null, nothing is shown. The button actions come unchanged from the event.
     */
    private fun launchReportMessageConfirmationDialog(eventModel: DisplaySingleChannelFragmentViewModel.EventModel.OnWarningDialogDataReady) {
        val initDTO = WarningDialogFragment.InitDTO(
            title = eventModel.title,
            message = eventModel.message,
            negativeButtonText = eventModel.negativeButtonText,
            positiveButtonText = eventModel.positiveButtonText
        )
        activity?.let {
            WarningDialogFragment.newInstance(
                initDTO,
                onNegativeAction = eventModel.onNegativeButtonClicked,
                onPositiveAction = eventModel.onPositiveButtonClicked
            ).show(
                it.supportFragmentManager,
                "WarningDialogFragment"
            )
        }
    }

    /**
     * Runs on every resume, so the top and bottom bars are hidden again each time this screen
     * returns; the safe cast skips activities that are not BarsActivity.
     */
    override fun onResume() {
        super.onResume()
        (activity as? BarsActivity)?.setUpBars(CoreBarsModel.UiBarsModel.createNoTopbarNoBottomBarUiBarsModel())
    }

    /**
     * Called once for each distinct channel value; a null or blank image URL falls back to the
     * default profile drawable, and both click listeners are set again on each call.
     */
    private fun setupToolbar(channel: GroupChannelUiModel) {
        _appBarBinding?.messagesToolbarTv?.text = channel.channelName

        if (channel.channelImageUrl.isNullOrBlank()) {
            _appBarBinding?.messagesToolbarIv?.setImageResource(R.drawable.ic_profile_default)
        } else {
            _appBarBinding?.messagesToolbarIv?.loadFromPath(channel.channelImageUrl, true)
        }

        _appBarBinding?.mainContent?.setOnClickListenerHandlingMultipleClicks {
            viewModel.onToolbarContentClicked()
        }

        _appBarBinding?.temporaryBackButton?.setOnClickListenerHandlingMultipleClicks {
            activity?.onBackPressed()
        }
    }

    /**
     * Builds the adapter and recycler wiring only on the first call; every call then submits the
     * list, reports whether the list can scroll, applies the requested scroll after a delay and,
     * while the recycler is still hidden, schedules its fade-in.
     */
    private fun updateMessagesList(messagesModel: DisplaySingleChannelFragmentViewModel.MessagesModel) {
        if (adapter == null) {
            // Read once from the current content, where a missing value counts as false; the
            // adapter keeps this value until the view is destroyed.
            val isGroup = viewModel.contentLiveData.value?.channel?.isGroup == true
            adapter = DisplaySingleChannelAdapter(
                isGroup,
                ::onMessageActionsButtonClick,
                ::onAttachmentClick,
                ::onFutureMessageOpenClick,
                onPreviousTriggeringPositionReached = { viewModel.getMoreMessages(isPrevious = true) },
                onSubsequentTriggeringPositionReached = { viewModel.getMoreMessages(isPrevious = false) },
                onNewPosition = { position, scrolledDown -> viewModel.onNewAdapterPosition(position, scrolledDown) },
                onNewMessageDisplayed = { viewModel.positionalMessageId = it },
                stringManager
            ).apply {
                _binding?.recycler?.adapter = this
            }
            // Kept in a local so the scroll listener below can ask it for the last visible
            // position.
            val linearLayout = LinearLayoutManager(requireContext())
            _binding?.recycler?.layoutManager = linearLayout
            // Keep the bottom of the list in place when the keyboard shrinks the recycler
            _binding?.recycler?.addOnLayoutChangeListener { _, _, _, _, bottom, _, _, _, oldBottom ->
                if (bottom < oldBottom) {
                    // Example: if the keyboard moves the bottom from 1800 to 1100, the list
                    // scrolls by 700 px and the rows that were at the bottom stay visible.
                    _binding?.recycler?.scrollBy(0, oldBottom - bottom)
                }
            }
            _binding?.recycler?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // dy > 0 means the content moved toward the end of the list; this reports to
                    // the same view-model method as the adapter's onNewPosition callback.
                    viewModel.onNewAdapterPosition(linearLayout.findLastVisibleItemPosition(), dy > 0)
                }
            })
        }
        adapter?.submitList(messagesModel.messages)
        // Direction 1 checks for content below and -1 checks for content above; when both are
        // false, the whole list fits on screen and isRecyclerCanScroll becomes false.
        val canScrollVertically = _binding?.recycler?.canScrollVertically(1) == true
        val canScrollUp = _binding?.recycler?.canScrollVertically(-1) == true
        viewModel.isRecyclerCanScroll = canScrollVertically || canScrollUp
        when (val scrollBehaviour = messagesModel.scrollBehaviour) {
            UiScrollBehaviour.End -> {
                // launchWhenResumed suspends the block until the fragment is resumed, and the 500
                // ms delay comes after that, so the scroll happens after the submitted list has
                // been handed over.
                lifecycleScope.launchWhenResumed {
                    delay(500L)
                    // getLastIndex is read when the delay ends, so the scroll targets the end of
                    // whatever list is current at that moment.
                    adapter?.let { adapter ->
                        _binding?.recycler?.scrollToPosition(adapter.getLastIndex())
                    }
                }
            }
            is UiScrollBehaviour.Index -> {
                lifecycleScope.launchWhenResumed {
                    delay(500L)
                    _binding?.recycler?.scrollToPosition(scrollBehaviour.index)
                }
            }
            else -> {
            }
        }

        // Once the recycler is visible, no new reveal is scheduled; each update that arrives while
        // it is still hidden schedules its own fade-in.
        if (_binding?.recycler?.isVisible == true) return

        lifecycleScope.launchWhenResumed {
            // 1.5 s is longer than the 0.5 s scroll delay, so the list fades in after its first
            // scroll position has been applied.
            delay(1_500L)
            _binding?.recycler?.apply {
                showCrossFadeVeryShortAnimation()
            }
        }
    }

    /**
     * Passed to the adapter as a method reference; marking a future message as read is left to the
     * view model.
     */
    internal fun onFutureMessageOpenClick(message: MessageUiModel) {
        viewModel.markFutureMessageAsRead(message)
    }

    internal fun onAttachmentClick(
        message: MessageUiModel,
        messageAttachment: MessageUiModel.MessageAttachment
    ) {
        // A message with no attachments (null or empty) opens nothing.
        if (message.attachments.isNullOrEmpty()) return

        // An attachment matches only when both its media id and its file are equal.
        val currentIndex = message.attachments.indexOfFirstOr0 {
            messageAttachment.mediaId == it.mediaId &&
                    messageAttachment.fileUrl == it.fileUrl
        }
        // The viewer gets every attachment of the message and starts at currentIndex; for example,
        // tapping the second of three attachments opens the list of three at index 1.
        val data = message.attachments
            .map {
                // mediaId!! requires every attachment of the message to have a media id, or the
                // mapping throws; all entries share the message date.
                MediaViewerMediaModel(
                    it.mediaId!!,
                    it.fileMimeType,
                    it.fileUrl,
                    message.date,
                    it.caption
                )
            }
            .let(::MediaViewerMediaModelWrapper)

        val initDTO = MediaViewerActivity.InitDTO(
            currentIndex,
            data
        )
        MediaViewerActivity.launch(activity, initDTO)
    }

    /**
     * Passed to the adapter; the view model replies with an OnOverflowMenuReady event, which
     * onEvent turns into the bottom sheet.
     */
    internal fun onMessageActionsButtonClick(messageId: Long) {
        viewModel.onMessageOverflowButtonClicked(messageId)
    }

    /**
     * Public so a holder of this fragment can tell the view model that the channel changed.
     */
    fun onChannelUpdated() {
        viewModel.onChannelUpdated()
    }

    /**
     * The parent fragment must implement Listener: the cast throws if it does not, or if there is
     * no parent fragment. Photo and video results pass only the URI and ignore the path, and
     * listOfNotNull turns a null URI into an empty list.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = parentFragment as Listener
        activityResultManager = ActivityResultManager(
            fileFactory,
            permissionsChecker,
            uriForFileProvider,
            stringResourcesProvider,
            this,
            onGetMediaAction = { viewModel.onUrisReady(it) },
            onTakePhotoSuccessfulAction = { uri, path -> viewModel.onUrisReady(listOfNotNull(uri)) },
            onTakeVideoSuccessfulAction = { uri, path -> viewModel.onUrisReady(listOfNotNull(uri)) }
        )
    }

    /**
     * Drops the parent reference so that events handled after detaching do not reach it.
     */
    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * The bindings and the adapter are cleared because the fragment can outlive its view; delayed
     * blocks launched on lifecycleScope then find no binding and change nothing.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        _appBarBinding = null
        _progressBinding = null
        adapter = null
    }

    /**
     * Implemented by the parent fragment: it receives the channel-edit request and the picked
     * attachments, which this screen passes on rather than handling.
     */
    interface Listener {
        fun displaySingleChannelFragmentOnUpdateChannelClick(
            channelUrl: String,
            channelName: String,
            channelImageUrl: String,
            channelMembers: List<FamilyMemberDomainModel>,
            canEditMembers: Boolean
        )
        fun onAttachmentsReady(channelUrl: String, list: List<MediaCaptionModel>)
    }

    /**
     * newInstance stores the InitDTO under KEY_INIT_DTO, the same key the stateViewModel block
     * reads, so fragments made here always give the view model its InitDTO.
     */
    companion object {
        private const val KEY_INIT_DTO = "key_init_DTO"

        fun newInstance(initDTO: InitDTO) =
            DisplaySingleChannelFragment().withArguments {
                putParcelable(KEY_INIT_DTO, initDTO)
            }
    }
}
