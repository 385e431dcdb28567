/*
 * Runs a standard post creation flow inside a child container. A form fragment sits at the bottom,
 * and family-member selection, date entry and reorder/remove screens are pushed over it on the
 * back stack, then popped when they report back. Form callbacks write draft changes into the view
 * model, and this fragment pushes returned members or media back into the form. View model events
 * either go to the error handler or, once the push is scheduled, finish the flow through the
 * host's Listener. The share-extension entry point seeds the form's media through InitDTOShare.
 */
package family.kin.kin_app.ui.post

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import family.kin.kin_app.R
import family.kin.kin_app.databinding.FragmentMultipleMediaPostFillFormFunctionalityBinding
import family.kin.kin_app.domain.familymember.FamilyMemberDomainModel
import family.kin.kin_app.domain.media.MediaItemsModel
import family.kin.kin_app.extensions.replaceFragment
import family.kin.kin_app.extensions.withArguments
import family.kin.kin_app.ui.common.post.PostFillFormFragment
import family.kin.kin_app.ui.common.reorderremovemedia.ReorderRemoveMediaFragment
import family.kin.kin_app.ui.common.selectpeople.SelectFamilyMembersFragment
import family.kin.kin_app.ui.common.whenwerethesetaken.WhenWereTheseTakenFragment
import family.kin.kin_app.ui.error.UiErrorHandler
import family.kin.kin_app.util.FunctionalityFinishedListener
import family.kin.kinutils.listener.ToolbarElevationListener

import org.koin.android.ext.android.inject
import org.koin.androidx.scope.ScopeFragment
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import org.koin.core.parameter.parametersOf

