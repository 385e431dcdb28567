/*
 * Hosts the screen for inviting a young member and starts the share flow when a code is chosen. On
 * first creation it puts InviteToSpaceUniqueCodeFragment into a child container, passing it the
 * member id and name held by the view model. When the share-code callback fires, the code goes to
 * the view model, which posts an event. The fragment observes those events and either starts the
 * share activity or hands the error to UiErrorHandler.
 */
package family.kin.kin_app.ui.invitev3

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import family.kin.kin_app.R
import family.kin.kin_app.databinding.FragmentInviteYoungFunctionalityBinding
import family.kin.kin_app.extensions.replaceFragment
import family.kin.kin_app.extensions.withArguments
import family.kin.kin_app.ui.error.UiErrorHandler
import family.kin.kin_app.ui.invitev3.invitetospaceuniquecode.InviteToSpaceUniqueCodeFragment
import family.kin.kin_app.util.NavBackManager
import family.kin.kin_app.util.toolbar.BarsActivity
import family.kin.kin_app.util.toolbar.CoreBarsModel
import kotlinx.android.parcel.Parcelize
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.ScopeFragment
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import org.koin.core.parameter.parametersOf

/**
 * Hosts the unique code sharing screen for inviting a young member and starts the share intent
 * once a code is picked.
 */
class InviteYoungFunctionalityFragment: ScopeFragment(),
        InviteToSpaceUniqueCodeFragment.ShareCodeEventListener,
        NavBackManager {

    // data
    private var _binding: FragmentInviteYoungFunctionalityBinding? = null
    /**
     * The InitDTO from the arguments is passed to the view model factory as a parameter. It is
     * null when the fragment was not built through newInstance.
     */
    private val fragmentScopedViewModel: InviteYoungFunctionalityFragmentViewModel by stateViewModel(parameters = {
        val initDTO = this.arguments?.getParcelable<InitDTO>(KEY_INIT_DATA)
        parametersOf(initDTO)
    })
    private val uiErrorHandler: UiErrorHandler by inject()

    // fragment implementations
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // The binding only exists between onCreateView and onDestroyView, so it is kept nullable.
        _binding = FragmentInviteYoungFunctionalityBinding.inflate(inflater, container, false)
        setUpBars()
        return _binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding here stops it outliving the destroyed view hierarchy.
        _binding = null
    }

    override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Each Event is unwrapped with getContentIfNotHandled. A value that LiveData re-delivers
        // to a new view, for example after rotation, therefore does not start the share or show
        // the error a second time.
        fragmentScopedViewModel.eventModelLiveData.observe(viewLifecycleOwner) { eventModel ->
            eventModel.getContentIfNotHandled()?.let { unhandledEventModel -> onEvent(unhandledEventModel) }
        }

        // On recreation the child fragment manager restores the child fragment itself. Adding it
        // again here would stack a duplicate, so the method returns early.
        savedInstanceState?.let { return }

        // navigate to the unique code sharing screen
        InviteToSpaceUniqueCodeFragment.newInstance(
                InviteToSpaceUniqueCodeFragment.InitDTO(
                        InviteToSpaceUniqueCodeFragment.InitDTO.Option.InviteYoung(
                                fragmentScopedViewModel.memberId,
                                fragmentScopedViewModel.memberName
                        )
                )
        ).let { fragment -> navigateForward(fragment) }
    }

    // events
    private fun onEvent(eventModel: InviteYoungFunctionalityFragmentViewModel.EventModel) =
            when (eventModel) {
                is InviteYoungFunctionalityFragmentViewModel.EventModel.ErrorEvent ->
                    uiErrorHandler.handle(activity = activity, errorDomainModel = eventModel.errorDomainModel)

                is InviteYoungFunctionalityFragmentViewModel.EventModel.OnIntentDataReady ->
                    activity?.startActivity(eventModel.kinIntentWrapper.intent)
            }

    // util implementations
    private fun navigateForward(fragment: Fragment, addToBackStack: Boolean = true) {
        // The child goes into the child fragment manager, not the activity's manager. With the
        // default addToBackStack of true, the replacement can be popped.
        childFragmentManager.replaceFragment(R.id.manual_navigation_fragment, fragment, addToBackStack)
    }

    // bars
    private fun setUpBars() {
        // Toolbar setup is skipped silently when the host activity is not a BarsActivity.
        val validActivity = activity as? BarsActivity ?: return
        validActivity.setUpBars(
                CoreBarsModel.UiBarsModel.createToolbarOnlyBackButtonModel(
                        isBottomBarDisplayed = false
                )
        )
    }

    // navigate back
    override fun navigateBack() { activity?.supportFragmentManager?.popBackStack() }

    // integration interface
    override fun inviteToSpaceUniqueCodeFragmentOnShareCodeClicked(uniqueCode: String) {
        // Nothing is returned here. The resulting intent or error comes back through
        // eventModelLiveData, observed in onViewCreated.
        fragmentScopedViewModel.prepareIntent(uniqueCode)
    }

    companion object {

        /**
         * This is the way to supply the InitDTO that the view model parameters read under
         * KEY_INIT_DATA.
         */
        fun newInstance(initDTO: InitDTO) = InviteYoungFunctionalityFragment().withArguments {
            putParcelable(KEY_INIT_DATA, initDTO)
        }

        private const val KEY_INIT_DATA = "key_init_DTO"
    }

    @Parcelize
    data class InitDTO(
            val memberId: String,
            val memberName: String
    ): Parcelable
}
