/*
 * Shows the family menu: an admin or a non-admin section, plus one button per family, with the
 * current family's button disabled. Three LiveData streams from the view model drive the progress
 * overlay, the layout and one-shot events. Menu clicks go straight to the host's Listener, except
 * "create a family", which first asks the view model and answers through an event. The host
 * context must implement Listener, ToolbarElevationListener and ToolbarInteractionListener,
 * because onAttach casts it to each. A name change reported through onActivityResult flows into
 * refresh, which relabels the matching button.
 */
package family.kin.kin_app.ui.familymenu

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.lifecycle.lifecycleScope

import com.google.android.material.button.MaterialButton

import family.kin.kin_app.R
import family.kin.kin_app.databinding.FragmentFamilyMenuBinding
import family.kin.kin_app.databinding.ProgressDialogBinding
import family.kin.kin_app.domain.family.FamilyUuidFamilyNameModel
import family.kin.kin_app.domain.family.familymenu.UiFamilyMenuModel
import family.kin.kin_app.extensions.setOnClickListenerHandlingMultipleClicks
import family.kin.kin_app.ui.common.singlefragment.SingleFragmentActivity
import family.kin.kin_app.ui.error.UiErrorHandler
import family.kin.kin_app.util.logWarn
import family.kin.kinutils.listener.ToolbarElevationListener
import family.kin.kinutils.listener.ToolbarInteractionListener

import kotlinx.coroutines.delay

import org.koin.android.ext.android.inject
import org.koin.androidx.scope.ScopeFragment
import org.koin.androidx.viewmodel.ext.android.stateViewModel

class FamilyMenuFragment : ScopeFragment() {

    companion object {
        fun newInstance(): FamilyMenuFragment =
            FamilyMenuFragment()
    }

    /**
     * Callbacks to the host activity, which onAttach obtains by casting the attached context.
     */
    interface Listener {
        fun onNewSpaceSelected(spaceId: String, spaceName: String)
        fun onInviteClicked()
        fun onMembersClicked()
        fun onChangeNameClicked()
        fun onJoinASpaceClicked()
        fun onCreateJuniorAccountClicked()
        fun onCreateMemorialAccountClicked()
        fun onCreateASpaceSuccess()
        fun onCreateASpaceFail()
        fun onLeaveCurrentSpaceClicked()
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, and every use goes through a safe call, so
     * callbacks that arrive after the view is gone do nothing.
     */
    private var _binding: FragmentFamilyMenuBinding? = null
    /**
     * Bound to the same root as the main binding, so the progress overlay views must be part of
     * this fragment's layout.
     */
    private var _progressBinding: ProgressDialogBinding? = null
    private var listener: Listener? = null
    private var toolbarElevationListener: ToolbarElevationListener? = null
    private var toolbarInteractionListener: ToolbarInteractionListener? = null

    private val familyMenuFragmentViewModel by stateViewModel<FamilyMenuFragmentViewModel>()

    /**
     * Holds one button per family, in the order of the UI model's list. An empty list means the
     * buttons for the current view have not been built yet.
     */
    private var buttonsList: List<MaterialButton> = emptyList()

    private val uiErrorHandler: UiErrorHandler by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentFamilyMenuBinding.inflate(inflater, container, false)
        _progressBinding = ProgressDialogBinding.bind(_binding!!.root)
        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Asks the host to lower the toolbar as soon as the view exists, before any data arrives.
        toolbarElevationListener?.lowerToolbarRequest()

        familyMenuFragmentViewModel.getProgressLiveData().observe(viewLifecycleOwner, ::updateProgress)
        familyMenuFragmentViewModel.getUiModelLiveData().observe(viewLifecycleOwner, ::updateUi)
        familyMenuFragmentViewModel.getEventModelLiveData().observe(viewLifecycleOwner) {
            // contentIfNotHandled yields each event once, so re-observing after a configuration
            // change does not replay an event that was already handled.
            it.contentIfNotHandled?.let(::onEvent)
        }