class CreateStandardPostFunctionalityFragment :
    ScopeFragment(),
    PostFillFormFragment.Listener,
    SelectFamilyMembersFragment.Listener,
    WhenWereTheseTakenFragment.Listener,
    ReorderRemoveMediaFragment.Listener {

    companion object {
        /**
         * The same key is written by newInstanceForShareExtension and read when building the view
         * model parameters, so both uses must stay in step.
         */
        private const val KEY_INIT_DTO_SHARE = "key_init_dto_share"

        fun newInstance() = CreateStandardPostFunctionalityFragment()
        /**
         * Only this factory sets arguments. With newInstance, arguments stay null and the view
         * model is built with a null InitDTOShare.
         */
        fun newInstanceForShareExtension(initDTOShare: InitDTOShare) =
            CreateStandardPostFunctionalityFragment()
                .withArguments {
                    putParcelable(KEY_INIT_DTO_SHARE, initDTOShare)
                }
    }

    interface Listener {
        fun onCreateStandardPostFunctionalityFinished()
    }

    /**
     * Koin supplies the state view model, passing the shared InitDTOShare or null as its
     * constructor parameter.
     */
    private val createStandardPostFunctionalityFragmentViewModel by stateViewModel<CreateStandardPostFunctionalityFragmentViewModel> {
        parametersOf(arguments?.getParcelable<InitDTOShare>(KEY_INIT_DTO_SHARE))
    }
    private val uiErrorHandler : UiErrorHandler by inject()

    private var _binding: FragmentMultipleMediaPostFillFormFunctionalityBinding? = null
    var listener: Listener? = null
    private var toolbarElevationListener: ToolbarElevationListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is still inflated and onViewCreated still runs after this call, so a fresh form
        // is built while the activity handles the dismissal.
        if (savedInstanceState != null) { // state restoration is not supported, dismiss the functionality instead
            (activity as? FunctionalityFinishedListener)?.onFunctionalityFinished(FunctionalityFinishedListener.FunctionalityFinishedModel.DismissOnRecovery)
        }

        _binding = FragmentMultipleMediaPostFillFormFunctionalityBinding.inflate(inflater, container, false)
        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This does nothing when the host does not implement ToolbarElevationListener, because
        // onAttach stores the value with a safe cast.
        toolbarElevationListener?.lowerToolbarRequest()

        // Events pass through contentIfNotHandled, which returns null for an event already
        // consumed, so redelivered LiveData values are not acted on twice.
        createStandardPostFunctionalityFragmentViewModel.eventModel.observe(viewLifecycleOwner) { event ->
            event.contentIfNotHandled?.let { onEvent(it) }
        }

        // The form is added without a back stack entry, so every pop from a pushed screen lands
        // back on it. Media comes from the share DTO, or an empty MediaItemsModel for a normal
        // launch.
        childFragmentManager.replaceFragment(R.id.main_container, PostFillFormFragment.newInstance(PostFillFormFragment.InitDTO(
            null,
            null,
            createStandardPostFunctionalityFragmentViewModel.getInitDTOShareMediaItemsModel() ?: MediaItemsModel(emptyList()),
            null,
            "POST_FILL_FORM_FRAGMENT_NOW_CREATE_STYLE",
            "standard_key"
        )), addToBackStack = false)
    }

    private fun onEvent(eventModel: CreateStandardPostFunctionalityFragmentViewModel.EventModel) {
        // A successful createPost ends here as OnPushScheduled and closes the flow. Errors stay on
        // the form and are handed to the UiErrorHandler.
        when (eventModel) {
            is CreateStandardPostFunctionalityFragmentViewModel.EventModel.ErrorResource -> uiErrorHandler.handle(activity, eventModel.errorDomainModel)
            CreateStandardPostFunctionalityFragmentViewModel.EventModel.OnPushScheduled -> onFunctionalityFinished()
        }
    }

    fun initialStateIsUntouched(): Boolean {
        return createStandardPostFunctionalityFragmentViewModel.initialStateIsUntouched()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to a host that is not a Listener throws at once, which turns a later silent
        // failure to finish into an early crash. The toolbar listener is optional.
        listener = context as? Listener ?: throw IllegalStateException("$context must implement CreateStandardPostFunctionalityFragment.Listener")
        toolbarElevationListener = context as? ToolbarElevationListener
    }

    override fun onDetach() {
        super.onDetach()
        // These are cleared on detach so the fragment does not keep a reference to the activity.
        listener = null
        toolbarElevationListener = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding points at views that are now destroyed, while the fragment instance itself
        // may outlive them.
        _binding = null
    }

    /**
     * The selection screen is popped first so that the form is the last fragment when lastOrNull
     * runs. If the order were reversed, the cast would miss and the form would not be updated.
     */
    override fun selectFamilyMembersFragmentOnFamilyMembersSelectionReady(newList: List<FamilyMemberDomainModel>) {
        // hide select familyMember fragment
        childFragmentManager.popBackStackImmediate()

        // update tagged family members in current state
        createStandardPostFunctionalityFragmentViewModel.updateFamilyMembers(newList)

        // propagate state update to the topmost form fragment
        (childFragmentManager.fragments.lastOrNull() as? PostFillFormFragment)?.onNewFamilyMembersSelected(
            newList
        )
    }

    override fun postNowFillFormFragmentOnNewMessageInputted(newMessage: String) {
        createStandardPostFunctionalityFragmentViewModel.updateContentBody(newMessage)
    }

    override fun postNowFillFormFragmentOnMediaUpdate(mediaItemsModel: MediaItemsModel) {
        createStandardPostFunctionalityFragmentViewModel.updateMediaItems(mediaItemsModel)
    }

    override fun postNowFillFormFragmentOnTagFamilyChipClicked(selectedFamilyMembers: List<FamilyMemberDomainModel>) {
        // The current selection is passed as ids so the picker opens with them checked. Adding to
        // the back stack lets the later pop return to the form.
        childFragmentManager.replaceFragment(R.id.main_container, SelectFamilyMembersFragment.newInstance(
            SelectFamilyMembersFragment.InitDTO.create(
                "SELECT_FAMILY_MEMBERS_FRAGMENT_NORMAL_POSTS_STYLE",
                0,
                SelectFamilyMembersFragment.TopRightActionBehavior.ALLOW_EMPTY__DO_NOT_ALLOW_PRESELECTED,
                selectedFamilyMembers.map { it.id },
                isUpdate = false
            )
        ), addToBackStack = true)
    }

    override fun postNowFillFormFragmentOnSingleFamilyMemberChipClicked(familyMemberId: String) {
        // This removal is recorded only in the view model. Unlike the selection path, nothing is
        // pushed back to the form here.
        createStandardPostFunctionalityFragmentViewModel.deleteFamilyMember(familyMemberId)
    }

    override fun postNowFillFormFragmentOnPostFillFormReady() {
        // The result does not return here; it arrives later as an event that onEvent handles.
        createStandardPostFunctionalityFragmentViewModel.createPost()
    }

    override fun postNowFillFormFragmentOnSetDatesClicked(mediaItemsModel: MediaItemsModel) {
        childFragmentManager.replaceFragment(
            R.id.main_container,
            WhenWereTheseTakenFragment.newInstance(
                mediaItemsModel = mediaItemsModel,
                uiBarsModelKey = "WHEN_WERE_THESE_TAKEN_FRAGMENT_NORMAL_STYLE",
                styleKey = "standard_key"
            ),
            addToBackStack = true
        )
    }

    override fun postNowFillFormFragmentOnReorderRemoveClicked(mediaItemsModel: MediaItemsModel) {
        childFragmentManager.replaceFragment(
            R.id.main_container,
            ReorderRemoveMediaFragment.newInstance(
                mediaItemsModel = mediaItemsModel,
                uiBarsModelKey = "REORDER_REMOVE_MEDIA_FRAGMENT_NORMAL_STYLE",
                styleKey = "standard_key"
            ),
            addToBackStack = true
        )
    }

    /**
     * After onDetach the listener is null, so a finish event that arrives then is dropped.
     */
    private fun onFunctionalityFinished() {
        listener?.onCreateStandardPostFunctionalityFinished()
    }

    override fun whenWereTheseTakenFragmentOnRightActionClicked(mediaItemsModel: MediaItemsModel) {
        // keep bottom fragment, remove top
        childFragmentManager.popBackStackImmediate()

        // update models
        this.updateAndPropagate(mediaItemsModel)
    }

    override fun reorderRemoveMediaFragmentOnDoneClicked(newMediaItemsModel: MediaItemsModel) {
        // keep bottom fragment, remove top
        this.childFragmentManager.popBackStackImmediate()

        // By this point the pop has already run, which leaves the form as the only child fragment
        // for updateAndPropagate to find.
        this.updateAndPropagate(newMediaItemsModel)
    }

    /**
     * The view model is updated before the form so the draft state is current when the form
     * reacts. firstOrNull is used here because only the bottom form remains after the pop.
     */
    private fun updateAndPropagate(mediaItemsModel: MediaItemsModel) {
        createStandardPostFunctionalityFragmentViewModel.updateMediaItems(mediaItemsModel)

        (childFragmentManager.fragments.firstOrNull() as? PostFillFormFragment)?.onMediaItemsUpdated(
            mediaItemsModel
        )
    }

    /**
     * Parceling is written by hand: only mediaItemsModel is written, and createFromParcel reads it
     * back with MediaItemsModel.CREATOR in the same order.
     */
    class InitDTOShare(val mediaItemsModel: MediaItemsModel) : Parcelable {
        override fun writeToParcel(out: Parcel, flags: Int) {
            mediaItemsModel.writeToParcel(out, flags)
        }

        /**
         * Returning 0 reports that the parcel carries no file descriptors.
         */
        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<InitDTOShare> = object : Parcelable.Creator<InitDTOShare> {
                override fun createFromParcel(source: Parcel): InitDTOShare {
                    return InitDTOShare(
                        mediaItemsModel = MediaItemsModel.CREATOR.createFromParcel(source)
                    )
                }

                // Arrays start out filled with nulls, as the Parcelable.Creator contract expects.
                override fun newArray(size: Int): Array<InitDTOShare?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

}
