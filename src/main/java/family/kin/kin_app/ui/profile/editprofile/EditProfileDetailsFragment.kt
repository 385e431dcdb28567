/*
 * Shows a profile-editing screen of tappable detail cells plus a profile photo, and passes every
 * edit up to the parent fragment through Listener. The InitDTO placed in the arguments by
 * newInstance picks which cells exist. When the ViewModel emits UpdateUserDataEvent, populateCells
 * rebuilds the cells and updateUi fills in their values, matching them by view tag. Tapping a cell
 * either asks the parent for a date picker or opens a text dialog, whose result returns through
 * updateBasicInfo. Photo picks from camera or gallery flow through ActivityResultManager into the
 * ViewModel, and the ViewModel's upload event is forwarded to the parent.
 */
package family.kin.kin_app.ui.profile.editprofile

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import family.kin.kin_app.R
import family.kin.kin_app.databinding.FragmentEditProfileDetailsBinding
import family.kin.kin_app.databinding.ProgressDialogBinding
import family.kin.kin_app.domain.profile.UserProfileDataModel
import family.kin.kin_app.domain.profile.memberprofile.EditProfileUiModel
import family.kin.kin_app.extensions.loadFromPath
import family.kin.kin_app.extensions.setOnClickListenerHandlingMultipleClicks
import family.kin.kin_app.extensions.setUpBars
import family.kin.kin_app.responses.MediaMobileModel
import family.kin.kin_app.ui.common.ActivityResultManager
import family.kin.kin_app.ui.customview.EditProfileView
import family.kin.kin_app.ui.error.UiErrorHandler
import family.kin.kin_app.util.android.StringResourcesProvider
import family.kin.kin_app.util.file.FileFactory
import family.kin.kin_app.util.file.UriForFileProvider
import family.kin.kin_app.util.permissions.PermissionsChecker
import family.kin.kin_app.util.toolbar.BarsActivity
import family.kin.kin_app.util.toolbar.CoreBarsModel
import java.io.Serializable
import java.time.LocalDateTime
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.ScopeFragment
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import org.koin.core.qualifier.named

/**
 * Implements the bottom-sheet and dialog listener interfaces, so both child dialogs, shown on
 * childFragmentManager, report back to this fragment.
 */
