package family.kin.kin_app.ui.profile.changefamilyname

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import family.kin.kin_app.R
import family.kin.kin_app.databinding.FragmentBasicTitleWithEdittextBinding
import family.kin.kin_app.responses.FamilyMobileModel
import family.kin.kin_app.util.AlertManager
import family.kin.kin_app.util.Common
import family.kin.kin_app.util.ServiceLocator
import org.koin.androidx.scope.ScopeFragment
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import org.koin.androidx.viewmodel.scope.emptyState
import org.koin.core.parameter.parametersOf

/**
 * A [Fragment] for updating the family name.
 */
class ChangeFamilyNameFragment : ScopeFragment() {

  private var _binding: FragmentBasicTitleWithEdittextBinding? = null

  // Allows interaction in this fragment to be communicated to the parent Activity.
  private var listener: Listener? = null

  private val changeFamilyNameFragmentViewModel: ChangeFamilyNameFragmentViewModel by stateViewModel(state = emptyState()) {
    val title = ServiceLocator.application.getString(R.string.new_family_name)
    val buttonTitle = ServiceLocator.application.getString(R.string.name_family_profile)

    parametersOf(
      ChangeFamilyNameFragmentViewModel.DataContainer(
        title = title,
        hint = buttonTitle,
        currentFamilyName = null
      )
    )
  }

  // #############################################################################################
  // region Overridden Functions
  // #############################################################################################

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return FragmentBasicTitleWithEdittextBinding.inflate(inflater, container, false)
      .also { _binding = it }.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    /* We set this to make sure (when dialog showing) user is not able to click any of the buttons
     * and other views behind this dialog, so user can only tap on this view area, making it
     * actually transparent/overlay dialog background. */
    _binding?.background?.setOnTouchListener { _, _ -> true }

    subscribeToModel()
    setListeners()
  }

  // #############################################################################################
  // region Private Functions
  // #############################################################################################

  /**
   * Subscribes to model changes and listens for updates.
   */
  private fun subscribeToModel() {
    // Observing with viewLifecycleOwner drops these observers when the view is destroyed, so they
    // don't pile up when it is re-created.
    changeFamilyNameFragmentViewModel.uiModel.observe(viewLifecycleOwner, ::updateUi)
    changeFamilyNameFragmentViewModel.eventModel.observe(viewLifecycleOwner) {
      // Only content not yet handled is acted on, so a re-created view does not replay the update
      // and navigate back again.
      it.contentIfNotHandled?.let { eventModel -> onEvent(eventModel) }
    }
  }

  /**
   * Updates the UI based on changes to the [ChangeFamilyNameFragmentViewModel.UiModel].
   */
  private fun updateUi(uiModel: ChangeFamilyNameFragmentViewModel.UiModel) {
    when {
      // Progress is matched by equality, while Content and Error are matched by type because they
      // carry data.
      uiModel == ChangeFamilyNameFragmentViewModel.UiModel.Progress -> {
        AlertManager.showProgressHud(
          requireContext(),
          getString(R.string.change_family_name_text_updating_family_name_please_wait),
          null,
          false
        )
      }
      uiModel is ChangeFamilyNameFragmentViewModel.UiModel.Content -> {
        AlertManager.hideProgressHud()

        _binding?.lblHeading?.text = uiModel.dataContainer.title
        // A null current name leaves the field as is; this screen passes null, so it starts empty.
        uiModel.dataContainer.currentFamilyName?.let {
          _binding?.spaceNameKinTextInputView?.setText(it)
        }
      }
      uiModel is ChangeFamilyNameFragmentViewModel.UiModel.Error -> {
        AlertManager.hideProgressHud()

        activity?.let {
          Common.showDialogForError(it, uiModel.resourceFailure) {
            // Dismissing the error dialog returns the model to its content state.
            changeFamilyNameFragmentViewModel.showContent()
          }
        }
      }
    }
  }

  /**
   * Listens for events and performs the appropriate action.
   */
  private fun onEvent(eventModel: ChangeFamilyNameFragmentViewModel.EventModel) {
    when (eventModel) {
      is ChangeFamilyNameFragmentViewModel.EventModel.OnFamilyNameUpdated -> {
        // The listener gets the updated family before the progress HUD is hidden and the screen is
        // popped.
        listener?.onFamilyNameUpdated(eventModel.family)

        AlertManager.hideProgressHud()
        activity?.onBackPressed()
      }
    }
  }

  /**
   * Sets listeners for UI elements.
   */
  private fun setListeners() {
    _binding?.spaceNameKinTextInputView?.setOnTextChangedListenerDismissingFirst {
      // The trimmed text is passed, so leading and trailing spaces don't count as input.
      changeFamilyNameFragmentViewModel.setFab(_binding?.fab, it.trim().toString())
    }

    _binding?.fab?.apply {
      // The button starts disabled and is only toggled through setFab as the text changes.
      isEnabled = false
      setOnClickListener {
        changeFamilyNameFragmentViewModel.updateFamilyName(
          _binding?.spaceNameKinTextInputView?.textOrEmpty ?: ""
        )
      }
    }
  }

  // #############################################################################################
  // region Overridden Functions
  // #############################################################################################

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // The cast throws ClassCastException if the host activity does not implement Listener, so
    // every host must implement it.
    listener = context as Listener
  }

  override fun onDetach() {
    super.onDetach()
    listener = null
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // The binding is cleared when the view goes away; every use above goes through _binding?. so
    // late callbacks do nothing.
    _binding = null
  }

  // #############################################################################################
  // region Interface
  // #############################################################################################

  /**
   * Listener in order to provide a callback for the updated family name.
   */
  interface Listener {
    fun onFamilyNameUpdated(family: FamilyMobileModel)
  }

  // #############################################################################################
  // region Companion object
  // #############################################################################################

  companion object {

    fun newInstance() = ChangeFamilyNameFragment()

  }

}
