/*
 * Hosts an edit-profile screen for the current user, with an EditProfileDetailsFragment child
 * doing the field editing. The child reports edits through the Listener callbacks, and this
 * fragment forwards each one to the state-saving view model. The view model answers through
 * LiveData: user data is pushed back into the child, and one-shot events show errors, open the
 * image bottom sheet or publish a saved user. A saved user is copied onto the application-wide
 * user object, and then the host Listener is told.
 */
package family.kin.kin_app.ui.profile.editprofile

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import family.kin.kin_app.KinApplication
import family.kin.kin_app.R
import family.kin.kin_app.databinding.FragmentFunctionalityEditProfileBinding
import family.kin.kin_app.databinding.ProgressDialogBinding
import family.kin.kin_app.extensions.replaceFragment
import family.kin.kin_app.extensions.toUTCDateTimeString
import family.kin.kin_app.responses.UserMobileModel
import family.kin.kin_app.responses.toUserProfileDataModel
import family.kin.kin_app.ui.error.UiErrorHandler
import family.kin.kin_app.util.ServiceLocator
import family.kin.kin_app.util.android.StringResourcesProvider
import java.time.LocalDateTime
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.ScopeFragment
import org.koin.androidx.viewmodel.ext.android.stateViewModel

/**
 *  A [Fragment] with
 *     - responsibility of presenting current User`s editable profile data.
 *     - operation UI logic for
 *       * Updating User data
 *       * Managing User profile image
 *       * launching and handling [DatePickerTwoButtonsDialogFragment]
 */
class EditCurrentUserProfileFragment : ScopeFragment(), DatePickerTwoButtonsDialogFragment.Listener, EditProfileDetailsFragment.Listener {

	interface Listener {
		fun editCurrentUserProfileFragmentOnCurrentUserProfileUpdated()
	}

	companion object {

		fun newInstance(): EditCurrentUserProfileFragment {
			return EditCurrentUserProfileFragment()
		}
	}

	/** ViewBinding */
	private var _binding: FragmentFunctionalityEditProfileBinding? = null
	private var _progressBinding: ProgressDialogBinding? = null

	/** Communication */
	private var listener: Listener? = null

	/** [ViewModel] */
	private val viewModel: EditCurrentUserProfileFragmentViewModel by stateViewModel<EditCurrentUserProfileFragmentViewModel>()

	/** [UiErrorHandler] */
	private val uiErrorHandler: UiErrorHandler by inject()

	/** [StringResourcesProvider] */
	private val stringResourcesProvider: StringResourcesProvider by inject()

	// --- LIFECYCLE --- //

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

		// 1.  Prepare binding
		_binding = FragmentFunctionalityEditProfileBinding.inflate(inflater, container, false)
		// The progress overlay is bound from the same root view as the main layout, and it starts
		// hidden until the view model reports progress.
		_progressBinding = ProgressDialogBinding.bind(_binding!!.root)
		_progressBinding?.rlProgress?.visibility = View.GONE

		// 2. Return the binding's root view.
		return _binding?.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		//  3. Add initial child fragment
		if (savedInstanceState == null) {
			// The check above skips this after recreation, because the child fragment manager
			// restores the child itself and a second replace would discard it.
			childFragmentManager.replaceFragment(
				containerViewId = R.id.main_container,
				fragment = EditProfileDetailsFragment.newInstance(EditProfileDetailsFragment.InitDTO.Standard),
				addToBackStack = false
			)
		}

