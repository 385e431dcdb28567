/*
 * Provides a chat input fragment that lets a user type a message and attach one photo or video,
 * and that reports both to the parent fragment. User actions go to the view model. The view model
 * answers through three LiveData streams: uiModel fills the text field and the attachment preview,
 * progressUiModel shows the progress dialogs, and eventModel forwards errors and media changes.
 * The parent fragment must implement Listener, and onAttach fails fast if it does not. onAttach
 * must run before any bottom sheet callback, because it builds the activityResultManager that
 * turns camera and gallery results into view model calls.
 */
package family.kin.kin_app.ui.common.chatinput

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.stfalcon.chatkit.messages.MessageInput
import family.kin.kin_app.R
import family.kin.kin_app.domain.message.MessageMediaModel
import family.kin.kin_app.extensions.clear
import family.kin.kin_app.extensions.loadFromPath
import family.kin.kin_app.extensions.loadThumbnailFromVideo
import family.kin.kin_app.extensions.setFontResources
import family.kin.kin_app.extensions.setOnClickListenerHandlingMultipleClicks
import family.kin.kin_app.ui.common.ActivityResultManager
import family.kin.kin_app.ui.common.bottomsheetmedia.threeoptions.BottomSheetMediaThreeOptionsDialogFragment
import family.kin.kin_app.ui.common.dialog.AddingMediaDialogFragment
import family.kin.kin_app.ui.futurearea.FutureAreaUiManager
import family.kin.kin_app.util.AlertManager
import family.kin.kin_app.util.Common
import family.kin.kin_app.util.android.StringResourcesProvider
import family.kin.kin_app.util.dialog.KinDialogManagerInterface
import family.kin.kin_app.util.file.FileFactory
import family.kin.kin_app.util.file.UriForFileProvider
import family.kin.kin_app.util.permissions.PermissionsChecker
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.ScopeFragment
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import org.koin.androidx.viewmodel.scope.emptyState
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

class ChatInputFragment: ScopeFragment(), BottomSheetMediaThreeOptionsDialogFragment.Listener {

    /**
     * Implemented by the parent fragment. onMediaAdded and onMediaDeleted are called directly from
     * onEvent; the listener is also handed to the view model on send and on text change.
     */
    interface Listener {
        fun newMessageInputted(newMessage: String)
        fun onSendButtonClicked(message: String)
        fun onMediaAdded(newMediaPath: String, isImage: Boolean)
        fun onMediaDeleted()
    }

    /**
     * The named qualifier picks a specific FileFactory binding from Koin rather than the default
     * one.
     */
    private val fileFactory: FileFactory by inject(named("temp_file_factory_key"))
    private val permissionsChecker: PermissionsChecker by inject()
    private val uriForFileProvider: UriForFileProvider by inject()
    private val kinDialogManagerInterface: KinDialogManagerInterface by inject()
    private val stringResourcesProvider: StringResourcesProvider by inject()

    /**
     * Built in onAttach, so the bottom sheet callbacks below must not fire before the fragment is
     * attached.
     */
    private lateinit var activityResultManager: ActivityResultManager

    ///////////////////////////////////////////////////////////////////////////
    // // UI Variables
    ///////////////////////////////////////////////////////////////////////////

    private var _view: View? = null
    /**
     * Set in onAttach and cleared in onDetach; while detached, the view model receives null for
     * it.
     */
    private var listener: Listener? = null

    ///////////////////////////////////////////////////////////////////////////
    // // ViewModel
    ///////////////////////////////////////////////////////////////////////////

    private val chatInputFragmentViewModel: ChatInputFragmentViewModel by stateViewModel(
        state = emptyState(),
        parameters = {
            parametersOf(
                arguments?.getSerializable(KEY_UI_MANAGER) as? FutureAreaUiManager,
                arguments?.getSerializable(KEY_MESSAGE_MEDIA_MODEL) as? MessageMediaModel
            )
        }
    )

    ///////////////////////////////////////////////////////////////////////////
    // // Lifecycle
    ///////////////////////////////////////////////////////////////////////////

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Kept in _view so the helpers and configureUi can look views up, and cleared again in
        // onDestroyView.
        _view = inflater.inflate(R.layout.fragment_chat_input_normal, container, false)
        return _view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        configureUi()

        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed even
        // if the fragment itself is retained.
        chatInputFragmentViewModel.uiModel.observe(viewLifecycleOwner, ::updateUi)

        chatInputFragmentViewModel.progressUiModel.observe(viewLifecycleOwner, ::updateProgressUi)

