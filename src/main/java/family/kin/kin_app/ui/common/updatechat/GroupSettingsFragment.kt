/*
 * Shows and edits a group chat's image, name and member list, backed by a view model built from
 * the InitDTO stored in the fragment's arguments. The view model's LiveData streams push content,
 * compression progress and save availability into the views. User actions from the image bottom
 * sheet, the name dialog and the edit-members button go back into the view model. Image picks
 * arrive through an ActivityResultManager created in onAttach. Saving reads the view model's
 * current dataContainer and hands name, media and members to the parent fragment, which must
 * implement Listener.
 */
package family.kin.kin_app.ui.common.updatechat

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import family.kin.kin_app.R
import family.kin.kin_app.databinding.FragmentGroupSettingsBinding
import family.kin.kin_app.domain.familymember.FamilyMemberDomainModel
import family.kin.kin_app.domain.media.MediaItemsModel
import family.kin.kin_app.extensions.loadDrawable
import family.kin.kin_app.extensions.loadFromPath
import family.kin.kin_app.extensions.setTextColorAttr
import family.kin.kin_app.extensions.withArguments
import family.kin.kin_app.ui.common.ActivityResultManager
import family.kin.kin_app.ui.common.dialog.AddingMediaDialogFragment
import family.kin.kin_app.ui.common.dialog.BottomSheetChatGroupImageDialogFragment
import family.kin.kin_app.ui.common.dialog.TextInputDialogFragment
import family.kin.kin_app.ui.common.displayfamilymembers.DisplayFamilyMembersAdapter
import family.kin.kin_app.util.android.StringResourcesProvider
import family.kin.kin_app.util.dialog.KinDialogManagerInterface
import family.kin.kin_app.util.file.FileFactory
import family.kin.kin_app.util.file.UriForFileProvider
import family.kin.kin_app.util.permissions.PermissionsChecker
import family.kin.kin_app.util.toolbar.BarsActivity
import family.kin.kinutils.extensions.setOnClickListenerHandlingMultipleClicks
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.ScopeFragment
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import org.koin.androidx.viewmodel.scope.emptyState
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

/**
 * Implements the callbacks of the two dialogs it shows on its childFragmentManager, forwarding
 * each result to the view model.
 */
