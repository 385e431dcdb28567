/*
 * A sign-in screen that collects an email and password and passes each user action up to its
 * parent fragment. Text edits are written into the view model's email and password fields. The
 * view model's LiveData sets whether the sign-in button is enabled and supplies the terms text
 * shown in the SSO bottom sheet. Each tap sends an analytics event and then calls the parent's
 * Listener with the view model's current values. The sheet is expanded at start and whenever the
 * keyboard closes, and hidden while it is open.
 */
package family.kin.kin_app.ui.onboardingv3.inputemailpasswordsignin

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import family.kin.kin_app.R
import family.kin.kin_app.analytics.AnalyticsEvents_v1_11
import family.kin.kin_app.analytics.AnalyticsManager
import family.kin.kin_app.databinding.BottomSheetSsoOptionsBinding
import family.kin.kin_app.databinding.FragmentInputEmailPasswordSignInBinding
import family.kin.kin_app.extensions.hideKeyboard
import family.kin.kin_app.extensions.setOnClickListenerHandlingMultipleClicks
import family.kin.kin_app.extensions.setStatusBarBackgroundColorAttr
import family.kin.kinutils.extensions.withBottomSheetBehavior
import family.kin.kin_app.util.NavBackManager
import family.kin.kinutils.extensions.preventBottomSheetDragging
import family.kin.kinutils.util.keyboard.KeyboardChangesEventManager
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.ScopeFragment
import org.koin.androidx.viewmodel.ext.android.stateViewModel

class InputEmailPasswordSignInFragment : ScopeFragment() {

    companion object {
        fun newInstance(): InputEmailPasswordSignInFragment {
            return InputEmailPasswordSignInFragment()
        }
    }

    /**
     * Implemented by the parent fragment. Values reach it as the view model holds them, with no
     * checks in this class.
     */
    interface Listener {
        fun inputEmailPasswordFragmentSignInOnActionButtonClicked(
            email: String,
            password: String
        )

        fun inputEmailPasswordFragmentSignInOnContinueWithGoogleClicked()

        fun inputEmailPasswordFragmentForgotPasswordClicked(email: String)
    }

    /**
     * Both bindings are valid only from onCreateView to onDestroyView and are nulled afterwards,
     * which is why every access uses safe calls.
     */
    private var _binding: FragmentInputEmailPasswordSignInBinding? = null
    private var _bottomSheetSsoOptionsBinding: BottomSheetSsoOptionsBinding? = null

    private var listener: Listener? = null
    private var navBackManager: NavBackManager? = null

    /**
     * Created through Koin's stateViewModel, which gives the view model a saved-state handle.
     * Email and password are read back from here rather than from the views.
     */
    private val inputEmailPasswordSignInFragmentViewModelViewModel: InputEmailPasswordSignInFragmentViewModel by stateViewModel()

    private val analyticsManager: AnalyticsManager by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        _binding = FragmentInputEmailPasswordSignInBinding.inflate(inflater, container, false)
        // The SSO sheet views sit inside the fragment's own layout, so the sheet binding is bound
        // to the same root view.
        _bottomSheetSsoOptionsBinding = BottomSheetSsoOptionsBinding.bind(_binding!!.root)

        activity?.setStatusBarBackgroundColorAttr(R.attr.colorStatusBarPrimary)

        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _bottomSheetSsoOptionsBinding?.ssoOptionsMainContainer?.preventBottomSheetDragging()

        // The screen opens with the sheet expanded and the keyboard dismissed, because
        // displaySsoOptions hides the keyboard first.
        displaySsoOptions()

        inputEmailPasswordSignInFragmentViewModelViewModel.buttonIsEnabledLiveData
            .observe(viewLifecycleOwner) {
                _binding?.nextActionBtn?.isEnabled = it
            }

        inputEmailPasswordSignInFragmentViewModelViewModel.termsAndConditionsTextLiveData
            .observe(viewLifecycleOwner) {
                _bottomSheetSsoOptionsBinding?.bySigningTv?.text = it.spanned
                _bottomSheetSsoOptionsBinding?.bySigningTv?.movementMethod = it.movementMethod
            }

