/*
 * Edits the profile of one member account by hosting an EditProfileDetailsFragment child and
 * passing its edits and date picker results to a state-saving view model. The InitDTO from the
 * arguments goes to the view model through Koin, and its account type decides which variant of the
 * details child is loaded. The fragment observes the view model for the progress overlay, one-time
 * events and user data, and pushes user data back into the child. After a PostMemberData event,
 * the host that implements Listener is told to refresh.
 */
package family.kin.kin_app.ui.profile.editprofile

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import family.kin.kin_app.R
import family.kin.kin_app.databinding.FragmentFunctionalityEditProfileBinding
import family.kin.kin_app.databinding.ProgressDialogBinding
import family.kin.kin_app.extensions.replaceFragment
import family.kin.kin_app.extensions.toUTCDateTimeString
import family.kin.kin_app.responses.MemberMobileModel
import family.kin.kin_app.responses.toUserProfileDataModel
import family.kin.kin_app.ui.error.UiErrorHandler

import java.time.LocalDateTime

import org.koin.android.ext.android.inject
import org.koin.androidx.scope.ScopeFragment
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import org.koin.core.parameter.parametersOf

class EditFamilyMemberProfileFragment :
    ScopeFragment(),
    DatePickerTwoButtonsDialogFragment.Listener,
    EditProfileDetailsFragment.Listener {

    //region initDTO
    class InitDTO(
        val memberId: String,
        val accountType: Int,
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<InitDTO> {
                override fun createFromParcel(source: Parcel): InitDTO = InitDTO(source)
                override fun newArray(size: Int): Array<InitDTO?> = arrayOfNulls(size)
            }
        }

        init {
            // Constructing with any other account type throws IllegalArgumentException, and this
            // includes an instance rebuilt from a Parcel.
            require(accountType == MemberMobileModel.YOUNG_PERSONS || accountType == MemberMobileModel.MEMORIAL)
        }

        /**
         * Reads the fields in the same order that writeToParcel writes them. The !! throws if the
         * parcel holds a null string.
         */
        constructor(source: Parcel) : this(
            source.readString()!!,
            source.readInt()
        )

        override fun describeContents() = 0

        /**
         * The write order here must match the read order in the Parcel constructor, or the fields
         * come back swapped or corrupt.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(memberId)
            writeInt(accountType)
        }
    }
    //endregion

    //region companion
    companion object {
        const val KEY_INIT_DTO = "key_init_dto"

        /**
         * Stores the DTO under KEY_INIT_DTO, which is the key the viewModel delegate reads back.
         */
        fun newInstance(initDTO: InitDTO): EditFamilyMemberProfileFragment {
            return EditFamilyMemberProfileFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_INIT_DTO, initDTO)
                }
            }
        }
    }
    //endregion

    //region interface
    interface Listener {
        fun updateMemberProfile()
    }
    //endregion

    //region variables
    private var _binding: FragmentFunctionalityEditProfileBinding? = null
    private var _progressBinding: ProgressDialogBinding? = null
    /**
     * The view model is created lazily on first access. If the arguments hold no DTO, a null
     * parameter is passed on.
     */
    private val viewModel: EditFamilyMemberProfileFragmentViewModel by stateViewModel {
        val initDTO = arguments?.getParcelable<InitDTO>(
            KEY_INIT_DTO
        )

        parametersOf(initDTO)
    }
    private val uiErrorHandler: UiErrorHandler by inject()
    private var listener: Listener? = null
    //endregion

    //region private functions
    private fun onEvent(eventModel: EditFamilyMemberProfileFragmentViewModel.EventModel) {
        when (eventModel) {
            is EditFamilyMemberProfileFragmentViewModel.EventModel.ErrorEvent -> {
                uiErrorHandler.handle(activity, eventModel.errorDomainModel)
            }

            is EditFamilyMemberProfileFragmentViewModel.EventModel.PostMemberData -> {
                // Updating userLiveData fires the observer in onViewCreated, which refreshes the
                // child form, and only then is the host notified.
                viewModel.updateUserLiveData(eventModel.user)
                updateOtherFragments()
            }

            is EditFamilyMemberProfileFragmentViewModel.EventModel.LaunchBottomSheetEvent -> {
                // Only the first child fragment is checked, and the safe cast means the event does
                // nothing when that child is not the details fragment.
                val fragment =
                    childFragmentManager.fragments.firstOrNull() as? EditProfileDetailsFragment

                fragment?.launchBottomSheet(eventModel.id)
            }
        }
    }

    private fun updateOtherFragments() {
        listener?.updateMemberProfile()
    }

    private fun updateEditProfileFragmentUi(user: MemberMobileModel) {
        val fragment =
            childFragmentManager.fragments.firstOrNull() as? EditProfileDetailsFragment

        fragment?.updateUserProfileData(user.toUserProfileDataModel())
    }

    private fun launchDatePicker(dateToDisplay: LocalDateTime?, dateTypeToChange: String) {
        // The picker's minimum and maximum dates come from the view model for the same type
        // string, and that string is passed to the picker as well.
        val initDTO = DatePickerTwoButtonsDialogFragment.InitDTO(
            dateToDisplay,
            maximumDate = viewModel.getDatePickerMaxDate(dateTypeToChange),
            minimumDate = viewModel.getDatePickerMinimumDate(dateTypeToChange),
            dateTypeToChange,
            getString(R.string.cancel),
            getString(R.string.set)
        )

        val fragment = DatePickerTwoButtonsDialogFragment.newInstance(initDTO)
        fragment.show(childFragmentManager, "basic")
    }

    private fun loadFragment(accountType: Int) {
        require(accountType != MemberMobileModel.YOUNG_PERSONS || accountType != MemberMobileModel.MEMORIAL)

        // Any type other than YOUNG_PERSONS gets the Memorial layout, which InitDTO's check limits
        // to MEMORIAL.
        val initDTO = if (accountType == MemberMobileModel.YOUNG_PERSONS) {
            EditProfileDetailsFragment.InitDTO.Young
        } else {
            EditProfileDetailsFragment.InitDTO.Memorial
        }

        childFragmentManager.replaceFragment(
            R.id.main_container,
            EditProfileDetailsFragment.newInstance(initDTO),
            false
        )
    }
    //endregion

    //region overriden functions from DatePickerTwoButtonsDialogFragment
    override fun updateDateOfBirth(dateOfBirth: LocalDateTime?) {
        // A null date is ignored, so the picker can never clear a stored date, and the view model
        // gets the UTC string form of the date.
        dateOfBirth?.toUTCDateTimeString()?.let {
            viewModel.updateDob(it)
        }
    }

    override fun updateDateOfDeath(dateOfDeath: LocalDateTime?) {
        dateOfDeath?.toUTCDateTimeString()?.let {
            viewModel.updateDod(it)
        }
    }

    override fun onFirstNameChanged(firstName: String) {
        viewModel.updateFirstName(firstName)
    }

    override fun onLastNameChanged(lastName: String) {
        viewModel.updateLastName(lastName)
    }
    //endregion

    //region overriden functions from EditProfileDetailsFragment
    override fun onChangeProfileImageClicked() {
        viewModel.launchBottomSheet()
    }

    override fun onProfileImageChanged(filePath: String) {
        viewModel.updateProfileImage(filePath)
    }

    override fun onProfileImageRemoved() {
        viewModel.removeProfileImage()
    }

    override fun onLivedAddressChanged(livedAddress: String) {
        viewModel.updateLivedIn(livedAddress)
    }

    override fun onBornAddressChanged(bornAddress: String) {
        viewModel.updateBornIn(bornAddress)
    }

    override fun onLivingAddressChanged(livingAddress: String) {
        viewModel.updateLivingIn(livingAddress)
    }

    override fun onDateChangeClicked(dateToDisplay: LocalDateTime?, datePickerType: String) {
        launchDatePicker(dateToDisplay, datePickerType)
    }
    //endregion

    //region overriden functions from Fragment
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentFunctionalityEditProfileBinding.inflate(inflater, container, false)
        // The progress overlay is bound from the same root view, so it lives inside this
        // fragment's layout and starts hidden.
        _progressBinding = ProgressDialogBinding.bind(_binding!!.root)

        _progressBinding?.rlProgress?.visibility = View.GONE

        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The child is added only on the first creation. After a restore, the child fragment
        // manager brings back the existing child, and replacing it again would throw away its
        // state.
        if (savedInstanceState == null) {
            loadFragment(viewModel.initDTO.accountType)
        }

        // Each true or false value shows or hides the overlay. The ?. calls skip the change once
        // the view has been destroyed.
        viewModel.progressIsDisplayedLiveData.observe(viewLifecycleOwner) {

            when (it) {
                true -> {
                    _progressBinding?.rlProgress?.visibility = View.VISIBLE
                }

                false -> {
                    _progressBinding?.rlProgress?.visibility = View.GONE
                }
            }
        }

        viewModel.eventModelLiveData.observe(viewLifecycleOwner) { event ->
            val rEvent = event.contentIfNotHandled

            // Only a non-null result is sent to onEvent, so an event that yields no content is
            // dropped.
            rEvent?.let(::onEvent)
        }

        viewModel.userLiveData.observe(viewLifecycleOwner) {
            updateEditProfileFragmentUi(it)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A parent fragment that implements Listener is preferred. Otherwise the hosting context
        // is cast, which throws ClassCastException if it does not implement Listener.
        listener = if (parentFragment is Listener) {
            parentFragment as Listener
        } else {
            context as Listener
        }
    }

    override fun onDetach() {
        super.onDetach()

        // Cleared so that a late PostMemberData event cannot call into a host that is gone.
        listener = null
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The bindings are released here because the view can be destroyed while the fragment
        // lives on. Later accesses use ?. so that they do nothing in that state.
        _binding = null
        _progressBinding = null
    }
    //endregion
}
