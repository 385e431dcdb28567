/*
 * Runs the screen for composing or editing a scheduled family message. A child ChatInputFragment
 * handles text and media entry, while this fragment shows the send date and the selected members.
 * That data is held by a state-backed view model built from the InitDTO in the arguments. Each
 * input callback updates the view model first and then forwards the change to the parent
 * fragment's Listener. Sending opens a confirmation dialog whose chosen date, together with the
 * view model's current message and media, goes back to the parent. Outside a creation process, a
 * toolbar save action reports the same data directly.
 */
package family.kin.kin_app.ui.futurearea.futuremessage

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import family.kin.kin_app.R
import family.kin.kin_app.databinding.FragmentFutureMessageBinding
import family.kin.kin_app.databinding.ProgressDialogBinding
import family.kin.kin_app.domain.familymember.FamilyMemberDomainModel
import family.kin.kin_app.domain.familymember.ParcelableFamilyMemberModel
import family.kin.kin_app.domain.message.MessageMediaModel
import family.kin.kin_app.extensions.setOnClickListenerHandlingMultipleClicks
import family.kin.kin_app.extensions.withArguments
import family.kin.kin_app.extensions.view.showCrossFadeShortAnimation
import family.kin.kin_app.ui.common.chatinput.ChatInputFragment
import family.kin.kin_app.ui.futurearea.FutureAreaUiManager
import family.kin.kin_app.ui.futurearea.confirmfuturemessage.ConfirmFutureMessageDialogFragment
import family.kin.kin_app.util.datetime.ParcelableLocalDateTime
import family.kin.kin_app.util.logInfo
import family.kin.kin_app.util.toolbar.BarsActivity
import family.kin.kin_app.util.toolbar.CoreBarsModel.UiBarsModel
import family.kin.kinuikit.customview.KinTagScrollView
import java.time.LocalDateTime
import kotlinx.parcelize.Parcelize
import org.koin.androidx.scope.ScopeFragment
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import org.koin.core.parameter.parametersOf

