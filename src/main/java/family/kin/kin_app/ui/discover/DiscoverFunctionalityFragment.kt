/*
 * Shows a discover screen whose body is one of three child pages, picked by three tab buttons. Tab
 * clicks only write the view model's state, and each UI model it publishes decides the selected
 * buttons and which child fragment fills the container. A "get started" click in either child page
 * triggers a family-creation check, whose one-shot result event goes to the host's Listener.
 * Progress and error streams toggle an overlay and pass errors to the shared error handler. The
 * attaching context must implement Listener.
 */
package family.kin.kin_app.ui.discover

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import family.kin.kin_app.R
import family.kin.kin_app.databinding.FragmentDiscoverFunctionalityBinding
import family.kin.kin_app.databinding.ProgressDialogBinding
import family.kin.kin_app.extensions.replaceFragment
import family.kin.kin_app.extensions.setOnClickListenerHandlingMultipleClicks
import family.kin.kin_app.ui.common.generic.ErrorEventModel
import family.kin.kin_app.ui.discover.comingsoon.ComingSoonFragment
import family.kin.kin_app.ui.discover.createspaces.CreateSpacesFragment
import family.kin.kin_app.ui.discover.whykin.WhyKinFragment
import family.kin.kin_app.ui.error.UiErrorHandler
import family.kin.kin_app.util.Event
import family.kin.kin_app.util.toolbar.BarsActivity
import family.kin.kin_app.util.toolbar.CoreBarsModel

import org.koin.android.ext.android.inject
import org.koin.androidx.scope.ScopeFragment
import org.koin.androidx.viewmodel.ext.android.stateViewModel

/**
 * Both child page callbacks below end in the same view model check, so either page's get-started
 * button behaves alike.
 */
class DiscoverFunctionalityFragment : ScopeFragment(), CreateSpacesFragment.Listener,
    WhyKinFragment.Listener {
    interface Listener {
        fun discoverFunctionalityFragmentOnGetStartedButtonClicked(isCanCreateFamily: Boolean)
    }

    private var _binding: FragmentDiscoverFunctionalityBinding? = null
    private var _progressBinding: ProgressDialogBinding? = null

    private val discoverFunctionalityFragmentViewModel: DiscoverFunctionalityFragmentViewModel by stateViewModel()

    private val uiErrorHandler: UiErrorHandler by inject()

    private var listener: Listener? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentDiscoverFunctionalityBinding.inflate(inflater, container, false)
        // The progress overlay is bound from the fragment's own root, so the layout must contain
        // it; it starts hidden until the progress stream says otherwise.
        _progressBinding = ProgressDialogBinding.bind(_binding?.root!!)
        _progressBinding?.rlProgress?.visibility = View.GONE
        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, matching
        // the binding being cleared in onDestroyView.
        discoverFunctionalityFragmentViewModel.uiModelLiveData.observe(viewLifecycleOwner, ::updateUi)
        discoverFunctionalityFragmentViewModel.eventModelLiveData.observe(viewLifecycleOwner, ::onEvent)
        discoverFunctionalityFragmentViewModel.isProgressDisplayedLiveData.observe(
            viewLifecycleOwner,
            ::onProgress
        )
        discoverFunctionalityFragmentViewModel.errorEventModelLiveData.observe(
            viewLifecycleOwner,
            ::onErrorEvent
        )
        // Clicks write state only; the page changes when the view model next emits a UI model to
        // updateUi.
        _binding?.comingSoonBtn?.setOnClickListenerHandlingMultipleClicks {
            discoverFunctionalityFragmentViewModel.state = DiscoverFunctionalityFragmentViewModel.State.COMING_SOON
        }
        _binding?.creatingSpacesBtn?.setOnClickListenerHandlingMultipleClicks {
            discoverFunctionalityFragmentViewModel.state = DiscoverFunctionalityFragmentViewModel.State.CREATING_SPACES
        }
        _binding?.whyKinBtn?.setOnClickListenerHandlingMultipleClicks {
            discoverFunctionalityFragmentViewModel.state = DiscoverFunctionalityFragmentViewModel.State.WHY_KIN
        }
    }

    private fun updateUi(model: DiscoverFunctionalityFragmentViewModel.UiContentModel) {
        _binding?.comingSoonBtn?.isSelected = model.isComingSoonButtonSelected
        _binding?.creatingSpacesBtn?.isSelected = model.isCreatingSpacesButtonSelected
        _binding?.whyKinBtn?.isSelected = model.isWhyKinButtonSelected
        // The container is replaced on every emission, even when the state has not changed, so a
        // repeated state rebuilds that page with a fresh instance.
        when (model.state) {
            DiscoverFunctionalityFragmentViewModel.State.COMING_SOON -> childFragmentManager.replaceFragment(
                R.id.fragment_container_view,
                ComingSoonFragment.newInstance(),
                false
            )
            DiscoverFunctionalityFragmentViewModel.State.CREATING_SPACES -> childFragmentManager.replaceFragment(
                R.id.fragment_container_view,
                CreateSpacesFragment.newInstance(),
                false
            )
            DiscoverFunctionalityFragmentViewModel.State.WHY_KIN -> childFragmentManager.replaceFragment(
                R.id.fragment_container_view,
                WhyKinFragment.newInstance(),
                false
            )
        }
    }

    private fun onEvent(event: Event<DiscoverFunctionalityFragmentViewModel.EventModel>) {
        // Already consumed events yield null and are skipped, so re-observing after the view is
        // recreated does not repeat the callback.
        val eventModel = event.getContentIfNotHandled() ?: return
        when (eventModel) {
            is DiscoverFunctionalityFragmentViewModel.EventModel.OnUserCanCreateFamilyChecked -> {
                // With no attached listener the result is dropped.
                listener?.discoverFunctionalityFragmentOnGetStartedButtonClicked(eventModel.isCanCreate)
            }
        }
    }

    private fun onErrorEvent(event: Event<ErrorEventModel>) {
        val eventModel = event.getContentIfNotHandled() ?: return
        // Only the ErrorEvent case is acted on; it receives the current activity, which may be
        // null when the fragment is detached.
        when (eventModel) {
            is ErrorEventModel.ErrorEvent -> uiErrorHandler.handle(
                activity,
                eventModel.errorDomainModel
            )
        }
    }

    private fun onProgress(isDisplayed: Boolean) {
        _progressBinding?.rlProgress?.visibility = if (isDisplayed) View.VISIBLE else View.GONE
    }

    override fun onResume() {
        super.onResume()
        (activity as? BarsActivity)?.setUpBars(
            CoreBarsModel.UiBarsModel.createDiscoverUiBarsModel()
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host context does not implement Listener.
        listener = context as Listener
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so a late event after detaching does not reach the old host.
        listener = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so both bindings are dropped here and every later
        // access uses safe calls.
        _binding = null
        _progressBinding = null
    }

    override fun createSpacesFragmentOnGetStartedButtonClicked() {
        // The answer comes back through eventModelLiveData to onEvent, not as a return value.
        discoverFunctionalityFragmentViewModel.isUserCanCreateFamily()
    }

    override fun whyKinFragmentOnGetStartedButtonClicked() {
        discoverFunctionalityFragmentViewModel.isUserCanCreateFamily()
    }

    companion object {
        fun newInstance() = DiscoverFunctionalityFragment()
    }
}