        chatInputFragmentViewModel.eventModel.observe(viewLifecycleOwner) {
            // The let block runs only when contentIfNotHandled returns non-null.
            it.contentIfNotHandled?.let { eventModel ->
                onEvent(eventModel)
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // // Update UI
    ///////////////////////////////////////////////////////////////////////////

    private fun updateUi(uiModel: ChatInputFragmentViewModel.UiModel) {
        when (uiModel) {
            is ChatInputFragmentViewModel.UiModel.Content -> {
                ////// Text
                if (uiModel.dataContainer.message.isNotBlank()) {
                    // Only a non-blank message is written back, so an empty model never wipes what
                    // the user has typed. setText also fires the TextWatcher, which calls
                    // onTextUpdated again.
                    _view?.findViewById<MessageInput>(R.id.fragment_chat_input_chat_view)?.inputEditText?.setText(
                        uiModel.dataContainer.message
                    )
                }

                ////// Media
                val attachmentsContainer = getAttachmentsContainer() ?: return
                // If either attachment view is missing, for example after onDestroyView, the media
                // part is skipped entirely.
                val attachmentsImageView = getAttachmentsImageView() ?: return

                if (uiModel.dataContainer.mediaItemsModel.mediaItems.isEmpty()) {
                    attachmentsContainer.visibility = View.GONE
                    attachmentsImageView.clear()
                    attachmentsImageView.visibility = View.GONE
                    return
                }

                // Only the first media item is previewed, whatever the list size.
                val firstMediaModel = uiModel.dataContainer.mediaItemsModel.mediaItems.first()

                // A blank path is treated like no media: the container is hidden and the preview
                // image is cleared.
                if (firstMediaModel.currentMediaPath.isBlank()) {
                    attachmentsContainer.visibility = View.GONE
                    attachmentsImageView.clear()
                    attachmentsImageView.visibility = View.GONE
                } else {
                    attachmentsContainer.visibility = View.VISIBLE
                    attachmentsImageView.visibility = View.VISIBLE

                    // When isImage is false the item is a video, so a frame thumbnail is loaded
                    // instead of the file itself.
                    if (firstMediaModel.isImage.not()) {
                        attachmentsImageView.loadThumbnailFromVideo(
                            firstMediaModel.currentMediaPath,
                        )
                    } else {
                        attachmentsImageView.loadFromPath(
                            firstMediaModel.currentMediaPath,
                        )
                    }
                }
            }
        }
    }

    private fun updateProgressUi(uiModel: ChatInputFragmentViewModel.ProgressUiModel) {
        when (uiModel) {
            is ChatInputFragmentViewModel.ProgressUiModel.SimpleProgressModel -> {
                if (uiModel.isShown) {
                    AlertManager.showProgressHud(activity, null, null, false)
                } else {
                    AlertManager.hideProgressHud()
                }
            }
            is ChatInputFragmentViewModel.ProgressUiModel.CompressionProgressModel -> {
                // The simple HUD is hidden first, so it never stays on screen underneath the
                // compression dialog.
                AlertManager.hideProgressHud()
                if (uiModel.isShown) {
                    // Cancelling from the dialog calls cancelCompression on the view model.
                    kinDialogManagerInterface.createAddingMediaDialog {
                        chatInputFragmentViewModel.cancelCompression()
                    }.show(childFragmentManager, "AddMediaDialog")
                } else {
                    // The dialog instance is not kept, so it is found again by type among the
                    // child fragments. If none is present, nothing happens.
                    val addMediaDialog = childFragmentManager
                        .fragments
                        .firstOrNull {
                            it is AddingMediaDialogFragment
                        }

                    (addMediaDialog as? AddingMediaDialogFragment)?.dismiss()
                }
            }
        }
    }

    private fun onEvent(eventModel: ChatInputFragmentViewModel.EventModel) {
        when (eventModel) {
            is ChatInputFragmentViewModel.EventModel.Error -> {
                Common.showDialogForError(activity, eventModel.e)
            }
            is ChatInputFragmentViewModel.EventModel.ErrorResource -> {
                Common.showDialogForError(activity, eventModel.resource)
            }
            is ChatInputFragmentViewModel.EventModel.OnNewMediaItems -> {
                // This expects at least one item, since first() throws on an empty list. Only the
                // first item's path and type reach the listener.
                val currentItem = eventModel.mediaItemsModel.mediaItems.first()

                listener?.onMediaAdded(currentItem.currentMediaPath, currentItem.isImage)
            }
            is ChatInputFragmentViewModel.EventModel.OnDeletedMediaItems -> {
                listener?.onMediaDeleted()
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // // Behaviour
    ///////////////////////////////////////////////////////////////////////////

    fun configureUi() {
        // configureUi is called from onViewCreated after _view is set. If _view is null, every
        // safe call here does nothing.
        _view?.findViewById<MessageInput>(R.id.fragment_chat_input_chat_view)?.inputEditText?.setFontResources(
            chatInputFragmentViewModel.uiManager.font
        )

        ////// Send Button

        _view?.findViewById<MessageInput>(R.id.fragment_chat_input_chat_view)?.button?.let {
            it.setOnClickListenerHandlingMultipleClicks {
                // activity and the current listener are passed on each click, so the view model
                // always sees the present attachment state.
                chatInputFragmentViewModel.onSendButtonClicked(activity, listener)
            }
        }

        ////// Edit text change listener

        _view?.findViewById<MessageInput>(R.id.fragment_chat_input_chat_view)?.inputEditText?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(
                text: CharSequence,
                start: Int,
                before: Int,
                count: Int,
            ) {
            }

            override fun beforeTextChanged(
                text: CharSequence,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun afterTextChanged(s: Editable) {
                // Each edit goes to the view model together with the listener. Text set
                // programmatically in updateUi passes through here too.
                chatInputFragmentViewModel.onTextUpdated(listener, s)
            }
        })

        ////// Attachments Button / Add media

        _view?.findViewById<MessageInput>(R.id.fragment_chat_input_chat_view)?.setAttachmentsListener {
            BottomSheetMediaThreeOptionsDialogFragment.newInstance(this)
        }

        ////// Remove attachment button

        _view?.findViewById<FrameLayout>(R.id.attachmentRemoveBtn)?.let { view ->
            view.setOnClickListenerHandlingMultipleClicks {
                // Removal goes through the view model; the preview hides when the view model
                // publishes an empty list, and the parent hears of it through OnDeletedMediaItems.
                chatInputFragmentViewModel.deleteMediaItems()
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // // Life Cycle
    ///////////////////////////////////////////////////////////////////////////

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the reference is dropped here to avoid holding a
        // destroyed view hierarchy.
        _view = null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The parent must implement Listener. For example, hosting this fragment directly in an
        // activity gives a null parentFragment, and this throws.
        val set = parentFragment as? Listener ?: throw IllegalStateException("The $parentFragment must implement ChatInputFragment.Listener")

        listener = set

        // The list callback feeds gallery picks to addGalleryMediaItems. The two single-uri
        // callbacks both go to addMediaItem and ignore their second argument.
        activityResultManager = ActivityResultManager(
            fileFactory,
            permissionsChecker,
            uriForFileProvider,
            stringResourcesProvider,
            this,
            { uriList ->
                chatInputFragmentViewModel.addGalleryMediaItems(uriList)
            },
            { uri, _ ->
                chatInputFragmentViewModel.addMediaItem(uri)
            },
            { uri, _ ->
                chatInputFragmentViewModel.addMediaItem(uri)
            }
        )
    }

    override fun onDetach() {
        super.onDetach()

        // Clears the parent reference so the detached fragment keeps no link to it.
        listener = null
    }

    ///////////////////////////////////////////////////////////////////////////
    // // Helpers
    ///////////////////////////////////////////////////////////////////////////

    private fun getAttachmentsContainer(): ConstraintLayout? {
        // Returns null once the view is gone, which updateUi uses as its signal to stop.
        return _view?.findViewById(R.id.attachmentLayout)
    }

    private fun getAttachmentsImageView(): ImageView? {
        return _view?.findViewById(R.id.attachmentImg)
    }

    /**
     * Each bottom sheet choice is passed to activityResultManager; the results come back through
     * the callbacks set in onAttach.
     */
    override fun bottomSheetMediaThreeOptionsDialogFragmentOonTakePhotoClicked() {
        activityResultManager.onTakePhotoClicked(activity)
    }

    override fun bottomSheetMediaThreeOptionsDialogFragmentOnTakeVideoClicked() {
        activityResultManager.onTakeVideoClicked(activity)
    }

    override fun bottomSheetMediaThreeOptionsDialogFragmentOnGalleryClicked() {
        // The gallery option calls the single-selection entry, although results arrive through the
        // list callback.
        activityResultManager.onAddFromGallerySingleClicked(activity)
    }

    ///////////////////////////////////////////////////////////////////////////
    // // Static Members
    ///////////////////////////////////////////////////////////////////////////
    companion object {
        const val KEY_UI_MANAGER = "key_ui_manager"
        const val KEY_MESSAGE_MEDIA_MODEL = "key_message_media_model"

        /**
         * Both objects are stored as Serializable arguments so they survive fragment recreation.
         * The view model factory reads them back lazily with safe casts, so a missing key gives
         * null.
         */
        fun newInstance(uiManager: FutureAreaUiManager, model: MessageMediaModel): ChatInputFragment {
            val args = Bundle()
            args.putSerializable(KEY_UI_MANAGER, uiManager)
            args.putSerializable(KEY_MESSAGE_MEDIA_MODEL, model)

            val fragment = ChatInputFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
