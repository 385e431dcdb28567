/*
 * Runs a message input bar with a text field, an attach-media button and a send button, and
 * reports results to a parent fragment that must implement Listener. Gallery picks and taken
 * photos go through ActivityResultManager into the view model. Whenever the view model's data
 * container holds media, the parent is told through onAttachmentsButtonClicked. Send bundles the
 * trimmed text with the current media and hands it to the parent unless it is empty. A progress
 * dialog follows the view model's compression flag, and its cancel action stops compression.
 */
package family.kin.kin_app.ui.common.messageinput

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import family.kin.kin_app.databinding.FragmentMessageInputBinding
import family.kin.kin_app.domain.media.MediaItemsModel
import family.kin.kin_app.extensions.setOnClickListenerHandlingMultipleClicks
import family.kin.kin_app.ui.common.ActivityResultManager
import family.kin.kin_app.ui.common.dialog.AddingMediaDialogFragment
import family.kin.kin_app.util.android.StringResourcesProvider
import family.kin.kin_app.util.dialog.KinDialogManagerInterface
import family.kin.kin_app.util.file.FileFactory
import family.kin.kin_app.util.file.UriForFileProvider
import family.kin.kin_app.util.permissions.PermissionsChecker
import family.kin.kinutils.extensions.afterTextChanged
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.ScopeFragment
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import org.koin.core.qualifier.named

@Deprecated("To be removed soon")
class MessageInputFragment : ScopeFragment() {

    private val viewModel: MessageInputFragmentViewModel by stateViewModel()

    /**
     * Set only between onCreateView and onDestroyView, so every access uses safe calls and does
     * nothing once the view is gone.
     */
    private var _binding: FragmentMessageInputBinding? = null
    private var attachmentsAdapter: MessageInputFragmentAttachmentsAdapter? = null

    private val fileFactory by inject<FileFactory>(named("temp_file_factory_key"))
    private val permissionsChecker by inject<PermissionsChecker>()
    private val uriForFileProvider by inject<UriForFileProvider>()
    private val stringResourcesProvider: StringResourcesProvider by inject()
    private val kinDialogManagerInterface by inject<KinDialogManagerInterface>()

    /**
     * Assigned in onAttach, which runs before onCreateView, so the click handlers set up there can
     * use it.
     */
    private lateinit var activityResultManager: ActivityResultManager

    private var listener: Listener? = null

    /**
     * Callbacks the parent fragment must provide; onAttach refuses any other parent.
     */
    interface Listener {
        fun onAttachmentsButtonClicked(model: MediaItemsModel)
        fun onSendButtonClick(
            dataContainer: MessageInputFragmentViewModel.NewMessageDataContainer
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initActivityResultManager()
        // Throws if the fragment is not nested in another fragment, and throws with both class
        // names if that parent does not implement Listener.
        val parent = requireNotNull(parentFragment)
        require(parent is Listener) {
            parent::class.simpleName + " must implement " + Listener::class.simpleName
        }
        listener = parentFragment as Listener
    }

    private fun initActivityResultManager() {
        // Gallery URIs and successful photo URIs are added to the view model, while video results
        // are dropped by the empty lambda.
        activityResultManager = ActivityResultManager(
            fileFactory = fileFactory,
            permissionsChecker = permissionsChecker,
            uriForFileProvider = uriForFileProvider,
            stringResourcesProvider = stringResourcesProvider,
            fragment = this,
            onGetMediaAction = { uris -> viewModel.addGalleryMediaItems(uris) },
            onTakePhotoSuccessfulAction = { uri, _ ->
                viewModel.addMediaItem(uri)
            },
            onTakeVideoSuccessfulAction = { _, _ -> }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val inflater = LayoutInflater.from(context)
        _binding = FragmentMessageInputBinding.inflate(inflater)
        configureUi()
        return _binding?.root
    }

    private fun configureUi() {
        // Listeners are attached before observers start, so the buttons are ready by the time a
        // data emission arrives.
        setupMessageInputEditText()
        setupAddAttachmentButton()
        setupSendButton()
        observeDataContainer()
        observeCompressionProgress()
    }

    private fun observeCompressionProgress() {
        // A true value shows a new dialog. False finds any AddingMediaDialogFragment among the
        // child fragments by type rather than by tag, and does nothing if none is shown.
        viewModel.compressionProgressIsDisplayedLiveData.observe(viewLifecycleOwner) { isDisplayed ->
            if (isDisplayed) {
                val dialog = kinDialogManagerInterface.createAddingMediaDialog {
                    viewModel.cancelCompression()
                }
                dialog.show(childFragmentManager, "AddMediaDialog")
            } else {
                val fragmentByTag =
                    childFragmentManager.fragments.find { it is AddingMediaDialogFragment } as? AddingMediaDialogFragment
                fragmentByTag?.dismiss()
            }
        }
    }

    private fun observeDataContainer() {
        // LiveData delivers its latest value to each new observer, so after the view is recreated
        // the parent is notified again if media is still held.
        viewModel.dataContainer.observe(viewLifecycleOwner) { dataContainer ->
            if (!dataContainer.mediaItemsModel.isEmpty()) {
                listener?.onAttachmentsButtonClicked(dataContainer.mediaItemsModel)
            }
        }
    }

    private fun setupMessageInputEditText() {
        _binding?.newMessageEditText?.afterTextChanged { text ->
            text.trim().isBlank()
        }
    }

    private fun setupAddAttachmentButton() {
        _binding?.attachMediaButton
            .setOnClickListenerHandlingMultipleClicks {
                activityResultManager.onAddFromGalleryMultipleClicked(
                    activity,
                )
            }
    }

    private fun setupSendButton() {
        _binding?.sendButton
            .setOnClickListenerHandlingMultipleClicks {
                // Surrounding whitespace is removed, so "  hi  " is sent as "hi".
                val newMessageContent = _binding?.newMessageEditText?.text.toString().trim()
                // If the view model has not emitted a container yet, the message goes out with no
                // media.
                val mediaItemsModel = viewModel.dataContainer.value?.mediaItemsModel
                    ?: MediaItemsModel.empty()

                MessageInputFragmentViewModel.NewMessageDataContainer(
                    message = newMessageContent,
                    mediaItemsModel = mediaItemsModel
                ).also {
                    // An empty container sends nothing and leaves the typed text in place.
                    if (it.isEmpty()) return@setOnClickListenerHandlingMultipleClicks
                    listener?.onSendButtonClick(it)
                    // Only the text is cleared after sending; the media stays in the view model's
                    // container.
                    _binding?.newMessageEditText?.setText("")
                }

            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding and adapter lets the destroyed view hierarchy be freed while the
        // fragment instance lives on.
        _binding = null
        attachmentsAdapter = null
    }

    companion object {
        fun newInstance(): MessageInputFragment {
            return MessageInputFragment()
        }
    }

}