        _binding?.emailKotiv?.setOnTextChangedListener {
            inputEmailPasswordSignInFragmentViewModelViewModel.email = it
        }

        _binding?.passwordKotiv?.setOnTextChangedListener {
            inputEmailPasswordSignInFragmentViewModelViewModel.password = it
        }

        // The keyboard action on the password field takes the same path as the sign-in button, but
        // sends its own analytics event.
        _binding?.passwordKotiv?.setOnEditorActionListener {
            analyticsManager.send(AnalyticsEvents_v1_11.SignInPressedEditorAction)
            onNextActionClicked()
        }

        // This button brings the sheet back after the keyboard listener hid it.
        _binding?.ssoOptionBtn?.setOnClickListenerHandlingMultipleClicks {
            displaySsoOptions()
        }

        _bottomSheetSsoOptionsBinding?.continueWithGoogleBtn?.setOnClickListenerHandlingMultipleClicks {
            analyticsManager.send(AnalyticsEvents_v1_11.SignInPressedContinueWithGoogle)
            listener?.inputEmailPasswordFragmentSignInOnContinueWithGoogleClicked()
        }

        _binding?.nextActionBtn?.setOnClickListenerHandlingMultipleClicks {
            analyticsManager.send(AnalyticsEvents_v1_11.SignInPressedSignIn)
            onNextActionClicked()
        }

        _binding?.toolbarContainer?.setOnBackButtonClickListener {
            navBackManager?.navigateBack()
        }

        _binding?.forgotPasswordTv?.setOnClickListenerHandlingMultipleClicks {
            analyticsManager.send(AnalyticsEvents_v1_11.SignInPressedForgotPassword)
            // Passes whatever email has been typed so far, which may be empty.
            listener?.inputEmailPasswordFragmentForgotPasswordClicked(
                inputEmailPasswordSignInFragmentViewModelViewModel.email
            )
        }

        // Hide the SSO bottom sheet while the keyboard is open
        (activity as? KeyboardChangesEventManager)?.subscribeToKeyboardChanges(this) {
            // Opening the keyboard hides the sheet. Closing it expands the sheet again, and the
            // extra hideKeyboard call inside displaySsoOptions does nothing then.
            if (it.keyboardOpen) {
                hideSsoOptions()
            } else {
                displaySsoOptions()
            }
        }
    }

    private fun onNextActionClicked() {
        listener?.inputEmailPasswordFragmentSignInOnActionButtonClicked(
            inputEmailPasswordSignInFragmentViewModelViewModel.email,
            inputEmailPasswordSignInFragmentViewModelViewModel.password
        )
    }

    /**
     * STATE_HIDDEN only takes effect if the sheet's behavior allows hiding.
     */
    private fun hideSsoOptions() {
        _bottomSheetSsoOptionsBinding?.ssoOptionsMainContainer?.withBottomSheetBehavior {
            state = BottomSheetBehavior.STATE_HIDDEN
        }
    }

    private fun displaySsoOptions() {
        activity?.hideKeyboard()
        _bottomSheetSsoOptionsBinding?.ssoOptionsMainContainer?.withBottomSheetBehavior {
            // The state is set only when it differs, so an expanded sheet is not reset.
            if (state != BottomSheetBehavior.STATE_EXPANDED) {
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Both casts throw if there is no parent fragment or if the parent does not implement the
        // interface. The parent must therefore implement both Listener and NavBackManager.
        listener = parentFragment as Listener
        navBackManager = parentFragment as NavBackManager
    }

    /**
     * Clearing these references means clicks after detach reach no parent, since every call to
     * them is a safe call.
     */
    override fun onDetach() {
        super.onDetach()
        listener = null
        navBackManager = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        _bottomSheetSsoOptionsBinding = null
        (activity as? KeyboardChangesEventManager)?.unSubscribeToKeyboardChanges(this)
    }
}
