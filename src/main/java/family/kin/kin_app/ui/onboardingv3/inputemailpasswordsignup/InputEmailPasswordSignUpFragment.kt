/*
 * Collects an email and password for sign-up and offers a bottom sheet of single sign-on options,
 * handing every choice to the parent fragment. Text typed into the two fields goes into a
 * state-saved view model, whose LiveData enables the next button and supplies the terms text.
 * Clicks send an analytics event and then call the parent through the Listener or NavBackManager
 * that onAttach takes from the parent fragment. Keyboard events from the activity hide the sheet
 * while the keyboard is open and expand it again when the keyboard closes.
 */
package family.kin.kin_app.ui.onboardingv3.inputemailpasswordsignup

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
import family.kin.kin_app.databinding.FragmentInputEmailPasswordSignUpBinding
import family.kin.kin_app.extensions.hideKeyboard
import family.kin.kin_app.extensions.setOnClickListenerHandlingMultipleClicks
import family.kin.kin_app.extensions.setStatusBarBackgroundColorAttr
import family.kin.kin_app.extensions.withBottomSheetBehavior
import family.kin.kin_app.util.NavBackManager
import family.kin.kinutils.extensions.preventBottomSheetDragging
import family.kin.kinutils.util.keyboard.KeyboardChangesEventManager
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.ScopeFragment
import org.koin.androidx.viewmodel.ext.android.stateViewModel

class InputEmailPasswordSignUpFragment : ScopeFragment() {

    /**
     * Set only between onCreateView and onDestroyView, so every use goes through ?. and any
     * callback that arrives after the view is gone does nothing.
     */
    private var _binding: FragmentInputEmailPasswordSignUpBinding? = null
    /**
     * Bound onto the main layout's root instead of being inflated on its own, so its views are
     * looked up inside the same hierarchy and share its lifetime.
     */
    private var _bottomSheetSsoOptionsBinding: BottomSheetSsoOptionsBinding? = null

    private val viewModel: InputEmailPasswordSignUpFragmentViewModel by stateViewModel()
    private val analyticsManager: AnalyticsManager by inject()

    private var listener: Listener? = null
    private var navBackManager: NavBackManager? = null

    companion object {
        fun newInstance() = InputEmailPasswordSignUpFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        _binding = FragmentInputEmailPasswordSignUpBinding.inflate(inflater, container, false)
        // The !! cannot fail here because _binding was assigned on the line before.
        _bottomSheetSsoOptionsBinding = BottomSheetSsoOptionsBinding.bind(_binding!!.root)

        activity?.setStatusBarBackgroundColorAttr(R.attr.colorStatusBarPrimary)

        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The drag restriction is applied before the sheet is first expanded, so here the sheet's
        // state is changed by hideSsoOptions and displaySsoOptions.
        _bottomSheetSsoOptionsBinding?.ssoOptionsMainContainer?.let {
            it.preventBottomSheetDragging()
        }

        // The screen opens with the sheet expanded, which also hides the keyboard.
        displaySsoOptions()

        viewModel.buttonIsEnabledLiveData.observe(viewLifecycleOwner) { isEnabled ->
            _binding?.nextActionBtn?.isEnabled = isEnabled
        }

        viewModel.termsAndConditionsTextLiveData.observe(viewLifecycleOwner) { termsAndConditionsModel ->
            _bottomSheetSsoOptionsBinding?.bySigningTv?.text = termsAndConditionsModel.spanned
            _bottomSheetSsoOptionsBinding?.bySigningTv?.movementMethod =
                termsAndConditionsModel.movementMethod
        }

        // The view model keeps the latest text of each field, and onNextActionClicked sends those
        // stored values.
        _binding?.emailKotiv?.setOnTextChangedListener { s ->
            viewModel.email = s
        }

        _binding?.passwordKotiv?.setOnTextChangedListener { s ->
            viewModel.password = s
        }

        // The keyboard's action on the password field acts like the next button but sends its own
        // analytics event.
        _binding?.passwordKotiv?.setOnEditorActionListener {
            analyticsManager.send(AnalyticsEvents_v1_11.CreateAccountPressedEditorAction)
            onNextActionClicked()
        }

        _binding?.ssoOptionBtn?.setOnClickListenerHandlingMultipleClicks {
            displaySsoOptions()
        }

        _bottomSheetSsoOptionsBinding?.continueWithGoogleBtn?.setOnClickListenerHandlingMultipleClicks {
            analyticsManager.send(AnalyticsEvents_v1_11.CreateAccountPressedContinueWithGoogle)
            listener?.inputEmailPasswordSignUpFragmentOnContinueWithGoogleClicked()
        }

        _binding?.nextActionBtn?.setOnClickListenerHandlingMultipleClicks {
            analyticsManager.send(AnalyticsEvents_v1_11.CreateAccountPressedNextStep)
            onNextActionClicked()
        }

        _binding?.toolbarContainer?.setOnBackButtonClickListener {
            analyticsManager.send(AnalyticsEvents_v1_11.CreateAccountPressedBack)
            navBackManager?.navigateBack()
        }

        // Collapse the SSO bottom sheet while the keyboard is open
        (activity as? KeyboardChangesEventManager)?.subscribeToKeyboardChanges(this) { keyboardChangedModel ->
            if (keyboardChangedModel.keyboardOpen) {
                hideSsoOptions()
            } else {
                displaySsoOptions()
            }
        }
    }

    /**
     * Sends the view model's stored email and password, not values read from the views.
     */
    private fun onNextActionClicked() {
        listener?.inputEmailPasswordSignUpFragmentOnActionButtonClicked(
            viewModel.email,
            viewModel.password
        )
    }

    private fun hideSsoOptions() {
        _bottomSheetSsoOptionsBinding?.ssoOptionsMainContainer?.let { ssoContainer ->
            ssoContainer.withBottomSheetBehavior { behavior ->
                behavior.state = BottomSheetBehavior.STATE_HIDDEN
            }
        }
    }

    /**
     * Hides the keyboard first, so the keyboard callback does not hide the sheet again straight
     * away, and changes the state only when the sheet is not already expanded.
     */
    private fun displaySsoOptions() {
        activity?.hideKeyboard()
        _bottomSheetSsoOptionsBinding?.ssoOptionsMainContainer?.let { ssoContainer ->
            ssoContainer.withBottomSheetBehavior { behavior ->
                if (behavior.state != BottomSheetBehavior.STATE_EXPANDED) {
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // These casts throw if there is no parent fragment or if it does not implement the
        // interface, so this fragment must be a child of a fragment that implements both Listener
        // and NavBackManager.
        listener = parentFragment as Listener
        navBackManager = parentFragment as NavBackManager
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the parent is not held after detach, and clicks that come late become no-ops.
        listener = null
        navBackManager = null
    }

    /**
     * The keyboard subscription made in onViewCreated is ended here together with the bindings, so
     * keyboard events stop before they could reach views that no longer exist.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        _bottomSheetSsoOptionsBinding = null
        (activity as? KeyboardChangesEventManager)?.unSubscribeToKeyboardChanges(this)
    }

    /**
     * Implemented by the parent fragment, which gets the entered credentials or the request to
     * continue with Google.
     */
    interface Listener {
        fun inputEmailPasswordSignUpFragmentOnActionButtonClicked(email: String, password: String)
        fun inputEmailPasswordSignUpFragmentOnContinueWithGoogleClicked()
    }

}
