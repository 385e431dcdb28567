/*
 * Shows the user's profile menu and passes each menu tap to the parent fragment through Listener.
 * The view model publishes a UiProfileMenuModel, which updateUi copies into the views. It also
 * publishes one-off events, of which errors go to UiErrorHandler. The parent fragment is taken as
 * the Listener in onAttach and released in onDetach, while the bindings exist only between
 * onCreateView and onDestroyView, so every view access goes through the nullable binding. Each
 * resume asks the hosting activity for a bar layout without a top bar.
 */
package family.kin.kin_app.ui.myprofilemenu.myprofilemenu

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import family.kin.kin_app.R
import family.kin.kin_app.databinding.FragmentMyProfileMenuBinding
import family.kin.kin_app.databinding.ProgressDialogBinding
import family.kin.kin_app.domain.profile.profilemenu.UiProfileMenuModel
import family.kin.kin_app.extensions.loadFromPath
import family.kin.kin_app.extensions.setOnClickListenerHandlingMultipleClicks
import family.kin.kin_app.extensions.setUpBars
import family.kin.kin_app.ui.error.UiErrorHandler
import family.kin.kin_app.ui.myprofilemenu.myprofilemenu.MyProfileMenuFragmentViewModel.EventModel
import family.kin.kin_app.ui.myprofilemenu.myprofilemenu.MyProfileMenuFragmentViewModel.EventModel.ErrorEvent
import family.kin.kin_app.util.toolbar.BarsActivity
import family.kin.kin_app.util.toolbar.CoreBarsModel

import org.koin.android.ext.android.inject
import org.koin.androidx.scope.ScopeFragment
import org.koin.androidx.viewmodel.ext.android.stateViewModel

class MyProfileMenuFragment : ScopeFragment() {

    /**
     * Callbacks the parent fragment must implement; this fragment does no handling of its own for
     * these taps.
     */
    interface Listener {
        fun onLogoutClicked()
        fun onTermsAndConditionsClicked()
        fun onPrivacyPolicyClicked()
        fun onFAQsClicked()
        fun onDeleteAccountClicked()
        fun onEditButtonClicked()
        fun onChangePlanClicked()
    }

    /**
     * Non-null only while the view exists: set in onCreateView and cleared in onDestroyView.
     */
    private var _binding: FragmentMyProfileMenuBinding? = null
    private var _progressBinding: ProgressDialogBinding? = null
    private var listener: Listener? = null
    /**
     * Resolved through Koin with saved-state support; as a ViewModel it outlives configuration
     * changes of this fragment.
     */
    private val myProfileMenuFragmentViewModel: MyProfileMenuFragmentViewModel by stateViewModel()
    private val uiErrorHandler: UiErrorHandler by inject()

    companion object {
        fun newInstance(): MyProfileMenuFragment {
            return MyProfileMenuFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = FragmentMyProfileMenuBinding.inflate(inflater, container, false)
        // Binds the progress views from the same root as the menu layout, so those views must be
        // part of this inflated layout.
        _progressBinding = ProgressDialogBinding.bind(_binding!!.root)
        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so updateUi
        // never runs against a cleared binding.
        myProfileMenuFragmentViewModel.uiModelLiveData.observe(viewLifecycleOwner, ::updateUi)

        // When contentIfNotHandled yields null, nothing is dispatched.
        myProfileMenuFragmentViewModel.eventModelLiveData.observe(viewLifecycleOwner) {
            it.contentIfNotHandled?.let { eventModel ->
                onEvent(eventModel)
            }
        }

        // The listener is called through ?. so taps that arrive after onDetach are dropped.
        _binding?.changePlanKfmiv?.setOnItemClickedListener {
            listener?.onChangePlanClicked()
        }

        _binding?.deleteAccountKfmiv?.setOnItemClickedListener {
            listener?.onDeleteAccountClicked()
        }

        _binding?.privacyPolicyTv?.setOnItemClickedListener {
            listener?.onPrivacyPolicyClicked()
        }

        _binding?.termsAndConditionsKfmiv?.setOnItemClickedListener {
            listener?.onTermsAndConditionsClicked()
        }

        _binding?.faqsKfmiv?.setOnItemClickedListener {
            listener?.onFAQsClicked()
        }

        _binding?.logOutKfmiv?.setOnItemClickedListener {
            listener?.onLogoutClicked()
        }

        _binding?.editBtn?.setOnClickListenerHandlingMultipleClicks {
            listener?.onEditButtonClicked()
        }
    }

    /**
     * Only ErrorEvent is handled; the current activity is passed and is null if the fragment is
     * detached.
     */
    private fun onEvent(eventModel: EventModel) {
        when (eventModel) {
            is ErrorEvent -> uiErrorHandler.handle(activity, eventModel.errorDomainModel)
        }
    }

    private fun updateUi(uiModel: UiProfileMenuModel) {
        // The plan summary and the change-plan entry are always shown or hidden together,
        // depending on this flag.
        if (uiModel.isUserInServiceLevelDifferentThan0) {
            _binding?.currentPlanContainer?.visibility = View.VISIBLE
            _binding?.changePlanKfmiv?.visibility = View.VISIBLE
        } else {
            _binding?.currentPlanContainer?.visibility = View.GONE
            _binding?.changePlanKfmiv?.visibility = View.GONE
        }

        // An empty URL shows the bundled default avatar instead of attempting a load.
        if (uiModel.profileImageUrl.isEmpty()) {
            _binding?.profileImageIv?.setImageResource(R.drawable.ic_profile_default)
        } else {
            _binding?.profileImageIv?.loadFromPath(uiModel.profileImageUrl, true)
        }
        _binding?.profileNameTv?.text = uiModel.userName
        _binding?.currentPlanTv?.text = uiModel.currentPlanText
        _binding?.gbUsedTv?.text = uiModel.currentPlanProgressText
        _binding?.gbUsedProgressBar?.progress = uiModel.currentPlanProgressBarProgress
    }

    /**
     * Bars are reapplied on every resume, so returning from another screen restores the layout
     * without a top bar.
     */
    override fun onResume() {
        super.onResume()
        (activity as? BarsActivity)?.setUpBars(CoreBarsModel.UiBarsModel.createNoTopbarUiBarsModel())
        activity?.setUpBars(CoreBarsModel.UiBarsModel.createNoTopbarUiBarsModel())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so dropping the bindings releases the old view
        // hierarchy.
        _binding = null
        _progressBinding = null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException unless the parent fragment implements Listener; because it is
        // set in onAttach, it is ready before any click handler is registered.
        listener = parentFragment as Listener
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so that a detached fragment holds no reference to its parent.
        listener = null
    }
}
