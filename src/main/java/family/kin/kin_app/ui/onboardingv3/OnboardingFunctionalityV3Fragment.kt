/*
 * Drives a multi-step onboarding flow inside one child fragment container, showing step fragments
 * in turn and acting as the listener for each of them. Step fragments report user actions through
 * listener callbacks. Callbacks either navigate straight away or call the shared view model, whose
 * one-shot events come back through onEvent and pick the next screen. On first creation, an
 * optional InitDTO passed in arguments lets the flow resume at a later step. Flows that end with a
 * finished account hand off to HomeActivity and finish the host activity.
 */
package family.kin.kin_app.ui.onboardingv3

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import family.kin.kin_app.R
import family.kin.kin_app.databinding.FragmentOnboardingFunctionalityV3Binding
import family.kin.kin_app.databinding.ProgressDialogBinding
import family.kin.kin_app.domain.inapppurchases.PurchaseUpdatedMobileModel
import family.kin.kin_app.extensions.hideKeyboard
import family.kin.kin_app.extensions.replaceFragment
import family.kin.kin_app.extensions.withArguments
import family.kin.kin_app.ui.error.UiErrorHandler
import family.kin.kin_app.ui.home.HomeActivity
import family.kin.kin_app.ui.invitev3.invitetospaceuniquecode.InviteToSpaceUniqueCodeFragment
import family.kin.kin_app.ui.joinv3.joinuniquecode.JoinUniqueCodeFragment
import family.kin.kin_app.ui.onboardingv3.createfirstspace.CreateFirstSpaceFragment
import family.kin.kin_app.ui.onboardingv3.inputemailpasswordsignin.InputEmailPasswordSignInFragment
import family.kin.kin_app.ui.onboardingv3.inputemailpasswordsignup.InputEmailPasswordSignUpFragment
import family.kin.kin_app.ui.onboardingv3.inputfirstnamelastname.InputFirstNameLastNameFragment
import family.kin.kin_app.ui.onboardingv3.joinorcreate.JoinOrCreateFragment
import family.kin.kin_app.ui.onboardingv3.landing.LandingV3Fragment
import family.kin.kin_app.usecase.googlesignin.GoogleSignInClientProvider
import family.kin.kin_app.usecase.login.CheckUserStateForOnboardingUsecase
import family.kin.kin_app.util.NavBackManager
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.ScopeFragment
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import org.koin.core.parameter.parametersOf

/**
 * Hosts the onboarding steps in R.id.manual_navigation_fragment through childFragmentManager, so
 * its back stack belongs to this fragment and not to the activity.
 */
