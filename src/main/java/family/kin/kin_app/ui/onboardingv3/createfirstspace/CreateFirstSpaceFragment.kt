/*
 * Collects a name for the user's first space during onboarding and passes it up to the parent
 * fragment. Each text change is pushed into the view model, and the view model's enabled flag
 * switches the next button on or off. The button and the keyboard's editor action both send the
 * stored, trimmed name through Listener. The toolbar back button hands off to NavBackManager. Both
 * callbacks come from the parent fragment in onAttach and are cleared in onDetach, while the
 * binding exists only from onCreateView to onDestroyView.
 */
package family.kin.kin_app.ui.onboardingv3.createfirstspace

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import family.kin.kin_app.R
import family.kin.kin_app.analytics.AnalyticsEvents_v1_11
import family.kin.kin_app.analytics.AnalyticsManager
import family.kin.kin_app.databinding.FragmentCreateFirstSpaceBinding
import family.kin.kin_app.extensions.setStatusBarBackgroundColorAttr
import family.kin.kin_app.extensions.setOnClickListenerHandlingMultipleClicks
import family.kin.kin_app.extensions.showKeyboard
import family.kin.kin_app.util.NavBackManager

import org.koin.android.ext.android.inject
import org.koin.androidx.scope.ScopeFragment
import org.koin.androidx.viewmodel.ext.android.stateViewModel

class CreateFirstSpaceFragment : ScopeFragment() {

    interface Listener {
        fun createFirstSpaceFragmentOnCreateSpaceClicked(spaceName: String)
    }

    private val createFirstSpaceFragmentViewModel: CreateFirstSpaceFragmentViewModel by stateViewModel()

    private val analyticsManager: AnalyticsManager by inject()

    private var _binding: FragmentCreateFirstSpaceBinding? = null
    private var listener: Listener? = null
    private var navBackManager: NavBackManager? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentCreateFirstSpaceBinding.inflate(inflater, container, false)
        activity?.setStatusBarBackgroundColorAttr(R.attr.colorSecondary)
        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observed with viewLifecycleOwner so updates stop once the view is destroyed; the getter
        // seeds false, so the button starts disabled.
        createFirstSpaceFragmentViewModel.buttonIsEnabledLiveData.observe(viewLifecycleOwner, {
            _binding?.nextActionBtn?.isEnabled = it
        })

        _binding?.createSpaceKotiv?.apply {
            activity?.showKeyboard()
            requestEditTextFocus()
            setOnTextChangedListener {
                // Every keystroke goes through the view model's setter, which trims and
                // revalidates, so the button state tracks the current text.
                createFirstSpaceFragmentViewModel.familyName = it
            }
        }

        _binding?.createSpaceKotiv?.setOnEditorActionListener {
            // The keyboard action would otherwise skip validation, so it reuses the button's
            // enabled state, which mirrors the last validator result.
            if (_binding?.nextActionBtn?.isEnabled != true) return@setOnEditorActionListener
            analyticsManager.send(AnalyticsEvents_v1_11.CreateFirstSpacePressedEditorAction)
            onNextActionClicked()
        }

        _binding?.nextActionBtn?.setOnClickListenerHandlingMultipleClicks {
            analyticsManager.send(AnalyticsEvents_v1_11.CreateFirstSpacePressedCreateSpace)
            onNextActionClicked()
        }

        _binding?.toolbarContainer?.setOnBackButtonClickListener {
            analyticsManager.send(AnalyticsEvents_v1_11.CreateFirstSpacePressedBack)
            navBackManager?.navigateBack()
        }
    }

    private fun onNextActionClicked() {
        listener?.createFirstSpaceFragmentOnCreateSpaceClicked(createFirstSpaceFragmentViewModel.familyName)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The fragment must sit inside a parent fragment that implements both Listener and
        // NavBackManager, or these casts throw during attach.
        listener = parentFragment as Listener
        navBackManager = parentFragment as NavBackManager
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
        navBackManager = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released so the view hierarchy is not held after the view is gone; the later safe calls
        // on _binding then do nothing.
        _binding = null
    }

    companion object {
        fun newInstance() = CreateFirstSpaceFragment()
    }
}
