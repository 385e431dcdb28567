/*
 * Runs the screen flow for editing an existing standard post inside child fragments. newInstance
 * turns a PostMobileModel into an InitDTO stored in the arguments, and the view model is built
 * from that DTO. A PostFillFormFragment is placed in main_container first, and its listener
 * callbacks write the edited text, tags and media into the view model. The tag, dates and
 * reorder/remove screens replace it in the same container, and their result callbacks pop the
 * child back stack before updating the view model and the form. Submitting calls editPost, and an
 * OnPushScheduled event then reports the edited post to the host, which onAttach requires to be a
 * FunctionalityFinishedListener.
 */
package family.kin.kin_app.ui.post

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import family.kin.kin_app.R
import family.kin.kin_app.databinding.FragmentMultipleMediaPostFillFormFunctionalityBinding
import family.kin.kin_app.domain.familymember.FamilyMemberDomainModel
import family.kin.kin_app.domain.familymember.toFamilyMemberDomainModel
import family.kin.kin_app.domain.media.MediaItemsModel
import family.kin.kin_app.extensions.replaceFragment
import family.kin.kin_app.responses.MediaMobileModel
import family.kin.kin_app.responses.PostMobileModel
import family.kin.kin_app.ui.common.post.PostFillFormFragment
import family.kin.kin_app.ui.common.reorderremovemedia.ReorderRemoveMediaFragment
import family.kin.kin_app.ui.common.selectpeople.SelectFamilyMembersFragment
import family.kin.kin_app.ui.common.whenwerethesetaken.WhenWereTheseTakenFragment
import family.kin.kin_app.ui.error.UiErrorHandler
import family.kin.kin_app.util.FunctionalityFinishedListener
import family.kin.kin_app.util.UuidGenerator
import family.kin.kin_app.util.nonfatallogger.NonFatalLogger
import family.kin.kinutils.listener.ToolbarElevationListener
import kotlinx.parcelize.Parcelize
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.ScopeFragment
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import org.koin.core.parameter.parametersOf