        _binding?.joinAFamilyKfmiv?.setOnItemClickedListener { listener?.onJoinASpaceClicked() }
        // Create does not notify the listener directly. The view model checks permission, and the
        // result returns as OnUserCanCreateFamilyChecked, which onEvent routes to success or fail.
        _binding?.createAFamilyKfmiv?.setOnItemClickedListener { familyMenuFragmentViewModel.isUserCanCreateFamily() }
        _binding?.inviteKfmiv?.setOnItemClickedListener { listener?.onInviteClicked() }
        _binding?.membersKfmiv?.setOnItemClickedListener { listener?.onMembersClicked() }
        _binding?.changeNameKfmiv?.setOnItemClickedListener { listener?.onChangeNameClicked() }
        _binding?.createJuniorAccountKfmiv?.setOnItemClickedListener { listener?.onCreateJuniorAccountClicked() }
        _binding?.createMemorialAccountKfmiv?.setOnItemClickedListener { listener?.onCreateMemorialAccountClicked() }
        _binding?.notAdminJoinAFamilyKfmiv?.setOnItemClickedListener { listener?.onJoinASpaceClicked() }
        _binding?.notAdminCreateAFamilyKfmiv?.setOnItemClickedListener { familyMenuFragmentViewModel.isUserCanCreateFamily() }
    }

    private fun onEvent(eventModel: FamilyMenuFragmentViewModel.EventModel) {
        when (eventModel) {
            is FamilyMenuFragmentViewModel.EventModel.OnNewSpaceSelected -> listener?.onNewSpaceSelected(
                eventModel.familyMobileModel.id,
                eventModel.familyMobileModel.name
            )
            is FamilyMenuFragmentViewModel.EventModel.OnUserCanCreateFamilyChecked -> if (eventModel.isCanCreate) listener?.onCreateASpaceSuccess() else listener?.onCreateASpaceFail()
            is FamilyMenuFragmentViewModel.EventModel.ErrorEvent -> {
                // Passes activity as it is, which can be null if the fragment is not attached at
                // that moment.
                uiErrorHandler.handle(
                    activity,
                    eventModel.errorDomainModel
                )
            }
        }
    }

    private fun updateProgress(isDisplayed: Boolean) {
        if (isDisplayed) {
            _progressBinding?.rlProgress?.visibility = View.VISIBLE
            // The toolbar stays disabled while the overlay is visible and is enabled again when
            // the overlay hides.
            toolbarInteractionListener?.toolbarUpdateInteractionListenerDisableToolbar()
        } else {
            _progressBinding?.rlProgress?.visibility = View.GONE
            toolbarInteractionListener?.toolbarUpdateInteractionListenerEnableToolbar()
        }
    }

    private fun updateUi(uiFamilyMenuModel: UiFamilyMenuModel) {
        if (uiFamilyMenuModel.isCurrentUserAdminOfSpaceFamily) {
            _binding?.adminPlaceholder?.visibility = View.VISIBLE
            _binding?.notAdminPlaceholder?.visibility = View.GONE
            // The manage title is only set in the admin branch, because the non-admin section does
            // not show it.
            _binding?.manageFamilyTitle?.setText(uiFamilyMenuModel.manageSpaceText)
        } else {
            _binding?.adminPlaceholder?.visibility = View.GONE
            _binding?.notAdminPlaceholder?.visibility = View.VISIBLE
        }

        // Buttons are built once per view. Later UI models only switch the admin sections, and names
        // change through updateButtonText.
        if (buttonsList.isNotEmpty()) return

        val buttonsView = uiFamilyMenuModel.listFamilyUuidFamilyNameModel.map {
            toButton(it, uiFamilyMenuModel.currentFamilyUuid)
        }

        buttonsView.forEach {
            _binding?.familyButtonsContainer?.addView(it)   //add views to the UI
        }

        buttonsList =
            buttonsView.map { it.findViewById(R.id.family_name_btn) as MaterialButton }   //set the views

        // Each button's tag holds its family UUID, set in toButton, so a tag match finds the
        // current family's button.
        val currentButton = buttonsList.firstOrNull { it.tag == uiFamilyMenuModel.currentFamilyUuid }

        val currentButtonLayout = currentButton?.parent

        // This check also covers the case where no button matched, since a null parent is not a
        // FrameLayout. It smart-casts the layout for use inside the coroutine.
        if (currentButtonLayout !is FrameLayout) return

        // The block suspends until the fragment is resumed, so the scroll runs only while the view
        // is on screen.
        lifecycleScope.launchWhenResumed {
            delay(300) // give the buttons time to be laid out before scrolling to the current one
            // post queues the scroll behind pending layout passes. left and top are in the button
            // container's coordinates.
            _binding?.scrollViewContainer?.post {
                _binding?.scrollViewContainer?.smoothScrollTo(
                    currentButtonLayout.left,
                    currentButtonLayout.top
                )
            }
        }
    }

