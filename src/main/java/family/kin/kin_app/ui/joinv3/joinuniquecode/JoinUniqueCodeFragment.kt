/*
 * Shows a screen where the user types a unique code and passes it to a host that implements
 * Listener. The view model stores the code and decides whether the next button is enabled, and the
 * fragment observes that decision. The host is found in onAttach and receives the code from either
 * the button or the done action on the last input element. Back presses go to a NavBackManager
 * host. _binding is valid only between onCreateView and onDestroyView.
 */
package family.kin.kin_app.ui.joinv3.joinuniquecode

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import family.kin.kin_app.R
import family.kin.kin_app.analytics.AnalyticsEvents_v1_11
import family.kin.kin_app.analytics.AnalyticsManager
import family.kin.kin_app.databinding.FragmentJoinUniqueCodeBinding
import family.kin.kin_app.extensions.setOnClickListenerHandlingMultipleClicks
import family.kin.kin_app.extensions.setStatusBarBackgroundColorAttr
import family.kin.kin_app.util.NavBackManager

import org.koin.android.ext.android.inject
import org.koin.androidx.scope.ScopeFragment
import org.koin.androidx.viewmodel.ext.android.stateViewModel

class JoinUniqueCodeFragment : ScopeFragment() {

    companion object {
        fun newInstance(): JoinUniqueCodeFragment = JoinUniqueCodeFragment()
    }

    interface Listener {
        fun onJoinSpaceClickedJoinUniqueCodeFragment(uniqueCode: String)
    }

    private var listener: Listener? = null

    private val joinUniqueCodeFragmentViewModel by stateViewModel<JoinUniqueCodeFragmentViewModel>()
    private val analyticsManager by inject<AnalyticsManager>()

    private var navBackManager: NavBackManager? = null

    private var _binding: FragmentJoinUniqueCodeBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentJoinUniqueCodeBinding.inflate(inflater, container, false)

        // Set status bar color
        activity?.apply {
            setStatusBarBackgroundColorAttr(R.attr.colorSecondary)
        }

        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reading buttonIsEnabledLiveData seeds it with false, so the button starts disabled until
        // a code has been typed.
        joinUniqueCodeFragmentViewModel.buttonIsEnabledLiveData.observe(viewLifecycleOwner) {
            _binding?.nextActionBtn?.isEnabled = it
        }

        // Set on back click
        _binding?.toolbarContainer?.setOnBackButtonClickListener {
            analyticsManager.send(AnalyticsEvents_v1_11.JoinAFamilyPressedBackButton)
            navBackManager?.navigateBack()
        }

        // Set on join space button click
        _binding?.nextActionBtn?.also {
            it.setOnClickListenerHandlingMultipleClicks {
                analyticsManager.send(AnalyticsEvents_v1_11.JoinAFamilyPressedJoinSpace)

                // The button is enabled only when the code has exactly 8 characters, so this path
                // normally sends a full-length code.
                listener?.onJoinSpaceClickedJoinUniqueCodeFragment(joinUniqueCodeFragmentViewModel.uniqueCode)
            }
        }

        _binding?.inputUniqueCodeView?.setOnCodeChanged {
            joinUniqueCodeFragmentViewModel.uniqueCode = it
        }
        _binding?.inputUniqueCodeView?.setOnLastElementActionDoneListener {
            analyticsManager.send(AnalyticsEvents_v1_11.JoinAFamilyPressedEditorAction)

            // Unlike the button, this path is not gated by the enabled state, so the listener
            // receives the code at whatever length it has.
            listener?.onJoinSpaceClickedJoinUniqueCodeFragment(joinUniqueCodeFragmentViewModel.uniqueCode)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The parent fragment takes precedence over the activity. If neither implements the
        // interface, the field stays null and the click handlers send analytics but notify nobody.
        listener = (parentFragment as? Listener) ?: (context as? Listener)
        navBackManager = (parentFragment as? NavBackManager) ?: (context as? NavBackManager)
    }

    override fun onDetach() {
        super.onDetach()

        // Cleared so that a detached fragment keeps no reference to its host.
        listener = null
        navBackManager = null
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Stops the input view from pushing code changes into the view model before the binding is
        // dropped.
        _binding?.inputUniqueCodeView?.stopListeningToCodeChanges()
        _binding = null
    }

}