class EditStandardPostFunctionalityFragment : ScopeFragment(), PostFillFormFragment.Listener,
                                              SelectFamilyMembersFragment.Listener,
                                              WhenWereTheseTakenFragment.Listener, ReorderRemoveMediaFragment.Listener {

    /**
     * Parcelable starting data for the edit flow, kept in the fragment arguments so it survives
     * recreation.
     */
    @Parcelize
    class InitDTO(
        val postId: String,
        val contentBody: String,
        val selectedFamilyMembers: List<FamilyMemberDomainModel>,
        val mediaItemsModel: MediaItemsModel,
        val uiBarsModelKey: String
    ) : Parcelable {

        companion object {

            /**
             * Builds the DTO from the server post: tagged users become family member models and
             * the post's media is wrapped in a MediaItemsModel, with a fixed edit style key.
             */
            fun create(postMobileModel: PostMobileModel, uuidGenerator: UuidGenerator, nonFatalLogger: NonFatalLogger) =
                InitDTO(
                    postMobileModel.id,
                    postMobileModel.content,
                    postMobileModel.taggedUsers.map(toFamilyMemberDomainModel()),
                    MediaItemsModel(
                        MediaMobileModel.createMediaItems(
                            postMobileModel,
                            uuidGenerator,
                            nonFatalLogger
                        )
                    ),
                    "POST_FILL_FORM_FRAGMENT_NORMAL_EDIT_STYLE"
                )
        }
    }

    companion object {
        /**
         * Bundle key under which newInstance stores the InitDTO and from which the view model
         * reads it.
         */
        const val KEY_INIT_DTO = "key_init_dto"

        fun newInstance(
            post: PostMobileModel,
            uuidGenerator: UuidGenerator,
            nonFatalLogger: NonFatalLogger
        ) =
            EditStandardPostFunctionalityFragment().apply {
                // The DTO is built once, when the instance is created, so the post is converted
                // before the fragment is ever attached.
                this.arguments = Bundle().apply {
                    putParcelable(
                        KEY_INIT_DTO,
                        InitDTO.Companion.create(
                            post,
                            uuidGenerator,
                            nonFatalLogger
                        )
                    )
                }
            }
    }

    /**
     * View binding, non-null only between onCreateView and onDestroyView.
     */
    private var _binding: FragmentMultipleMediaPostFillFormFunctionalityBinding? = null
    /**
     * Host set in onAttach and cleared in onDetach, so finish reports are dropped while the
     * fragment is detached.
     */
    private var listener: FunctionalityFinishedListener? = null
    private var toolbarElevationListener: ToolbarElevationListener? = null

    /**
     * The view model gets the InitDTO from the arguments as its parameter, or null if the
     * arguments are missing.
     */
    private val editStandardPostFunctionalityFragmentViewModel: EditStandardPostFunctionalityFragmentViewModel by stateViewModel {
        parametersOf(
            arguments
                ?.getParcelable<InitDTO>(
                    KEY_INIT_DTO
                )
        )
    }

    private val uiErrorHandler: UiErrorHandler by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (savedInstanceState != null) {
            // When recreated from saved state, the host is asked to dismiss this flow.
            (activity as? FunctionalityFinishedListener)?.onFunctionalityFinished(
                FunctionalityFinishedListener.FunctionalityFinishedModel.DismissOnRecovery
            )
        }
        // The view is still inflated and returned after the dismiss request above, so the fragment
        // stays valid until the host removes it.
        _binding = FragmentMultipleMediaPostFillFormFunctionalityBinding.inflate(
            inflater,
            container, false
        )
        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Asks the host to lower its toolbar; nothing happens if the host does not implement
        // ToolbarElevationListener.
        toolbarElevationListener?.lowerToolbarRequest()
        editStandardPostFunctionalityFragmentViewModel.eventModel.observe(viewLifecycleOwner) {
            // Only events whose content is still available are passed on, and the observer is
            // bound to the view lifecycle.
            it.contentIfNotHandled?.let {
                onEvent(it)
            }
        }
        // The form is seeded from the view model's dataContainer instead of the arguments, so it
        // shows the view model's current values.
        editStandardPostFunctionalityFragmentViewModel.dataContainer.let {
            childFragmentManager.replaceFragment(
                R.id.main_container,
                PostFillFormFragment.newInstance(
                    PostFillFormFragment.InitDTO(
                        it.contentBody,
                        it.selectedFamilyMembers,
                        it.mediaItemsModel,
                        null,
                        "POST_FILL_FORM_FRAGMENT_NORMAL_EDIT_STYLE",
                        "standard_key"
                    )
                ),
                false
            )
        }
    }

    /**
     * Errors go to the shared UI error handler; a scheduled push ends the flow with the edited
     * post.
     */
    private fun onEvent(eventModel: EditStandardPostFunctionalityFragmentViewModel.EventModel) {
        when (eventModel) {
            is EditStandardPostFunctionalityFragmentViewModel.EventModel.ErrorEvent ->
                uiErrorHandler.handle(activity, eventModel.errorDomainModel)
            is EditStandardPostFunctionalityFragmentViewModel.EventModel.OnPushScheduled ->
                functionalityFinished(eventModel.postMobileModel)
        }
    }

    /**
     * Lets the host ask whether the user has changed anything since the flow started.
     */
    fun initialStateIsUntouched() = editStandardPostFunctionalityFragmentViewModel.initialStateIsUntouched()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement FunctionalityFinishedListener makes attach fail at once;
        // the toolbar listener is optional.
        if (context !is FunctionalityFinishedListener)
            throw(IllegalArgumentException("$context must implement BottomSheetProfileMediaListener"))
        listener = context
        toolbarElevationListener = context as? ToolbarElevationListener
    }


    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
        toolbarElevationListener = null
    }

    /**
     * Pops the selection screen first so that the fill form is back among the child fragments,
     * then updates the view model and the form with the new list.
     */
    override fun selectFamilyMembersFragmentOnFamilyMembersSelectionReady(newList: List<FamilyMemberDomainModel>) {
        childFragmentManager.popBackStackImmediate()
        editStandardPostFunctionalityFragmentViewModel.updateFamilyMembers(newList)
        (childFragmentManager.fragments.lastOrNull() as? PostFillFormFragment)?.onNewFamilyMembersSelected(
            newList
        )
    }

    override fun postNowFillFormFragmentOnNewMessageInputted(newMessage: String) {
        editStandardPostFunctionalityFragmentViewModel.updateContentBody(newMessage)
    }

    override fun postNowFillFormFragmentOnMediaUpdate(mediaItemsModel: MediaItemsModel) {
        editStandardPostFunctionalityFragmentViewModel.updateMediaItems(mediaItemsModel)
    }

    /**
     * Opens the member picker with the ids of the members already tagged, replacing the form in
     * the same container and passing true where the initial form passed false.
     */
    override fun postNowFillFormFragmentOnTagFamilyChipClicked(selectedFamilyMembers: List<FamilyMemberDomainModel>) {
        childFragmentManager.replaceFragment(
            R.id.main_container,
            SelectFamilyMembersFragment.newInstance(
                SelectFamilyMembersFragment.InitDTO.create(
                    "SELECT_FAMILY_MEMBERS_FRAGMENT_NORMAL_POSTS_STYLE",
                    0,
                    SelectFamilyMembersFragment.TopRightActionBehavior.ALLOW_EMPTY__DO_NOT_ALLOW_PRESELECTED,
                    selectedFamilyMembers.map { it.id },
                    isUpdate = false
                )
            ),
            true
        )
    }

    /**
     * Removing a single tag only updates the view model; the form is not told here.
     */
    override fun postNowFillFormFragmentOnSingleFamilyMemberChipClicked(familyMemberId: String) {
        editStandardPostFunctionalityFragmentViewModel.deleteFamilyMember(familyMemberId)
    }

    /**
     * The finished post comes back later through the OnPushScheduled event, not from this call.
     */
    override fun postNowFillFormFragmentOnPostFillFormReady() {
        editStandardPostFunctionalityFragmentViewModel.editPost()
    }

    /**
     * Hands the current media to the dates screen; the result comes back in
     * whenWereTheseTakenFragmentOnRightActionClicked.
     */
    override fun postNowFillFormFragmentOnSetDatesClicked(mediaItemsModel: MediaItemsModel) {
        childFragmentManager.replaceFragment(
            R.id.main_container,
            WhenWereTheseTakenFragment.newInstance(
                mediaItemsModel,
                "WHEN_WERE_THESE_TAKEN_FRAGMENT_NORMAL_STYLE",
                "standard_key"
            ),
            true
        )
    }

    /**
     * Hands the current media to the reorder/remove screen; the result comes back in
     * reorderRemoveMediaFragmentOnDoneClicked.
     */
    override fun postNowFillFormFragmentOnReorderRemoveClicked(mediaItemsModel: MediaItemsModel) {
        childFragmentManager.replaceFragment(
            R.id.main_container,
            ReorderRemoveMediaFragment.newInstance(
                mediaItemsModel,
                "REORDER_REMOVE_MEDIA_FRAGMENT_NORMAL_STYLE",
                "standard_key"
            ),
            true
        )
    }

    /**
     * Pops the dates screen before passing on its media, so the form is the child found in
     * updateAndPropagate.
     */
    override fun whenWereTheseTakenFragmentOnRightActionClicked(mediaItemsModel: MediaItemsModel) {
        childFragmentManager.popBackStackImmediate()
        updateAndPropagate(mediaItemsModel)
    }

    override fun reorderRemoveMediaFragmentOnDoneClicked(newMediaItemsModel: MediaItemsModel) {
        childFragmentManager.popBackStackImmediate()
        updateAndPropagate(newMediaItemsModel)
    }

    /**
     * Keeps the view model and the visible form in step; if the first child is not a
     * PostFillFormFragment, only the view model is updated.
     */
    private fun updateAndPropagate(mediaItemsModel: MediaItemsModel) {
        editStandardPostFunctionalityFragmentViewModel.updateMediaItems(mediaItemsModel)
        (childFragmentManager.fragments.firstOrNull() as? PostFillFormFragment)?.onMediaItemsUpdated(
            mediaItemsModel
        )
    }

    /**
     * Reports the edited post to the host; if the fragment is detached the listener is null and
     * nothing is sent.
     */
    private fun functionalityFinished(editedPostMobileModel: PostMobileModel) {
        listener?.onFunctionalityFinished(
            FunctionalityFinishedListener.FunctionalityFinishedModel.MultipleMediaEditStandard(
                editedPostMobileModel
            )
        )
    }
}