class GroupSettingsFragment : ScopeFragment(),
    BottomSheetChatGroupImageDialogFragment.Listener,
    TextInputDialogFragment.Listener {

    /**
     * The InitDTO put in by newInstance is handed to the view model as a Koin parameter; if the
     * fragment was created without that argument, the parameter is null.
     */
    private val groupSettingsFragmentViewModel: GroupSettingsFragmentViewModel by stateViewModel(state = emptyState()) {
        parametersOf(arguments?.getParcelable<InitDTO>(KEY_INIT_DTO))
    }

    /**
     * Holds a value only between onCreateView and onDestroyView; every use goes through _binding?.
     * so a call made without a view does nothing.
     */
    private var _binding: FragmentGroupSettingsBinding? = null
    /**
     * Set on each content update in updateUi and cleared in onDetach.
     */
    private var adapter: DisplayFamilyMembersAdapter? = null
    /**
     * The file factory registered under this name, used only to build activityResultManager.
     */
    private val fileFactory by inject<FileFactory>(named("temp_file_factory_key"))
    private val permissionsChecker: PermissionsChecker by inject()
    /**
     * Assigned in onAttach; the bottom sheet camera and gallery callbacks read it, so they must
     * not run before the fragment is attached.
     */
    private lateinit var activityResultManager: ActivityResultManager
    private val uriForFileProvider: UriForFileProvider by inject()
    private val kinDialogManagerInterface: KinDialogManagerInterface by inject()
    private val stringResourcesProvider: StringResourcesProvider by inject()

    ///////////////////////////////////////////////////////////////////////////
    // Init
    ///////////////////////////////////////////////////////////////////////////

    interface Listener {
        // Receives an empty name, empty media or empty member list when the view model has no
        // dataContainer yet.
        fun groupSettingsFragmentOnDataReady(
            name: String,
            mediaItemsModel: MediaItemsModel,
            selectedFamilyMembers: List<FamilyMemberDomainModel>
        )

        // The parent gets the current members and a callback; calling that callback with a new
        // list feeds it to the view model's updateFamilyMembers.
        fun groupSettingsFragmentOnEditGroupMembersButtonClick(
            members: List<FamilyMemberDomainModel>,
            onMembersUpdated: (familyMembers: List<FamilyMemberDomainModel>) -> Unit
        )
    }

    companion object {

        private const val KEY_INIT_DTO = "key_init_DTO"

        /**
         * Stores the InitDTO under KEY_INIT_DTO, where the view model delegate reads it back.
         */
        fun newInstance(initDTO: InitDTO) = GroupSettingsFragment().withArguments {
            putParcelable(KEY_INIT_DTO, initDTO)
        }
    }

    /**
     * Parcel layout is member count, each member as a Serializable, chatName, MediaItemsModel,
     * GroupSettingsType, uiBarsModelKey; createFromParcel must read in exactly the order
     * writeToParcel writes.
     */
    class InitDTO(
        val selectedFamilyMembers: List<FamilyMemberDomainModel>,
        val chatName: String?,
        val mediaItemsModel: MediaItemsModel,
        val groupSettingsType: GroupSettingsType,
        val uiBarsModelKey: String
    ) : Parcelable {

        companion object CREATOR : Parcelable.Creator<InitDTO> {

            override fun createFromParcel(parcel: Parcel): InitDTO {
                // The count drives the loop below, so a count of 3 means three readSerializable
                // calls before chatName is read.
                val selectedFamilyMembersSize = parcel.readInt()

                val selectedFamilyMembers = mutableListOf<FamilyMemberDomainModel>().apply {
                    repeat(selectedFamilyMembersSize) {
                        add(parcel.readSerializable() as FamilyMemberDomainModel)
                    }
                }

                val chatName = parcel.readString()

                // MediaItemsModel and GroupSettingsType read straight from the current parcel
                // position, so each must consume exactly what its own writeToParcel wrote or every
                // later field shifts.
                val mediaItemsModel = MediaItemsModel.CREATOR.createFromParcel(parcel)

                val groupSettingsType = GroupSettingsType.CREATOR.createFromParcel(parcel)

                // Written from a non-null property, so the assertion holds as long as the read
                // order matches the write order.
                val uiBarsModelKey = parcel.readString()!!

                return InitDTO(
                    selectedFamilyMembers,
                    chatName,
                    mediaItemsModel,
                    groupSettingsType,
                    uiBarsModelKey
                )
            }

            override fun newArray(size: Int): Array<InitDTO?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The size goes first so the reader knows how many serialized members follow.
            parcel.writeInt(selectedFamilyMembers.size)
            selectedFamilyMembers.forEach { familyMemberDomainModel ->
                parcel.writeSerializable(familyMemberDomainModel)
            }

            // writeString accepts null and readString returns it, so a missing chat name
            // round-trips as null.
            parcel.writeString(chatName)

            mediaItemsModel.writeToParcel(parcel, flags)

            groupSettingsType.writeToParcel(parcel, flags)

            parcel.writeString(uiBarsModelKey)
        }
    }

    /**
     * isUpdateGroup switches the bottom button to its save text; isUpdateAndCanEditMembers shows
     * the edit-members button and wires its click.
     */
    class GroupSettingsType(
        val isUpdateGroup: Boolean,
        val isUpdateAndCanEditMembers: Boolean
    ) : Parcelable {
        companion object CREATOR : Parcelable.Creator<GroupSettingsType> {
            override fun createFromParcel(parcel: Parcel): GroupSettingsType {
                // Each boolean travels as an int, 1 or 0, read back as true for any non-zero
                // value, in the same order writeToParcel uses.
                return GroupSettingsType(
                    isUpdateGroup = parcel.readInt() != 0,
                    isUpdateAndCanEditMembers = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<GroupSettingsType?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(if (isUpdateGroup) 1 else 0)
            parcel.writeInt(if (isUpdateAndCanEditMembers) 1 else 0)
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Lifecycle
    ///////////////////////////////////////////////////////////////////////////

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached to the container here; the fragment manager adds the returned root itself.
        _binding = FragmentGroupSettingsBinding.inflate(inflater, container, false)
        return _binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers use viewLifecycleOwner, so they stop when the view is destroyed, matching the
        // lifetime of _binding.
        groupSettingsFragmentViewModel.compressionProgressIsDisplayedLiveData.observe(
            viewLifecycleOwner,
            ::updateProgress
        )

        groupSettingsFragmentViewModel.contentLiveData.observe(viewLifecycleOwner, ::updateUi)

        // The host activity must implement BarsActivity, otherwise requireNotNull throws
        // IllegalArgumentException with this message.
        val barsActivity = requireNotNull(activity as? BarsActivity) {
            "The activity has to implement BarsActivity"
        }
        // The view model builds the bars model around a save callback, so the top-right action and
        // createChannelButton both end in onSaveButtonClick.
        barsActivity.setUpBars(
            groupSettingsFragmentViewModel.getUiBarsModel { onSaveButtonClick() }
        )

        // One flag drives both the activity's top-right action and the bottom buttonContainer, via
        // updateTopRightActionAvailability.
        groupSettingsFragmentViewModel.topRightActionButtonEnabled.observe(
            viewLifecycleOwner,
            ::updateTopRightActionAvailability
        )


        // The default placeholder, the image itself and the add/swap button all open the same
        // bottom sheet under the same tag.
        _binding?.chatImageDefaultContainer?.setOnClickListenerHandlingMultipleClicks {
            BottomSheetChatGroupImageDialogFragment.newInstance()
                .show(childFragmentManager, "BottomSheetChatGroupImageDialogFragment")
        }

        _binding?.chatImageIv?.setOnClickListenerHandlingMultipleClicks {
            BottomSheetChatGroupImageDialogFragment.newInstance()
                .show(childFragmentManager, "BottomSheetChatGroupImageDialogFragment")
        }

        _binding?.imageAddOrSwapBtnContainer?.setOnClickListenerHandlingMultipleClicks {
            BottomSheetChatGroupImageDialogFragment.newInstance()
                .show(childFragmentManager, "BottomSheetChatGroupImageDialogFragment")
        }

        // When not updating, the button keeps the text set in the layout.
        if (groupSettingsFragmentViewModel.groupSettingsType.isUpdateGroup) {
            _binding?.createChannelButton?.setText(R.string.updtae_chat_save_button)
        }

        _binding?.createChannelButton?.setOnClickListenerHandlingMultipleClicks {
            onSaveButtonClick()
        }

        // Outside this mode the button keeps its layout visibility and gets no click handler.
        if (groupSettingsFragmentViewModel.groupSettingsType.isUpdateAndCanEditMembers) {
            _binding?.editGroupMembersButton?.visibility = View.VISIBLE

            _binding?.editGroupMembersButton?.setOnClickListenerHandlingMultipleClicks {

                // Read at click time, so the parent sees members changed since the view was
                // created; a null dataContainer gives an empty list.
                val alreadySelectedMembers =
                    groupSettingsFragmentViewModel.dataContainer?.selectedFamilyMembers ?: emptyList()

                // After onDetach the listener is null and the click does nothing.
                listener?.groupSettingsFragmentOnEditGroupMembersButtonClick(
                    alreadySelectedMembers,
                    groupSettingsFragmentViewModel::updateFamilyMembers
                )
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Methods
    ///////////////////////////////////////////////////////////////////////////

    private fun updateProgress(model: Boolean) {
        // Hiding dismisses the first AddingMediaDialogFragment among the child fragments, if there
        // is one. Showing dismisses any still there, then creates a new dialog whose cancel action
        // stops compression.
        if (!model) {
            val oldDialog = childFragmentManager.fragments
                .firstOrNull { it is AddingMediaDialogFragment } as? AddingMediaDialogFragment
            oldDialog?.dismiss()
        } else {
            childFragmentManager.fragments
                .filterIsInstance<AddingMediaDialogFragment>()
                .forEach { it.dismiss() }
            val dialog = kinDialogManagerInterface.createAddingMediaDialog {
                groupSettingsFragmentViewModel.cancelCompression()
            }
            dialog.show(childFragmentManager, "AddMediaDialog")
        }
    }

    private fun updateUi(model: GroupSettingsFragmentViewModel.DataContainer) {
        // For example, an empty media list gives a null path and a path of spaces counts as blank;
        // both leave the default placeholder shown.
        val shouldDisplayImage = model.mediaItemsModel.mediaItems.firstOrNull()?.currentMediaPath.isNullOrBlank().not()

        if (shouldDisplayImage) {
            // The !! holds because shouldDisplayImage has just confirmed the first path is
            // non-blank.
            _binding?.chatImageIv.loadFromPath(model.mediaItemsModel.mediaItems.first().currentMediaPath!!, true)
            // INVISIBLE rather than GONE keeps the swapped containers' layout space, so the
            // surrounding views do not jump.
            _binding?.chatImageDefaultContainer?.visibility = View.INVISIBLE
            _binding?.chatImageContainer?.visibility = View.VISIBLE
            _binding?.imageAddOrSwapBtn.loadDrawable(R.drawable.ic_swap_horizontal)

        } else {
            _binding?.chatImageContainer?.visibility = View.INVISIBLE
            _binding?.chatImageDefaultContainer?.visibility = View.VISIBLE
            _binding?.imageAddOrSwapBtn.loadDrawable(R.drawable.ic_add)
        }

        // A null or blank name changes nothing here, so the name view keeps whatever it showed
        // before.
        model.chatName?.let { text ->
            if (text.isNotBlank()) {
                _binding?.chatGroupNameTv?.text = text
                _binding?.chatGroupNameUnderline?.visibility = View.GONE
                _binding?.chatGroupNameTv?.setTextColorAttr(R.attr.colorNeutral_700)
            }
        }

        // Re-registered on every content update; the prefilled text comes from the view model at
        // click time, and the submitted text returns through textInputDialogOnInputSubmitClick.
        _binding?.editChatGroupNameButton?.setOnClickListenerHandlingMultipleClicks {
            val dialog = TextInputDialogFragment.newInstance(
                TextInputDialogFragment.InitDTO(
                    title = getString(R.string.dialog_group_chat_name_input_title),
                    message = getString(R.string.dialog_group_chat_name_input_message),
                    prefilledInput = groupSettingsFragmentViewModel.dataContainer?.chatName ?: "",
                    inputHint = getString(R.string.dialog_group_chat_name_input_hint),
                    emptyInputErrorText = getString(R.string.dialog_group_chat_name_input_empty_input_error_text),
                    negativeButtonText = getString(R.string.dialog_group_chat_name_input_negative_button_text),
                    positiveButtonText = getString(R.string.dialog_group_chat_name_input_positive_button_text)
                )
            )
            dialog.show(childFragmentManager, "nameInput")
        }

        // A new adapter is created and attached on each content update, then given the member list
        // below.
        adapter = DisplayFamilyMembersAdapter()

        adapter.let { adapter ->
            _binding?.recyclerView?.let { recyclerView ->
                recyclerView.setHasFixedSize(true)
                recyclerView.adapter = adapter
            }
        }

        adapter?.list = model.selectedFamilyMembers
    }

    private fun updateTopRightActionAvailability(isAvailable: Boolean) {

        // Without a BarsActivity host it returns early, so buttonContainer visibility is left
        // unchanged as well.
        val barsActivity = activity as? BarsActivity ?: return

        barsActivity.updateTopRightActionButtonAvailability(isAvailable)

        if (isAvailable) {
            _binding?.buttonContainer?.visibility = View.VISIBLE
        } else {
            _binding?.buttonContainer?.visibility = View.GONE
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Listeners
    ///////////////////////////////////////////////////////////////////////////

    private var listener: Listener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The parent fragment, not the activity, must implement Listener; otherwise attaching
        // throws IllegalStateException.
        listener = parentFragment as? Listener
            ?: throw IllegalStateException("The $parentFragment must implement UpdateChatFragment.Listener")

        // Built during attach so it exists before any bottom sheet callback; the first callback
        // adds a list of picked URIs, the second adds one URI and ignores its second argument, and
        // the third does nothing.
        activityResultManager = ActivityResultManager(
            fileFactory,
            permissionsChecker,
            uriForFileProvider,
            stringResourcesProvider,
            this,
            { uris ->
                groupSettingsFragmentViewModel.addGalleryMediaItems(uris)
            },
            { uri, _ ->
                groupSettingsFragmentViewModel.addMediaItem(uri)
            },
            { _, _ ->

            }
        )
    }

    override fun bottomSheetChatGroupImageOnCameraClick() {
        // activity is passed as is and may be null if the fragment is not attached.
        activityResultManager.onTakePhotoClicked(activity)
    }

    override fun bottomSheetChatGroupImageOnAddFromGalleryClick() {
        activityResultManager.onAddFromGallerySingleOnlyImageClicked(activity)
    }

    override fun bottomSheetChatGroupImageOnRemoveClick() {
        // Clears the chat image; the bottom sheet's remove choice has no confirmation step here.
        groupSettingsFragmentViewModel.deleteMediaItems()
    }

    override fun textInputDialogOnInputSubmitClick(input: String) {
        groupSettingsFragmentViewModel.updateChatName(input)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped to stop holding the
        // destroyed views.
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        // After this, save and edit-members clicks return early because the listener is null.
        listener = null
        adapter = null
    }

    private fun onSaveButtonClick() {

        // Returns quietly when detached; the listener!! below relies on this check.
        listener ?: return

        // A null dataContainer produces an empty name, MediaItemsModel.empty() and an empty member
        // list rather than skipping the callback.
        val name = groupSettingsFragmentViewModel.dataContainer?.chatName ?: ""
        val mediaItemsModel = groupSettingsFragmentViewModel.dataContainer?.mediaItemsModel ?: MediaItemsModel.empty()
        val selectedFamilyMembers = groupSettingsFragmentViewModel.dataContainer?.selectedFamilyMembers ?: emptyList()

        listener!!.groupSettingsFragmentOnDataReady(
            name = name,
            mediaItemsModel = mediaItemsModel,
            selectedFamilyMembers = selectedFamilyMembers
        )
    }

    fun hasUnsavedChanges(): Boolean {
        // Unsaved changes are taken to mean the save action is enabled; before the LiveData has a
        // value this reports false.
        return groupSettingsFragmentViewModel.topRightActionButtonEnabled.value ?: false
    }

    /**
     * Runs the same save path as the buttons, so the parent receives
     * groupSettingsFragmentOnDataReady.
     */
    fun onWarningDialogSaveClick() {
        onSaveButtonClick()
    }

    /**
     * Goes through the same view model method as the edit-members callback, so both update paths
     * behave the same.
     */
    fun updateMembersFromExternal(newList: List<FamilyMemberDomainModel>) {
        groupSettingsFragmentViewModel.updateFamilyMembers(newList)
    }
}
