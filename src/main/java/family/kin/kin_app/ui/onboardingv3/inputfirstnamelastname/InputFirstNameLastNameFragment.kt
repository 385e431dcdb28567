/*
 * Shows the create-account step where the first and last name are typed, then hands both names to
 * the parent fragment. Text changes go into the ViewModel, which trims and validates them and
 * drives the next button's enabled state through LiveData. The button and the editor action on the
 * last-name field each send an analytics event, then pass the ViewModel's names to the parent
 * Listener. The toolbar back button goes to the parent's NavBackManager. Both of these references
 * are set in onAttach and cleared in onDetach.
 */
package family.kin.kin_app.ui.onboardingv3.inputfirstnamelastname

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import family.kin.kin_app.R
import family.kin.kin_app.analytics.AnalyticsEvents_v1_11
import family.kin.kin_app.analytics.AnalyticsManager
import family.kin.kin_app.databinding.FragmentInputFirstNameLastNameBinding
import family.kin.kin_app.extensions.setStatusBarBackgroundColorAttr
import family.kin.kin_app.extensions.showKeyboard
import family.kin.kin_app.extensions.setOnClickListenerHandlingMultipleClicks
import family.kin.kin_app.util.NavBackManager
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.ScopeFragment
import org.koin.androidx.viewmodel.ext.android.stateViewModel

class InputFirstNameLastNameFragment : ScopeFragment() {

  companion object {
    fun newInstance(): InputFirstNameLastNameFragment {
      return InputFirstNameLastNameFragment()
    }
  }

  /**
   * viewModels
   */
  private val inputFirstNameLastNameFragmentViewModel: InputFirstNameLastNameFragmentViewModel
    by stateViewModel()

  /**
   * interfaces
   */
  interface Listener {
    fun inputFirstNameLastNameFragmentOnCreateAccountClicked(firstName: String, lastName: String)
  }

  private var listener: Listener? = null
  private var navBackManager: NavBackManager? = null

  private val analyticsManager: AnalyticsManager by inject()

  /**
   * Non-null only between onCreateView and onDestroyView, so every use goes through a safe call.
   */
  private var _binding: FragmentInputFirstNameLastNameBinding? = null
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    _binding = FragmentInputFirstNameLastNameBinding.inflate(inflater, container, false)

    activity?.setStatusBarBackgroundColorAttr(R.attr.colorStatusBarPrimary)

    return _binding?.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Tied to viewLifecycleOwner so the observer stops when the view is destroyed, even if the
    // fragment itself lives on.
    inputFirstNameLastNameFragmentViewModel.buttonIsEnabledLiveData.observe(viewLifecycleOwner) {
      _binding?.nextActionBtn?.isEnabled = it
    }

    _binding?.firstNameKotiv?.apply {
      // Focuses the first-name field and opens the keyboard as soon as the screen appears.
      activity?.showKeyboard()
      requestEditTextFocus()
      setOnTextChangedListener {
        inputFirstNameLastNameFragmentViewModel.firstName = it
      }
    }

    _binding?.lastNameKotiv?.apply {
      setOnTextChangedListener {
        inputFirstNameLastNameFragmentViewModel.lastName = it
      }
    }

    _binding?.lastNameKotiv?.setOnEditorActionListener {
      analyticsManager.send(AnalyticsEvents_v1_11.CreateAccountStep2PressedEditorAction)
      onNextActionClicked()
    }

    _binding?.nextActionBtn?.apply {
      setOnClickListenerHandlingMultipleClicks {
        analyticsManager.send(AnalyticsEvents_v1_11.CreateAccountStep2PressedCreateAccount)
        onNextActionClicked()
      }
    }

    _binding?.toolbarContainer?.setOnBackButtonClickListener {
      navBackManager?.navigateBack()
    }
  }

  private fun onNextActionClicked() {
    // The names come from the ViewModel, so they are already trimmed. Nothing is sent while
    // listener is null after detach.
    listener?.inputFirstNameLastNameFragmentOnCreateAccountClicked(
      inputFirstNameLastNameFragmentViewModel.firstName,
      inputFirstNameLastNameFragmentViewModel.lastName
    )
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Both casts throw if parentFragment is null or does not implement the interface, so this
    // fragment must be added as a child of a parent that implements both.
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
    // Cleared so the binding does not keep the destroyed view hierarchy alive.
    _binding = null
  }
}