    private fun onButtonClicked(
        button: View,
        buttonsList: List<View>,
        familyUuidFamilyNameModel: FamilyUuidFamilyNameModel
    ) {
        // At most one button is disabled, the selected one. Example: A is current and disabled,
        // and the user clicks B. A is re-enabled and B becomes disabled.
        buttonsList.firstOrNull { !it.isEnabled }?.isEnabled = true
        button.isEnabled = false

        familyMenuFragmentViewModel.onFamilyClicked(familyUuidFamilyNameModel.familyUuid)
    }

    private fun updateButtonText(familyUuidFamilyNameModel: FamilyUuidFamilyNameModel) {
        // Returns without change if no built button carries this UUID, for example before the
        // buttons exist.
        val currentButton =
            buttonsList.firstOrNull { it.tag == familyUuidFamilyNameModel.familyUuid }
                ?: return
        currentButton.text = familyUuidFamilyNameModel.familyName
    }

    /**
     * Called with the renamed family. It reloads the view model, tells the host the family is
     * selected under its new name, then relabels its button in place, since updateUi does not
     * rebuild buttons.
     */
    fun refresh(model: FamilyUuidFamilyNameModel) {
        familyMenuFragmentViewModel.refresh()
        listener?.onNewSpaceSelected(
            model.familyUuid,
            model.familyName
        )
        updateButtonText(model)
    }

    private fun toButton(
        model: FamilyUuidFamilyNameModel,
        currentFamilyUuid: String
    ): FrameLayout {
        // Inflated without a parent, so layout_ attributes on the layout's root are not applied
        // until addView attaches it.
        val buttonLayout =
            LayoutInflater.from(activity)
                .inflate(R.layout.adapter_family_menu, null, false) as FrameLayout
        val button = buttonLayout.findViewById(R.id.family_name_btn) as MaterialButton
        button.tag = model.familyUuid
        button.text = model.familyName
        button.setOnClickListenerHandlingMultipleClicks {
            // buttonsList is read when the click happens, not when the lambda is created, so it
            // sees the full list assigned after all buttons are built.
            onButtonClicked(button, buttonsList, model)
        }
        // Disabling the current family's button marks it as selected and blocks re-selecting it.
        button.isEnabled = model.familyUuid != currentFamilyUuid
        return buttonLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        _progressBinding = null
        // Clearing the list lets updateUi build the buttons again for the next view, instead of
        // returning early.
        buttonsList = emptyList()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Each cast throws ClassCastException if the host does not implement the interface.
        listener = context as Listener
        toolbarElevationListener = context as ToolbarElevationListener
        toolbarInteractionListener = context as ToolbarInteractionListener
    }

    override fun onDetach() {
        super.onDetach()
        logWarn("FamilyMenuFragment // listener nullified")
        listener = null
        toolbarElevationListener = null
        toolbarInteractionListener = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the name-change request is handled, and only when the result data carries a
        // "family" parcelable.
        if (requestCode == SingleFragmentActivity.REQUEST_CODE_CHANGE_SPACE_NAME) {
            // load my families again
            data?.getParcelableExtra<FamilyUuidFamilyNameModel>("family")?.let(::refresh)
        }
    }
}