class OnboardingFunctionalityV3Fragment : ScopeFragment(),
    LandingV3Fragment.Listener,
    InputEmailPasswordSignInFragment.Listener,
    InputEmailPasswordSignUpFragment.Listener,
    InputFirstNameLastNameFragment.Listener,
    JoinOrCreateFragment.Listener,
    JoinUniqueCodeFragment.Listener,
    CreateFirstSpaceFragment.Listener,
    InviteToSpaceUniqueCodeFragment.ShareCodeEventListener,
    InviteToSpaceUniqueCodeFragment.SkipForNowEventListener,
    NavBackManager {

    companion object {
        /**
         * With a null initDTO no arguments are set, so the view model's parameter lookup reads
         * null and the flow starts at the landing screen.
         */
        fun newInstance(initDTO: InitDTO?) =
            if (initDTO == null) {
                OnboardingFunctionalityV3Fragment()
            } else {
                OnboardingFunctionalityV3Fragment()
                    .withArguments {
                        putParcelable("key_init_DTO", initDTO)
                    }
            }
    }

    /**
     * Carries a single nullable string across the Parcelable boundary under the argument key
     * "key_init_DTO".
     */
    class InitDTO(
        val positionKey: String?
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<InitDTO> {
                override fun createFromParcel(parcel: Parcel): InitDTO {
                    // Reads exactly the one string that writeToParcel writes; adding a field means
                    // changing both methods in the same order.
                    return InitDTO(positionKey = parcel.readString())
                }

                override fun newArray(size: Int): Array<InitDTO?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int {
            // Zero because only a string is written, with no file descriptors.
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(positionKey)
        }
    }

    /**
     * Both bindings live only between onCreateView and onDestroyView; the progress binding wraps
     * the same root view as the main binding.
     */
    private var _binding: FragmentOnboardingFunctionalityV3Binding? = null
    private var _progressBinding: ProgressDialogBinding? = null

    /**
     * Koin builds the view model with saved-state support and passes it the InitDTO from
     * arguments, or null when none was given.
     */
    private val onboardingFunctionalityV3ViewModel: OnboardingFunctionalityV3FragmentViewModel by stateViewModel {
        val params = arguments?.getParcelable<InitDTO>("key_init_DTO")
        parametersOf(params)
    }

    private val uiErrorHandler: UiErrorHandler by inject()

    private val googleSignInClientProvider: GoogleSignInClientProvider by inject()

    /**
     * Registered as a property initializer because result launchers must be registered before the
     * fragment is created; the Google sign-in result goes straight to the view model.
     */
    private val googleSignInLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onboardingFunctionalityV3ViewModel.authWithGoogle(requireActivity(), result)
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentOnboardingFunctionalityV3Binding.inflate(inflater, container, false)
        // Uses !! because _binding was assigned on the previous line; it binds the progress views
        // contained in the main layout.
        _progressBinding = ProgressDialogBinding.bind(_binding!!.root)
        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        onboardingFunctionalityV3ViewModel.progressIsDisplayedLiveData.observe(
            viewLifecycleOwner,
            this::updateProgress
        )

        // contentIfNotHandled hands each event out once, so re-observing after view recreation
        // does not repeat a navigation or start an activity again.
        onboardingFunctionalityV3ViewModel.eventModelLiveData.observe(viewLifecycleOwner) {
            it.contentIfNotHandled?.let(::onEvent)
        }

        // Runs only on first creation; after recreation the child manager restores its own back
        // stack, and navigating again would stack duplicate screens.
        if (savedInstanceState == null) {
            handleInitialization(onboardingFunctionalityV3ViewModel.positionKey)
        }
    }

    /**
     * Safe calls make a late progress update after onDestroyView do nothing instead of crashing.
     */
    private fun updateProgress(isDisplayed: Boolean) {
        if (isDisplayed) {
            _progressBinding?.rlProgress?.visibility = View.VISIBLE
        } else {
            _progressBinding?.rlProgress?.visibility = View.GONE
        }
    }

    /**
     * Maps each view model event to its next step, for example a created family opens the invite
     * screen and a joined family goes straight to home.
     */
    private fun onEvent(model: OnboardingFunctionalityV3FragmentViewModel.EventModel) {
        when (model) {
            OnboardingFunctionalityV3FragmentViewModel.EventModel.SignUpEmailPasswordCreateUserSuccessful -> {
                navigateForward(
                    InputFirstNameLastNameFragment.newInstance()
                )
            }
            OnboardingFunctionalityV3FragmentViewModel.EventModel.OnFirstNameLastNameUpdatedInServerSuccessfully -> {
                navigateForward(
                    JoinOrCreateFragment.newInstance()
                )
            }
            is OnboardingFunctionalityV3FragmentViewModel.EventModel.CheckUserStateResponse -> {
                handleUserStateResponse(model.response)
            }
            OnboardingFunctionalityV3FragmentViewModel.EventModel.OnLogoutSuccessful -> {
                // Clears the whole child back stack, so after logout back navigation cannot return
                // to signed-in screens.
                childFragmentManager.popBackStack(
                    null,
                    FragmentManager.POP_BACK_STACK_INCLUSIVE
                )
                // Landing is not added to the back stack, so it stays as the container's bottom
                // screen.
                navigateForward(
                    LandingV3Fragment.newInstance(),
                    addToBackStack = false
                )
            }
            OnboardingFunctionalityV3FragmentViewModel.EventModel.OnFamilyCreatedSuccessfully -> {
                navigateForward(
                    InviteToSpaceUniqueCodeFragment.newInstance(
                        InviteToSpaceUniqueCodeFragment.InitDTO(
                            option = InviteToSpaceUniqueCodeFragment.InitDTO.Option.Onboarding
                        )
                    )
                )
            }
            OnboardingFunctionalityV3FragmentViewModel.EventModel.OnFamilyJoinedSuccessfully -> {
                launchHome()
            }
            is OnboardingFunctionalityV3FragmentViewModel.EventModel.ErrorEvent -> {
                uiErrorHandler.handle(activity, model.errorDomainModel)
            }
            OnboardingFunctionalityV3FragmentViewModel.EventModel.OnPurchaseValidationSuccessful -> {
                navigateForward(
                    CreateFirstSpaceFragment.newInstance()
                )
            }
            is OnboardingFunctionalityV3FragmentViewModel.EventModel.OnSignInAccountNotVerifiedError -> {
                uiErrorHandler.handle(activity, model)
            }
            is OnboardingFunctionalityV3FragmentViewModel.EventModel.OnIntentDataReady -> {
                startActivity(model.kinIntentWrapper.intent)
            }
        }
    }

    /**
     * Routes a returning user to the step the user-state check reports; UserAtStart leaves the
     * current screen unchanged.
     */
    private fun handleUserStateResponse(response: CheckUserStateForOnboardingUsecase.Response) {
        when (response) {
            CheckUserStateForOnboardingUsecase.Response.UserInInputNames -> {
                navigateForward(
                    InputFirstNameLastNameFragment.newInstance()
                )
            }
            is CheckUserStateForOnboardingUsecase.Response.UserInChooseOptionCreateOrJoinFamily -> {
                navigateForward(
                    JoinOrCreateFragment.newInstance()
                )
            }
            CheckUserStateForOnboardingUsecase.Response.UserInCreateFamily -> {
                // JoinOrCreateFragment is pushed under CreateFirstSpaceFragment so that going back
                // from creation, which pops, lands on the join-or-create choice.
                navigateForward(JoinOrCreateFragment.newInstance(), addToBackStack = true)
                navigateForward(
                    CreateFirstSpaceFragment.newInstance()
                )
            }
            CheckUserStateForOnboardingUsecase.Response.UserIsReady -> {
                launchHome()
            }
            CheckUserStateForOnboardingUsecase.Response.UserAtStart -> Unit
        }
    }

    /**
     * Picks the first screen from the launch mode the view model holds, and is called only when
     * there is no saved state.
     */
    private fun handleInitialization(positionKey: OnboardingV3Activity.Companion.LaunchMode?) {
        when (positionKey) {
            // Without a launch mode the flow starts at the landing screen with no back stack
            // entry, matching the logout path.
            null -> {
                navigateForward(
                    LandingV3Fragment.newInstance(),
                    addToBackStack = false
                )
            }
            OnboardingV3Activity.Companion.LaunchMode.NAMES -> {
                navigateForward(
                    InputFirstNameLastNameFragment.newInstance()
                )
            }
            OnboardingV3Activity.Companion.LaunchMode.CHOOSE_OPTIONS -> {
                navigateForward(
                    JoinOrCreateFragment.newInstance()
                )
            }
            OnboardingV3Activity.Companion.LaunchMode.CREATE_FAMILY -> {
                // Same layering as UserInCreateFamily: the choice screen sits beneath the create
                // screen in the back stack.
                navigateForward(JoinOrCreateFragment.newInstance())
                navigateForward(
                    CreateFirstSpaceFragment.newInstance()
                )
            }
        }
    }

    /**
     * Every forward step goes to the same container; addToBackStack defaults to true so
     * navigateBack can pop it.
     */
    private fun navigateForward(fragment: Fragment, addToBackStack: Boolean = true) {
        childFragmentManager.replaceFragment(
            R.id.manual_navigation_fragment,
            fragment,
            addToBackStack
        )
    }

    /**
     * Finishing the host activity after starting HomeActivity keeps onboarding off the task's back
     * stack; if the fragment is detached, activity is null and none of the three calls run.
     */
    private fun launchHome() {
        activity?.hideKeyboard()
        activity?.startActivity(Intent(context, HomeActivity::class.java))
        activity?.finish()
    }

    /**
     * Drops view references so this fragment does not hold the destroyed view hierarchy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        _progressBinding = null
    }

    // LandingV3Fragment.Listener
    override fun landingV3FragmentOnGetStartedButtonClicked() {
        navigateForward(
            InputEmailPasswordSignUpFragment.newInstance()
        )
    }

    // LandingV3Fragment.Listener
    override fun landingV3FragmentOnIHaveAKinAccountButtonClicked() {
        navigateForward(
            InputEmailPasswordSignInFragment.newInstance()
        )
    }

    /**
     * Only asks the view model to sign out; the screen reset happens later on OnLogoutSuccessful.
     */
    override fun joinOrCreateFragmentSignOutClicked() {
        onboardingFunctionalityV3ViewModel.signOut()
    }

    // JoinOrCreateFragment.Listener
    override fun joinOrCreateFragmentOnJoinClicked() {
        navigateForward(
            JoinUniqueCodeFragment.newInstance()
        )
    }

    // JoinOrCreateFragment.Listener
    override fun joinOrCreateFragmentOnUserHasProperSubscription() {
        navigateForward(
            CreateFirstSpaceFragment.newInstance()
        )
    }

    // JoinOrCreateFragment.Listener
    override fun joinOrCreateFragmentOnPurchaseUpdated(purchaseUpdatedMobileModel: PurchaseUpdatedMobileModel) {
        // Passes the purchase on for validation; any resulting event is handled in onEvent, where
        // OnPurchaseValidationSuccessful opens CreateFirstSpaceFragment.
        onboardingFunctionalityV3ViewModel.onPurchaseUpdated(purchaseUpdatedMobileModel)
    }

    // InputFirstNameLastNameFragment.Listener
    override fun inputFirstNameLastNameFragmentOnCreateAccountClicked(
        firstName: String,
        lastName: String
    ) {
        onboardingFunctionalityV3ViewModel.updateUserFirstNameLastName(
            firstName,
            lastName
        )
    }

    // InputEmailPasswordSignInFragment.Listener
    override fun inputEmailPasswordFragmentSignInOnActionButtonClicked(
        email: String,
        password: String
    ) {
        onboardingFunctionalityV3ViewModel.signInWithEmailPassword(
            email,
            password
        )
    }

    /**
     * Builds the Google client for the current activity and launches its sign-in intent; the
     * result arrives in googleSignInLauncher.
     */
    private fun launchContinueWithGoogleProcess() {
        val googleSignInClient = googleSignInClientProvider.provide(activity)
        googleSignInLauncher.launch(googleSignInClient.signInIntent)
    }

    // InputEmailPasswordSignInFragment.Listener
    override fun inputEmailPasswordFragmentSignInOnContinueWithGoogleClicked() {
        launchContinueWithGoogleProcess()
    }

    // InputEmailPasswordSignInFragment.Listener
    override fun inputEmailPasswordFragmentForgotPasswordClicked(email: String) {
        // Opens the view model's forgot-password URL in whatever app handles ACTION_VIEW; if none
        // is installed, ActivityNotFoundException is caught and only printed.
        try {
            val urlForgotPassword =
                onboardingFunctionalityV3ViewModel.getUrlForgotPassword(email)
            Intent(Intent.ACTION_VIEW).run {
                data = Uri.parse(urlForgotPassword)
                startActivity(this)
            }
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    // InputEmailPasswordSignUpFragment.Listener
    override fun inputEmailPasswordSignUpFragmentOnActionButtonClicked(
        email: String,
        password: String
    ) {
        onboardingFunctionalityV3ViewModel.signUpWithEmailPassword(
            email,
            password
        )
    }

    // InputEmailPasswordSignUpFragment.Listener
    override fun inputEmailPasswordSignUpFragmentOnContinueWithGoogleClicked() {
        launchContinueWithGoogleProcess()
    }

    // CreateFirstSpaceFragment.Listener
    override fun createFirstSpaceFragmentOnCreateSpaceClicked(
        spaceName: String
    ) {
        onboardingFunctionalityV3ViewModel.createFamily(spaceName)
    }

    // InviteToSpaceUniqueCodeFragment.SkipForNowEventListener
    override fun inviteToSpaceUniqueCodeFragmentOnSkipForNowClicked() {
        launchHome()
    }

    // InviteToSpaceUniqueCodeFragment.ShareCodeEventListener
    override fun inviteToSpaceUniqueCodeFragmentOnShareCodeClicked(uniqueCode: String) {
        // The share intent is not started here; it comes back as OnIntentDataReady and is started
        // in onEvent.
        onboardingFunctionalityV3ViewModel.prepareIntentData(uniqueCode)
    }

    // JoinUniqueCodeFragment.Listener
    override fun onJoinSpaceClickedJoinUniqueCodeFragment(uniqueCode: String) {
        onboardingFunctionalityV3ViewModel.joinAFamily(uniqueCode)
    }

    /**
     * Decides back behaviour by the current step: steps reached by a plain forward push pop back,
     * while landing, names, join-or-create and invite screens ignore back.
     */
    override fun navigateBack() {
        hideKeyboard(activity)

        // Looks only at the first fragment the child manager holds, which is the screen shown when
        // the container has a single child.
        when (val currentFragment = childFragmentManager.fragments.firstOrNull()) {
            is LandingV3Fragment -> {
                /*no-op*/
            }
            is InputEmailPasswordSignInFragment -> {
                // popBackStackImmediate pops at once, so the previous step is restored before this
                // method returns.
                childFragmentManager.popBackStackImmediate()
            }
            is InputEmailPasswordSignUpFragment -> {
                childFragmentManager.popBackStackImmediate()
            }
            is InputFirstNameLastNameFragment -> {
                /*no-op*/
            }
            is JoinOrCreateFragment -> {
                /*no-op*/
            }
            is JoinUniqueCodeFragment -> {
                childFragmentManager.popBackStackImmediate()
            }
            is CreateFirstSpaceFragment -> {
                childFragmentManager.popBackStackImmediate()
            }
            is InviteToSpaceUniqueCodeFragment -> {
                /*no-op*/
            }
            else -> {
                /* no-op */
            }
        }
    }
}