class FutureMessageFragment : ScopeFragment(), ChatInputFragment.Listener,
    ConfirmFutureMessageDialogFragment.Listener {

    /**
     * Non-null only between onCreateView and onDestroyView; every use goes through ?. so callbacks
     * arriving without a view do nothing.
     */
    private var _binding: FragmentFutureMessageBinding? = null
    /**
     * Bound onto the same root as the main binding, so the fragment's own layout carries the
     * progress views.
     */
    private var _progressBinding: ProgressDialogBinding? = null
    /**
     * Assigned in onAttach and cleared in onDetach; every call uses ?. so events outside that
     * window are dropped.
     */
    private var listener: Listener? = null

    /**
     * The InitDTO read from the arguments is handed to Koin as the view model's parameter; if the
     * key is absent, a null parameter is passed.
     */
    private val futureMessageFragmentViewModel: FutureMessageFragmentViewModel by stateViewModel {
        parametersOf(arguments?.getParcelable<InitDTO>(KEY_INIT_DTO))
    }

    /**
     * Implemented by the parent fragment, which receives every edit and the final send or save.
     */
    interface Listener {

        /**
         * Raised only from the toolbar action, which is offered only when isCreationProcess is
         * false.
         */
        fun futureMessageFragmentOnSaveButtonClicked(
            newMessage: String,
            currentMediaPath: String,
            isImage: Boolean,
            newLocalDateTime: LocalDateTime?
        )

        fun futureMessageFragmentEditFamilyButtonClicked()
        fun futureMessageFragmentEditDateTimeButtonClicked()

        /**
         * These three mirror each chat-input change after the view model has already stored it.
         */
        fun futureMessageFragmentOnNewMessage(newMessage: String)
        fun futureMessageFragmentOnNewMediaItem(newMediaPath: String, isImage: Boolean)
        fun futureMessageFragmentRemoveMediaItem()

        /**
         * The date here comes from the confirmation dialog and may be null, unlike the save path,
         * which always reads the view model's date.
         */
        fun futureMessageFragmentOnConfirmDialogSuccess(
            newMessage: String,
            currentMediaPath: String,
            isImage: Boolean,
            newLocalDateTime: LocalDateTime?
        )

    }

    companion object {
        private const val KEY_INIT_DTO = "key_init_DTO"
        /**
         * Stores the InitDTO under KEY_INIT_DTO, where the view model factory above looks for it.
         */
        fun newInstance(initDTO: InitDTO) = FutureMessageFragment().withArguments {
            putParcelable(KEY_INIT_DTO, initDTO)
        }
    }

    @Parcelize
    data class InitDTO(
        val message: String,
        val currentMediaPath: String,
        val isImage: Boolean,
        val scheduledLocalDateTime: ParcelableLocalDateTime,
        val parcelableSelectedFamilyMemberModelList: List<ParcelableFamilyMemberModel>,
        val isCreationProcess: Boolean
    ) : Parcelable

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        _binding = FragmentFutureMessageBinding.inflate(inflater, container, false)
        // Binding onto the root reuses the progress views already inflated with this layout; they
        // start hidden so they do not cover the content.
        _progressBinding = ProgressDialogBinding.bind(_binding!!.root)
        _progressBinding?.rlProgress?.visibility =
            View.GONE
        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding?.fragmentFutureMessageParentContainer?.showCrossFadeShortAnimation()
        // Only on first creation; after recreation the fragment manager restores the existing
        // child, and a second replace would discard it along with its restored input.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(
                    R.id.fragment_chat_input_container,
                    ChatInputFragment.newInstance(
                        FutureAreaUiManager.FutureStyle,
                        MessageMediaModel(
                            futureMessageFragmentViewModel.dataContainer.message,
                            futureMessageFragmentViewModel.dataContainer.currentMediaPath,
                            futureMessageFragmentViewModel.dataContainer.isImage
                        )
                    ))
                .commit()
        }

        setListeners()
        // Tied to viewLifecycleOwner so updates stop at onDestroyView, before _binding is nulled.
        futureMessageFragmentViewModel.contentLiveData.observe(
            viewLifecycleOwner,
            ::updateUi
        )
    }

    /**
     * The date chip text comes from the view model rather than from content, while the tags come
     * from content.familyMembers.
     */
    private fun updateUi(content: FutureMessageFragmentViewModel.Content) {


        _binding?.fragmentFutureMessageSendingOnChip?.text =
            futureMessageFragmentViewModel.getSendingOnDateString(activity)
        // Each member becomes one tag with its id, name and profile image path, in list order.
        val familyList = content.familyMembers.map { member ->
            KinTagScrollView.TagModel(
                member.id,
                member.name,
                member.profileImagePath
            )
        }
        _binding?.kinTagScrollView?.updateTags(familyList)
    }

    private fun setListeners() {

        _binding?.editFamilyMembersIconImageView?.setOnClickListenerHandlingMultipleClicks {
            listener?.futureMessageFragmentEditFamilyButtonClicked()
        }
        _binding?.editDatetimeIconImageView?.setOnClickListenerHandlingMultipleClicks {
            listener?.futureMessageFragmentEditDateTimeButtonClicked()
        }
    }

    /**
     * Bars are applied on every resume, so returning to this screen restores its own toolbar.
     */
    override fun onResume() {
        super.onResume()
        setMainBars()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        _progressBinding = null
    }

    /**
     * The view model is updated before the parent is told, so dataContainer already holds the new
     * text if the parent reads back.
     */
    override fun newMessageInputted(newMessage: String) {
        futureMessageFragmentViewModel.updateMessage(newMessage)
        listener?.futureMessageFragmentOnNewMessage(newMessage)
    }

    override fun onMediaAdded(newMediaPath: String, isImage: Boolean) {
        logInfo("OnMediaAdded // media path = $newMediaPath")
        futureMessageFragmentViewModel.updateMedia(newMediaPath, isImage)
        listener?.futureMessageFragmentOnNewMediaItem(newMediaPath, isImage)
    }

    override fun onMediaDeleted() {
        futureMessageFragmentViewModel.removeMedia()
        listener?.futureMessageFragmentRemoveMediaItem()
    }

    /**
     * Storing the message first ensures that dataContainer.message, read later in the confirm
     * callback, matches the text that was sent. The dialog is shown with childFragmentManager,
     * which makes this fragment its parent.
     */
    override fun onSendButtonClicked(message: String) {
        futureMessageFragmentViewModel.updateMessage(message)
        val scheduledLocalDateTime =
            futureMessageFragmentViewModel.dataContainer.scheduledLocalDateTime
        ConfirmFutureMessageDialogFragment.newInstance(
            ConfirmFutureMessageDialogFragment.InitDTO(
                false,
                futureMessageFragmentViewModel.getSelectedFamilyMembersWithCommaSeparator(),
                scheduledLocalDateTime.toJavaLocalDateTime()

            )
        ).show(childFragmentManager, "ConfirmFutureMessageDialogFragment")
    }

    /**
     * Hides the bottom bar and uses the accent colour for the back button. The save action is
     * shown only when not in a creation process.
     */
    private fun setMainBars() {
        (activity as? BarsActivity)?.setUpBars(
            UiBarsModel(
                statusBarModel = UiBarsModel.StatusBarModel.UnTouched,
                toolbarTitleModel = UiBarsModel.createBasicToolbarTitleModel(
                    getString(R.string.toolbar_title_future_message)
                ),
                toolbarBackButtonModel = UiBarsModel.ToolbarBackButtonModel.HomeButton(
                    futureMessageFragmentViewModel.uiManager.accentColor
                ),
                toolbarTopRightActionModel = if (futureMessageFragmentViewModel.isCreationProcess) {
                    UiBarsModel.ToolbarTopRightActionModel.NoAction()
                } else {
                    // The lambda reads dataContainer when clicked, not when the bars are built, so
                    // edits made after onResume are included.
                    UiBarsModel.ToolbarTopRightActionModel.ToolbarRightActionModel(
                        isEnabled = true,
                        text = getString(R.string.save),
                        textColor = futureMessageFragmentViewModel.uiManager.accentColor,
                        onClickedEvent = {
                            listener?.futureMessageFragmentOnSaveButtonClicked(
                                newMessage = futureMessageFragmentViewModel.dataContainer.message,
                                currentMediaPath = futureMessageFragmentViewModel.dataContainer.currentMediaPath,
                                isImage = futureMessageFragmentViewModel.dataContainer.isImage,
                                newLocalDateTime = futureMessageFragmentViewModel.dataContainer.scheduledLocalDateTime.toJavaLocalDateTime()
                            )
                        }
                    )
                },
                bottomBarModel = UiBarsModel.BottomBarModel(isDisplayed = false)
            )
        )

    }

    /**
     * Combines the dialog's date with the message and media the view model holds at that moment.
     */
    override fun confirmFutureMessageDialogFragmentOnSendButtonClicked(
        newLocalDateTime: java.time.LocalDateTime?
    ) {
        listener?.futureMessageFragmentOnConfirmDialogSuccess(
            newMessage = futureMessageFragmentViewModel.dataContainer.message,
            currentMediaPath = futureMessageFragmentViewModel.dataContainer.currentMediaPath,
            isImage = futureMessageFragmentViewModel.dataContainer.isImage,
            newLocalDateTime = newLocalDateTime

        )
    }

    /**
     * Only the parent fragment is accepted; a parent that does not implement Listener, or no
     * parent at all, throws IllegalStateException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = (parentFragment as? Listener
            ?: throw java.lang.IllegalStateException("The $parentFragment must implement FutureSendAnimationFragment.Listener"))
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }


    /**
     * Entry point for the parent to push a member list chosen elsewhere into the view model.
     */
    fun updateFamilyMembers(newList: List<FamilyMemberDomainModel>) {
        futureMessageFragmentViewModel.updateFamilyMembers(newList)
    }

    /**
     * Entry point for the parent to push a newly picked send time into the view model.
     */
    fun updateScheduledDatetime(localDateTime: java.time.LocalDateTime) {
        futureMessageFragmentViewModel.updateScheduledLocalDateTime(localDateTime)
    }
}
