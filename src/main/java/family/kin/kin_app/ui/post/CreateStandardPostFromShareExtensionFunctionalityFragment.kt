/*
 * Runs the share-extension flow for a standard post inside a child container: first a family
 * chooser, then, once a family is picked and switched to, the post creation screen with the shared
 * media. The media travels as a parcelable in the fragment arguments and reaches the view model as
 * a Koin parameter. A progress HUD shown on family choice is hidden either by the callback handed
 * to the switch view model or by its error event.
 */
package family.kin.kin_app.ui.post

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

import family.kin.kin_app.R
import family.kin.kin_app.databinding.FragmentCreateStandardPostFromShareExtensionFunctionalityBinding
import family.kin.kin_app.databinding.ProgressDialogBinding
import family.kin.kin_app.domain.media.MediaItemsModel
import family.kin.kin_app.extensions.replaceFragment
import family.kin.kin_app.extensions.withArguments
import family.kin.kin_app.responses.FamilyMobileModel
import family.kin.kin_app.ui.common.SwitchFamilyWithActionViewModel
import family.kin.kin_app.ui.error.UiErrorHandler
import family.kin.kin_app.ui.story.choosefamilyfragment.ChooseFamilyFragment
import family.kin.kin_app.util.AlertManager

import org.koin.androidx.scope.ScopeFragment

class CreateStandardPostFromShareExtensionFunctionalityFragment : ScopeFragment(), ChooseFamilyFragment.Listener {
    private var _binding: FragmentCreateStandardPostFromShareExtensionFunctionalityBinding? = null
    private var _progressBinding: ProgressDialogBinding? = null

    /**
     * The safe cast gives null when the arguments or the key are absent or hold another type, so
     * the parameter passed to the view model can be null.
     */
    private val viewModel: CreateStandardPostFromShareExtensionFunctionalityFragmentViewModel by stateViewModel {
        parametersOf(arguments?.getParcelable<Parcelable>(KEY_INIT_DTO_SHARE) as? InitDTOShare)
    }
    private val switchFamilyWithActionViewModel: SwitchFamilyWithActionViewModel by stateViewModel()
    private val uiErrorHandler: UiErrorHandler by inject()

    var listener: Listener? = null

    /**
     * Parcels only the media model, with no header of its own, so createFromParcel must read it
     * back with MediaItemsModel.CREATOR in the same order.
     */
    class InitDTOShare(val mediaItemsModel: MediaItemsModel) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            mediaItemsModel.writeToParcel(parcel, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<InitDTOShare> {
            override fun createFromParcel(parcel: Parcel): InitDTOShare {
                return InitDTOShare(MediaItemsModel.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<InitDTOShare?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentCreateStandardPostFromShareExtensionFunctionalityBinding.inflate(inflater, container, false)
        // The progress views are bound from the same root as the main layout, so both bindings
        // share one view tree and are cleared together.
        _progressBinding = ProgressDialogBinding.bind(_binding!!.root)
        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only on first creation; after a restore the child fragment manager brings back its own
        // fragments, and adding the chooser again would stack a second one.
        if (savedInstanceState == null) {
            navigateForward(ChooseFamilyFragment.newInstance())
        }

        // getContentIfNotHandled lets each event be consumed once, and only ErrorEvent is acted on
        // here.
        switchFamilyWithActionViewModel.eventModelLiveData.observe(viewLifecycleOwner) { event ->
            (event.getContentIfNotHandled() as? SwitchFamilyWithActionViewModel.EventModel)?.let { eventModel ->
                when (eventModel) {
                    is SwitchFamilyWithActionViewModel.EventModel.ErrorEvent -> {
                        AlertManager.hideProgressHud(_progressBinding)
                        uiErrorHandler.handle(activity, eventModel.errorDomainModel)
                    }
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement Listener makes this cast throw on attach.
        listener = context as Listener
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        _progressBinding = null
    }

    override fun chooseFamilyFragmentOnFamilyReady(familyMobileModel: FamilyMobileModel) {
        AlertManager.showProgressHud(activity, _progressBinding = _progressBinding)
        // Finishing steps handed to the switch view model: hide the HUD, tell the host the family,
        // then replace the chooser with the post screen carrying the shared media held by the view
        // model.
        val withPropagation = {
            AlertManager.hideProgressHud(_progressBinding)
            listener?.createStandardPostFromShareExtensionFunctionalityFragmentOnFamilyReady(familyMobileModel)
            navigateForward(CreateStandardPostFunctionalityFragment.newInstanceForShareExtension(
                CreateStandardPostFunctionalityFragment.InitDTOShare(viewModel.initDTOShare.mediaItemsModel))
            )
        }

        switchFamilyWithActionViewModel.invokeFromChooseFamily(familyMobileModel, withPropagation)
    }

    /**
     * Every call in this class keeps the default of true for addToBackStack.
     */
    private fun navigateForward(fragment: Fragment, addToBackStack: Boolean = true) {
        childFragmentManager.replaceFragment(R.id.manual_navigation_fragment, fragment, addToBackStack = addToBackStack)
    }

    companion object {
        private const val KEY_INIT_DTO_SHARE = "key_init_dto_share"

        /**
         * Stores the DTO under the key that the view model delegate reads back.
         */
        fun newInstanceForShareExtension(initDTOShare: InitDTOShare): CreateStandardPostFromShareExtensionFunctionalityFragment {
            return CreateStandardPostFromShareExtensionFunctionalityFragment().withArguments {
                putParcelable(KEY_INIT_DTO_SHARE, initDTOShare)
            }
        }
    }

    interface Listener {
        fun createStandardPostFromShareExtensionFunctionalityFragmentOnFamilyReady(familyMobileModel: FamilyMobileModel)
    }
}