		// 4. Subscribe to ViewModels
		viewModel.eventModelLiveData.observe(viewLifecycleOwner) { event ->
			val eventModel = event.contentIfNotHandled
			if (eventModel != null) {
				onEvent(eventModel)
			}
		}
		viewModel.userLiveData.observe(viewLifecycleOwner) { updateEditProfileFragmentUi(user = it) }
		viewModel.progressIsDisplayedLiveData.observe(viewLifecycleOwner) { isDisplayed ->
			if (isDisplayed) {
				_progressBinding?.rlProgress?.visibility = View.VISIBLE
			} else {
				_progressBinding?.rlProgress?.visibility = View.GONE
			}
		}

	}

	private fun onEvent(eventModel: EditCurrentUserProfileFragmentViewModel.EventModel) {
		when (eventModel) {
			is EditCurrentUserProfileFragmentViewModel.EventModel.ErrorEvent -> {
				uiErrorHandler.handle(activity, eventModel.errorDomainModel)
			}
			is EditCurrentUserProfileFragmentViewModel.EventModel.PostCurrentUserData -> {
				// Update child UI
				updateEditProfileFragmentUi(eventModel.user)
				// Update globals and notify
				updateGlobals(eventModel.user)
			}
			is EditCurrentUserProfileFragmentViewModel.EventModel.LaunchBottomSheetEvent -> {
				// The first child fragment is assumed to be the details screen; if the cast gives
				// null, the bottom-sheet request is dropped silently.
				val editProfileDetailsFragmentFuture = childFragmentManager.fragments.firstOrNull () as? EditProfileDetailsFragment
				editProfileDetailsFragmentFuture?.launchBottomSheet (eventModel.id)
			}
        }
	}

	/**
	 * Six fields are copied one by one onto the shared application user, and only then is the
	 * listener notified, so the host reads values that are already updated.
	 */
	private fun updateGlobals (user: UserMobileModel) {
		val application = ServiceLocator.application as KinApplication
		application.user.dateOfBirth = user.dateOfBirth
		application.user.profileImage = user.profileImage
		application.user.profileImageId = user.profileImageId
		application.user.firstName = user.firstName
		application.user.lastName = user.lastName
		application.user.address1 = user.address1

		listener?.editCurrentUserProfileFragmentOnCurrentUserProfileUpdated()
	}

	private fun updateEditProfileFragmentUi (user: UserMobileModel) {
		// Same first-child lookup as for the bottom sheet; user updates that arrive while no
		// details fragment is first are not shown.
		val editProfileDetailsFragmentFuture = childFragmentManager.fragments.firstOrNull () as? EditProfileDetailsFragment
		editProfileDetailsFragmentFuture?.updateUserProfileData(user.toUserProfileDataModel())
	}

	private fun launchDatePicker (dateOfBirth: LocalDateTime?) {

		// Only an upper bound comes from the view model; a null minimum leaves the earliest date
		// open, and the title names the current user.
		val dto = DatePickerTwoButtonsDialogFragment.InitDTO(
			displayDate = dateOfBirth,
			maximumDate = viewModel.getCurrentUserMaxDob (),
			minimumDate = null,
			dateTypeToChange = stringResourcesProvider
				.provideString(R.string.current_user),
			negativeButtonText =  getString (R.string.cancel)
			,
			positiveButtonText =  getString (R.string.set)
		)

		// Showing the picker on the child manager adds it to the same fragments list that the
		// first-child lookups read.
		DatePickerTwoButtonsDialogFragment
			.newInstance(initDTO = dto)
			.show(childFragmentManager, "basic")
	}

	// --- EditProfileDetailsFragment.Listener --- //

	override fun onFirstNameChanged(firstName: String) {
		viewModel.updateFirstName(firstName = firstName)
	}

	override fun onLastNameChanged(lastName: String) {
		viewModel.updateLastName(lastName = lastName)
	}

	override fun updateDateOfBirth(dateOfBirth: LocalDateTime?) {
		if (dateOfBirth != null) {
			// If formatting to a UTC string returns null, the date is dropped and the view model
			// is not called; a null date is ignored the same way.
			val dobString = dateOfBirth.toUTCDateTimeString()
			if (dobString != null) {
				viewModel.updateDob(dob = dobString)
			}
		}
	}

	override fun updateDateOfDeath (dateOfDeath: LocalDateTime?) {
	}

	/**
	 * The picker type is not used; every date-change click opens the date-of-birth picker with the
	 * given date shown.
	 */
	override fun onDateChangeClicked(dateToDisplay: LocalDateTime?, datePickerType: String) {
		launchDatePicker(dateOfBirth = dateToDisplay)
	}

	override fun onLivingAddressChanged(livingAddress: String) {
		viewModel.updateUserLocation (location = livingAddress)
	}

	override fun onBornAddressChanged(bornAddress: String) {
	}

	override fun onLivedAddressChanged(livedAddress: String) {
	}

	override fun onProfileImageChanged (filePath: String) {
		viewModel.updateProfileImage (filePath = filePath)
	}

	override fun onProfileImageRemoved () {
		viewModel.removeProfileImage ()
	}

	override fun onChangeProfileImageClicked () {
		// The view model routes this back as a LaunchBottomSheetEvent, which onEvent hands to the
		// details child.
		viewModel.launchBottomSheet()
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// A host activity that implements Listener takes priority; otherwise the parent fragment
		// is cast to Listener.
		if (context is Listener) {
			listener = context
		} else {
			listener = parentFragment as Listener
		}
	}

	override fun onDetach() {
		super.onDetach()
		// Clearing the reference means updateGlobals makes no callback once the fragment has
		// detached.
		listener = null
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// The fragment can outlive its view, so the bindings are released here, and the observers
		// tied to viewLifecycleOwner stop at the same point.
		_binding = null
		_progressBinding = null
	}

}