class EditProfileDetailsFragment : ScopeFragment(),
    BottomSheetProfileUpdateMediaV2.Listener,
    BasicInputTwoButtonsDialogFragment.Listener {

    /**
     * Contract the parent fragment must implement. onAttach throws if it does not, so every call
     * on listener after attach reaches the parent.
     */
    interface Listener {
        fun onFirstNameChanged(firstName: String)
        fun onLastNameChanged(lastName: String)
        fun onLivedAddressChanged(livedAddress: String)
        fun onLivingAddressChanged(livingAddress: String)
        fun onBornAddressChanged(bornAddress: String)
        fun onProfileImageChanged(filePath: String)
        fun onChangeProfileImageClicked()
        fun onProfileImageRemoved()
        /**
         * datePickerType carries the cell key, PROFILE_DATE_OF_BIRTH_KEY or
         * PROFILE_DATE_OF_DEATH_KEY, so the parent knows which date is being edited.
         */
        fun onDateChangeClicked(dateToDisplay: LocalDateTime?, datePickerType : String)
    }

    /**
     * Set in onAttach to the parent fragment; all upward events go through it.
     */
    var listener: Listener? = null
    /**
     * Uses the named "temp_file_factory_key" binding rather than the default FileFactory, and is
     * handed to ActivityResultManager.
     */
    private val fileFactory: FileFactory by inject(qualifier = named("temp_file_factory_key"))

    /**
     * State-backed ViewModel that drives the progress overlay, the one-shot events and the image
     * compression and upload.
     */
    private val editProfileFragmentViewModel by stateViewModel<EditProfileDetailsFragmentViewModel>()

    /**
     * Both bindings live only between onCreateView and onDestroyView, which is why every access
     * uses ?. and late events become no-ops.
     */
    private var _binding: FragmentEditProfileDetailsBinding? = null
    private var _progressBinding: ProgressDialogBinding? = null

    /**
     * Assigned in onAttach, so the photo callbacks below depend on the fragment already being
     * attached.
     */
    private lateinit var activityResultManager: ActivityResultManager

    private val permissionsChecker: PermissionsChecker by inject()
    private val uriForFileProvider: UriForFileProvider by inject()
    private val stringResourcesProvider: StringResourcesProvider by inject()
    private val uiErrorHandler: UiErrorHandler by inject()

    companion object {
        // populateCells reads InitDTO under this key, and newInstance writes it under the same
        // literal "key_input", so the two must stay equal.
        private const val KEY_INPUT = "key_input"

        // These keys double as EditProfileView tags and as the keys of the ViewModel's cell data
        // map, which is how values and clicks are matched to cells.
        const val PROFILE_FIRST_NAME_KEY = "first_name"
        const val PROFILE_LAST_NAME_KEY = "last_name"
        const val PROFILE_EMAIL_KEY = "email_address"
        const val PROFILE_LIVING_ADDRESS_KEY = "living_in"
        const val PROFILE_LIVED_IN_KEY = "lived_in"
        const val PROFILE_BORN_IN_KEY = "born_in"
        const val PROFILE_DATE_OF_BIRTH_KEY = "date_of_birth"
        const val PROFILE_DATE_OF_DEATH_KEY = "date_of_death"

        // Stores the chosen InitDTO in the arguments so the layout variant is still available
        // after the fragment is recreated.
        fun newInstance(initDTO: InitDTO) =
            EditProfileDetailsFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("key_input", initDTO)
                }
            }
    }

    /**
     * Each variant decides which cells appear and in what order. It is Serializable so it can
     * travel in the arguments Bundle.
     */
    sealed class InitDTO(
    ) : Serializable {


        /**
         * Five cells: first name, last name, email, living in and date of birth.
         */
        object Standard : InitDTO() {
                override fun getViews(
                    activity: FragmentActivity?,
                    actionOnClick: (key : String) -> Unit
                ): List<EditProfileView> {
                    // With no activity no views can be built, so an empty list is returned and no
                    // cells are added.
                    if (activity == null) return listOf()
                return getStandardProfileCells(activity)
                    .map { view ->
                        view.setOnClickListenerHandlingMultipleClicks { actionOnClick(view.getViewTag()) }
                        view
                    }
            }

            private fun getStandardProfileCells(activity: FragmentActivity): ArrayList<EditProfileView> =
                arrayListOf(
                    EditProfileView(activity).withTitle(activity.resources.getString(R.string.profile_first_name))
                        .withTag(PROFILE_FIRST_NAME_KEY),
                    EditProfileView(activity).withTitle(activity.resources.getString(R.string.profile_last_name))
                        .withTag(PROFILE_LAST_NAME_KEY),
                    EditProfileView(activity).withTitle(activity.resources.getString(R.string.profile_email_address))
                        .withTag(PROFILE_EMAIL_KEY),
                    EditProfileView(activity).withTitle(activity.resources.getString(R.string.profile_living_in))
                        .withTag(PROFILE_LIVING_ADDRESS_KEY),
                    EditProfileView(activity).withTitle(activity.resources.getString(R.string.profile_date_of_birth))
                        .withTag(PROFILE_DATE_OF_BIRTH_KEY),
                )
        }

        /**
         * Three cells: first name, last name and date of birth, with no email or address fields.
         */
        object Young : InitDTO() {
            override fun getViews(
                activity: FragmentActivity?,
                actionOnClick: (String) -> Unit
            ): List<EditProfileView> {
                if (activity == null) return listOf()
                return getYoungProfileCells(activity)
                    .map { view ->
                        view.setOnClickListenerHandlingMultipleClicks { actionOnClick(view.getViewTag()) }
                        view
                    }
            }

            private fun getYoungProfileCells(activity: FragmentActivity): ArrayList<EditProfileView> =
                arrayListOf(
                    EditProfileView(activity).withTitle(activity.resources.getString(R.string.profile_first_name))
                        .withTag(PROFILE_FIRST_NAME_KEY),
                    EditProfileView(activity).withTitle(activity.resources.getString(R.string.profile_last_name))
                        .withTag(PROFILE_LAST_NAME_KEY),
                    EditProfileView(activity).withTitle(activity.resources.getString(R.string.profile_date_of_birth))
                        .withTag(PROFILE_DATE_OF_BIRTH_KEY),
                )
        }

        /**
         * Six cells: names, birth and death dates, born in and lived in, with no email or
         * living-in cell.
         */
        object Memorial : InitDTO() {
            override fun getViews(
                activity: FragmentActivity?,
                actionOnClick: (String) -> Unit
            ): List<EditProfileView> {
                if (activity == null) return listOf()
                return getMemorialProfileCells(activity)
                    .map { view ->
                        view.setOnClickListenerHandlingMultipleClicks { actionOnClick(view.getViewTag()) }
                        view
                    }
            }

            private fun getMemorialProfileCells(activity: FragmentActivity): ArrayList<EditProfileView> =
                arrayListOf(
                    EditProfileView(activity).withTitle(activity.resources.getString(R.string.profile_first_name))
                        .withTag(PROFILE_FIRST_NAME_KEY),
                    EditProfileView(activity).withTitle(activity.resources.getString(R.string.profile_last_name))
                        .withTag(PROFILE_LAST_NAME_KEY),
                    EditProfileView(activity).withTitle(activity.resources.getString(R.string.profile_date_of_birth))
                        .withTag(PROFILE_DATE_OF_BIRTH_KEY),
                    EditProfileView(activity).withTitle(activity.resources.getString(R.string.profile_date_of_death))
                        .withTag(PROFILE_DATE_OF_DEATH_KEY),
                    EditProfileView(activity).withTitle(activity.resources.getString(R.string.profile_born_in))
                        .withTag(PROFILE_BORN_IN_KEY),
                    EditProfileView(activity).withTitle(activity.resources.getString(R.string.profile_lived_in))
                        .withTag(PROFILE_LIVED_IN_KEY),
                )
        }


        /**
         * Returns the variant's cells with click handling already attached; the caller only needs
         * to add them to the container.
         */
        abstract fun getViews(activity: FragmentActivity?, actionOnClick: (key : String) -> Unit): List<EditProfileView>
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentEditProfileDetailsBinding.inflate(inflater, container, false)
        // The progress overlay is bound from the same root, so the fragment layout must contain
        // the progress views. The overlay starts hidden until the ViewModel says otherwise.
        _progressBinding = ProgressDialogBinding.bind(_binding!!.root)
        _progressBinding?.rlProgress?.visibility = View.GONE
        return _binding?.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host activity or a parent not implementing Listener fails fast here, for example when
        // the fragment is added directly to an activity.
        listener = parentFragment as? Listener
            ?: throw IllegalStateException("The $parentFragment must implement EditProfileDetailsFragment.Listener")
        // The gallery callback receives a list, and only its first entry is compressed; an empty
        // pick passes null. The camera callback passes its uri, and the last callback ignores its
        // result.
        activityResultManager = ActivityResultManager(
            fileFactory,
            permissionsChecker,
            uriForFileProvider,
            stringResourcesProvider,
            this,
            { photosPicked ->
                editProfileFragmentViewModel.compressImageAndPush(photosPicked.firstOrNull())
            },
            { uri, _ ->
                editProfileFragmentViewModel.compressImageAndPush(uri)
            },
            { _, _ -> }
        )
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The photo tap only notifies the parent; the media bottom sheet opens later, when the
        // ViewModel emits LaunchBottomSheetEvent.
        _binding?.profilePictureContainer?.setOnClickListenerHandlingMultipleClicks {
            changeProfileImageClick()
        }

        editProfileFragmentViewModel.progressIsDisplayedLiveData.observe(viewLifecycleOwner) { showProgressDialog ->
            if (showProgressDialog) {
                _progressBinding?.rlProgress?.visibility = View.VISIBLE
            } else {
                _progressBinding?.rlProgress?.visibility = View.GONE
            }
        }

        editProfileFragmentViewModel.eventModelLiveData.observe(viewLifecycleOwner) {
            // getContentIfNotHandled yields null once an event is consumed, so re-observing after
            // the view is recreated does not replay errors or dialogs.
            when (val event = it.getContentIfNotHandled() ?: return@observe) {
                is EditProfileDetailsFragmentViewModel.EventModel.ErrorEvent -> {
                    uiErrorHandler.handle(activity, event.errorDomainModel)
                }
                is EditProfileDetailsFragmentViewModel.EventModel.ProfileImageUploadEvent -> {
                    listener?.onProfileImageChanged(event.filePath)
                }
                is EditProfileDetailsFragmentViewModel.EventModel.UpdateUserDataEvent -> {
                    // Order matters here: populateCells must rebuild the cells first, because
                    // updateUi writes values into whatever children cellsContainer holds at that
                    // moment.
                    populateCells(event.model)
                    updateUi(event.model.user.profileImage, event.model.data)
                }
                is EditProfileDetailsFragmentViewModel.EventModel.LaunchBottomSheetEvent -> {
                    launchBottomSheet(event.id)
                }
            }
        }
    }

    /**
     * Loads the photo from image.path, or the default drawable when the image or its path is null.
     * Then it sets each cell whose tag has an entry in data; for example data["first_name"] with
     * value "Ana" shows "Ana" in the first-name cell.
     */
    private fun updateUi(
        image: MediaMobileModel?,
        data: Map<String, EditProfileDetailsFragmentViewModel.ProfileCellModel>
    ) {
        val binding = this._binding ?: return
        image?.path?.let { binding.profilePicIv.loadFromPath(it, true) } ?: _binding?.profilePicIv?.setImageResource(R.drawable.ic_profile_default)
        _binding?.cellsContainer?.children?.forEach {
            // Children that are not EditProfileView are skipped, so other views in the container
            // are left alone.
            val cell = it as? EditProfileView ?: return@forEach
            data[cell.getViewTag()]?.let { cellModel ->
                cell.setValue(cellModel.value)
            }
        }
    }

    /**
     * Rebuilds the cells from scratch on each update event. It also sets the account banner and
     * click routing from the InitDTO in the arguments.
     */
    private fun populateCells(model: EditProfileUiModel) {
        val data = model.data
        val user = model.user
        _binding?.cellsContainer?.let { cellsContainer ->
            if (cellsContainer.childCount > 0) cellsContainer.removeAllViews()
        }
        // Without a readable InitDTO in the arguments, no banner is set and no cells are added.
        val dto = arguments?.getSerializable(KEY_INPUT) as? InitDTO

        dto?.let {
            when(it){
                InitDTO.Standard->{
                    _binding?.txtAccount?.visibility = View.GONE
                }
                InitDTO.Young ->{
                    _binding?.txtAccount?.visibility = View.VISIBLE
                    _binding?.txtAccount?.text = stringResourcesProvider.provideString(R.string.young_person_account)
                }
                else->{
                    _binding?.txtAccount?.text = stringResourcesProvider.provideString(R.string.memorial_account)
                    _binding?.txtAccount?.visibility = View.VISIBLE
                }
            }

            when(it){
                InitDTO.Standard->{
                    _binding?.txtAccount?.visibility = View.GONE
                }
                InitDTO.Young ->{
                    _binding?.txtAccount?.visibility = View.VISIBLE
                    _binding?.txtAccount?.text = stringResourcesProvider.provideString(R.string.young_person_account)
                }
                else->{
                    _binding?.txtAccount?.text = stringResourcesProvider.provideString(R.string.memorial_account)
                    _binding?.txtAccount?.visibility = View.VISIBLE
                }
            }

            // A date tap asks the parent for a picker, passing the user's stored date. For
            // example, Memorial's death cell sends (user.metaData?.dateOfDeath, "date_of_death"),
            // which is null when metaData is null. Any other key opens a text dialog only when
            // data holds an entry and the key is not email, so the email cell ignores taps.
            it.getViews(activity) { key ->
                when(key){
                    PROFILE_DATE_OF_BIRTH_KEY-> if (data[key] != null) listener?.onDateChangeClicked(user.dateOfBirth, key)
                    PROFILE_DATE_OF_DEATH_KEY-> if (data[key] != null) listener?.onDateChangeClicked(user.metaData?.dateOfDeath, key)
                    else->if (data[key] != null && key != PROFILE_EMAIL_KEY) launchDialog(key, data[key]!!)
                }
            }.forEach { _binding?.cellsContainer?.addView(it) }
        }

    }

    /**
     * Opens a text dialog prefilled with the cell's label and value. The key travels in the
     * dialog's InitDTO so its result can come back through updateBasicInfo. A key outside
     * supportedKeys throws IllegalStateException through error().
     */
    fun launchDialog(key: String, model: EditProfileDetailsFragmentViewModel.ProfileCellModel) {
        val supportedKeys = listOf(PROFILE_FIRST_NAME_KEY, PROFILE_LAST_NAME_KEY, PROFILE_LIVING_ADDRESS_KEY, PROFILE_LIVED_IN_KEY, PROFILE_BORN_IN_KEY, PROFILE_EMAIL_KEY)
        when (key) {
            in supportedKeys -> {
                BasicInputTwoButtonsDialogFragment.InitDTO(
                    key, model.label, model.value, getString(R.string.cancel),
                    getString(R.string.set)
                ).let(BasicInputTwoButtonsDialogFragment::newInstance).show(childFragmentManager, "basic")
            }
            else -> error("Unsupported key: $key")
        }
    }

    /**
     * imageId may be null and is passed unchanged to the bottom sheet's InitDTO. The sheet's
     * choices return to the three photo callbacks below.
     */
    fun launchBottomSheet(imageId: String?) {
        BottomSheetProfileUpdateMediaV2.InitDTO(imageId)
            .let(BottomSheetProfileUpdateMediaV2::newInstance)
            .show(childFragmentManager, "BottomSheetProfileUpdateMediaV2")
    }

    private fun changeProfileImageClick() {
        listener?.onChangeProfileImageClicked()
    }

    /**
     * Observers are bound to viewLifecycleOwner, so dropping the bindings here leaves no live
     * observer writing into a destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        _progressBinding = null
    }

    override fun onTakePhotoClicked() {
        // Runs through ActivityResultManager, whose camera callback set up in onAttach sends the
        // result uri to compressImageAndPush.
        activityResultManager.onTakePhotoClicked(activity)
    }

    override fun onPhotosClicked() {
        // Single-image gallery pick; the result reaches the list callback set up in onAttach.
        activityResultManager.onAddFromGallerySingleOnlyImageClicked(activity)
    }

    override fun onRemovePhotoClicked() {
        // Removal bypasses the ViewModel and goes straight to the parent.
        listener?.onProfileImageRemoved()
    }

    //callbacks implementation
    override fun updateBasicInfo(key: String, value: String) {
        // Email and date keys have no branch here, so a result for them is silently ignored.
        when (key) {
            PROFILE_FIRST_NAME_KEY -> {
                listener?.onFirstNameChanged(value)
            }
            PROFILE_LAST_NAME_KEY -> {
                listener?.onLastNameChanged(value)
            }
            PROFILE_LIVING_ADDRESS_KEY -> {
                listener?.onLivingAddressChanged(value)
            }
            PROFILE_LIVED_IN_KEY -> {
                listener?.onLivedAddressChanged(value)
            }
            PROFILE_BORN_IN_KEY -> {
                listener?.onBornAddressChanged(value)
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // Reapplies the edit-details bars on every resume, so returning from a child screen
        // restores this screen's toolbar state.
        if (activity is BarsActivity) {
            (activity as BarsActivity).setUpBars(CoreBarsModel.UiBarsModel.createEditDetailsUiBarsModel())
        }
        activity?.setUpBars(CoreBarsModel.UiBarsModel.createEditDetailsUiBarsModel())
    }

    fun updateUserProfileData(user: UserProfileDataModel) {
        // The parent pushes fresh profile data here, and cells are rebuilt only when the ViewModel
        // then emits UpdateUserDataEvent.
        editProfileFragmentViewModel.postProfileData(user)
    }
}
