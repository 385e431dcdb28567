/*
 * Runs a multi-step flow for scheduling a future post inside one child container. A date-time
 * picker comes first, then a fill-form screen, with side screens for tagging family members,
 * dating media and reordering or removing media pushed over it. The fragment receives every child
 * screen's callbacks, writes each change into a state-backed view model, and after popping a side
 * screen passes its result back to the fill form. Sending goes through a confirmation dialog that
 * asks the view model to create the post. The view model's animation live data then drives a
 * send-animation screen, whose buttons set the future-posts refresh flag and leave this fragment
 * through the activity's back stack.
 */
package family.kin.kin_app.ui.post

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import family.kin.kin_app.R
import family.kin.kin_app.databinding.FragmentMultipleMediaPostFillFormFunctionalityBinding
import family.kin.kin_app.domain.familymember.FamilyMemberDomainModel
import family.kin.kin_app.domain.media.MediaItemsModel
import family.kin.kin_app.extensions.replaceFragment
import family.kin.kin_app.extensions.setBackgroundColorAttr
import family.kin.kin_app.ui.common.datetimepicker.DateTimePickerCommitConfiguration
import family.kin.kin_app.ui.common.datetimepicker.DateTimePickerFragment
import family.kin.kin_app.ui.common.futuresendanimation.AnimationStateModel
import family.kin.kin_app.ui.common.futuresendanimation.FutureSendAnimationFragment
import family.kin.kin_app.ui.common.post.PostFillFormFragment
import family.kin.kin_app.ui.common.reorderremovemedia.ReorderRemoveMediaFragment
import family.kin.kin_app.ui.common.selectpeople.SelectFamilyMembersFragment
import family.kin.kin_app.ui.common.whenwerethesetaken.WhenWereTheseTakenFragment
import family.kin.kin_app.ui.error.UiErrorHandler
import family.kin.kin_app.ui.futurearea.FutureAreaUiManager
import family.kin.kin_app.ui.futurearea.confirmfuturemessage.ConfirmFutureMessageDialogFragment
import family.kin.kin_app.ui.futurearea.futureposts.FuturePostsFragment
import family.kin.kin_app.util.ServiceLocator

import java.time.LocalDateTime

import org.koin.android.ext.android.inject
import org.koin.androidx.scope.ScopeFragment
import org.koin.androidx.viewmodel.ext.android.stateViewModel

/**
 * Each implemented listener lets one kind of child screen report back to this fragment. The
 * methods below route those reports to the view model and to the child back stack, and the view
 * model remains the single holder of the draft.
 */
class CreateFuturePostFunctionalityFragment :
    ScopeFragment(),
    PostFillFormFragment.Listener,
    PostFillFormFragment.ListenerDateEdit,
    SelectFamilyMembersFragment.Listener,
    WhenWereTheseTakenFragment.Listener,
    ReorderRemoveMediaFragment.Listener,
    DateTimePickerFragment.Listener,
    ConfirmFutureMessageDialogFragment.Listener,
    FutureSendAnimationFragment.Listener {

    companion object {
        fun newInstance(): CreateFuturePostFunctionalityFragment {
            return CreateFuturePostFunctionalityFragment()
        }
    }

    //region variables ---------------------------------------------------------------------------

    private val viewModel: CreateFuturePostFunctionalityFragmentViewModel by stateViewModel()
    /**
     * Used only by onEvent, to present error events coming from the view model.
     */
    private val uiErrorHandler: UiErrorHandler by inject()

    /**
     * The binding for the view
     */
    private var _binding: FragmentMultipleMediaPostFillFormFunctionalityBinding? = null
    /**
     * Nullable so that the null-aware calls in onCreateView give null rather than throwing once
     * the view is gone.
     */
    private val binding get() = _binding //this should only be called between onCreateView() and
    //onDestroyView()

    //endregion

    //region lifecycle callbacks -----------------------------------------------------------------

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The parent is not attached here because the fragment manager attaches the returned root
        // view itself.
        _binding = FragmentMultipleMediaPostFillFormFunctionalityBinding.inflate(
            inflater,
            container,
            false
        )

        //Set the background to a neutral color
        binding?.mainContainer?.setBackgroundColorAttr(R.attr.colorNeutral_offWhite)
        return binding?.root
    }

    /**
     * A new view starts the flow with the date picker unless child screens already exist. The
     * picker commits from the top-right action rather than a button of its own.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //bind to event model
        viewModel.eventModel.observe(viewLifecycleOwner) { eventEncapsulation ->
            eventEncapsulation.contentIfNotHandled?.let {
                // Only non-null content reaches onEvent; a wrapper with no content is ignored.
                onEvent(it)
            }
        }

        //bind to animation state
        viewModel.isLoadingAnimationLiveData.observe(viewLifecycleOwner, ::onAnimationStateChanged)

        //start with the date time picker
        if (childFragmentManager.findFragmentById(R.id.main_container) == null) {
            // The null check keeps a child stack restored after recreation instead of replacing it
            // with a fresh picker. The picker starts with no preset time, cannot go before today,
            // and commits through its top-right action.
            childFragmentManager.replaceFragment(
                R.id.main_container,
                DateTimePickerFragment.newInstance(
                    DateTimePickerFragment.InitDTO(
                        uiManager = FutureAreaUiManager.FutureStyle,
                        localDateTime = null,
                        isMinDateToday = true,
                        config = DateTimePickerCommitConfiguration.OnTopRightActionEvent,
                        uiBarsModelKey = "DATE_TIME_PICKER_FRAGMENT_FUTURE_CREATE_STYLE",
                        title = ServiceLocator.application.getString(R.string.future_posts_when_do_you_want_to_post),
                    )
                ),
                true
            )
        }
    }

    /**
     * Turns each animation state into a change on the child stack. Only StartAnimation pushes a
     * screen, and only HideAnimation pops one.
     */
    private fun onAnimationStateChanged(state: AnimationStateModel) {
        when (state) {
            AnimationStateModel.HideAnimation -> {
                //just end the fragment, which unbinds from the animation
                val animationFragment =
                    childFragmentManager.fragments.firstOrNull { it is FutureSendAnimationFragment }
                // Popping only when the animation screen exists stops a repeated HideAnimation
                // from popping the fill form underneath. popBackStack is queued, not run at once.
                if (animationFragment != null) {
                    childFragmentManager.popBackStack()
                }
            }

            AnimationStateModel.StartAnimation -> {
                val animationFragment =
                    childFragmentManager.fragments.firstOrNull { it is FutureSendAnimationFragment }
                // The presence check stops a repeated StartAnimation from stacking a second
                // animation screen.
                if (animationFragment == null) {
                    childFragmentManager.replaceFragment(
                        R.id.main_container,
                        FutureSendAnimationFragment.newInstance(
                            FutureSendAnimationFragment.InitDTO(
                                isPost = true,
                                isCreate = true,
                                localDateTime = viewModel.dataContainer.scheduledLocalDateTime.toJavaLocalDateTime(),
                                sendToText = viewModel.getFamilyTextToDisplay(),
                            )
                        ),
                        true
                    )
                }
            }

            // Nothing is popped here; the animation screen is only told to finish its loop.
            AnimationStateModel.EndAnimationAsSoonAsPossible -> {
                //alert that the animation should end
                val animationFragment =
                    childFragmentManager.fragments.firstOrNull { it is FutureSendAnimationFragment } as? FutureSendAnimationFragment
                // Does nothing if no animation screen is currently added.
                animationFragment?.loopAnimationShouldEnd()
            }
        }
    }

    /**
     * ErrorEvent is the only branch, and it passes the host activity as it is at that moment.
     */
    private fun onEvent(eventModel: CreateFuturePostFunctionalityFragmentViewModel.EventModel) {
        when (eventModel) {
            is CreateFuturePostFunctionalityFragmentViewModel.EventModel.ErrorEvent -> {
                uiErrorHandler.handle(activity, eventModel.errorDomainModel)
            }
        }
    }

    override fun onDestroyView() {
        // The binding is cleared after the parent call, so the view is no longer held once it is
        // destroyed.
        super.onDestroyView()
        //container should not reference a binding when its view is destroyed
        _binding = null
    }

    //endregion

    //region public functions --------------------------------------------------------------------

    /**
     * Whether or not the user has taken any action at all
     */
    fun initialStateIsUntouched(): Boolean {
        // Delegates entirely to the view model, which holds the draft state.
        return viewModel.initialStateIsUntouched()
    }

    //endregion

    //region select family members fragment listener---------------------------------------------

    override fun selectFamilyMembersFragmentOnFamilyMembersSelectionReady(newList: List<FamilyMemberDomainModel>) {
        //hide the select family fragment
        childFragmentManager.popBackStackImmediate()

        // The pop just above runs immediately, so by this point the select screen is gone and the
        // last added child is the fill form again.
        viewModel.updateFamilyMembers(newList)

        // If the last child is not a PostFillFormFragment, the cast yields null and only the view
        // model gets the new list.
        val uncastFragment = childFragmentManager.fragments.lastOrNull()
        (uncastFragment as? PostFillFormFragment)?.onNewFamilyMembersSelected(newList)
    }

    //endregion

    //region post fill form fragment listener ----------------------------------------------------

    override fun postNowFillFormFragmentOnNewMessageInputted(newMessage: String) {
        // Message and media edits go straight into the view model; the fill form keeps its own
        // display.
        viewModel.updateContentBody(newMessage)
    }

    override fun postNowFillFormFragmentOnMediaUpdate(mediaItemsModel: MediaItemsModel) {
        viewModel.updateMediaItems(mediaItemsModel)
    }

    /**
     * Passes the ids of the current selection so the picker opens with those members marked.
     */
    override fun postNowFillFormFragmentOnTagFamilyChipClicked(selectedFamilyMembers: List<FamilyMemberDomainModel>) {
        val fragment = SelectFamilyMembersFragment.newInstance(
            SelectFamilyMembersFragment.InitDTO.create(
                "SELECT_FAMILY_MEMBERS_FRAGMENT_FUTURE_POSTS_STYLE",
                0,
                SelectFamilyMembersFragment.TopRightActionBehavior.ALLOW_EMPTY__DO_NOT_ALLOW_PRESELECTED,
                selectedFamilyMembers.map { it.id },
                null,
                false,
            )
        )
        childFragmentManager.replaceFragment(
            R.id.main_container,
            fragment,
            true
        )
    }

    /**
     * Removing a single chip changes only the view model; no screen is pushed or popped.
     */
    override fun postNowFillFormFragmentOnSingleFamilyMemberChipClicked(familyMemberId: String) {
        viewModel.deleteFamilyMember(familyMemberId)
    }

    /**
     * Nothing is sent yet; sending waits for the dialog's send callback. Recipient text and
     * schedule time are read from the view model when the dialog opens.
     */
    override fun postNowFillFormFragmentOnPostFillFormReady() {
        //open a confirmation dialog
        ConfirmFutureMessageDialogFragment.newInstance(
            initDTO = ConfirmFutureMessageDialogFragment.InitDTO(
                isPost = true,
                sendToText = viewModel.getFamilyTextToDisplay(),
                localDateTime = viewModel.dataContainer.scheduledLocalDateTime.toJavaLocalDateTime(),
            )
        ).show(childFragmentManager, "ConfirmFutureMessageDialogFragment")
    }

    /**
     * The side screen gets the current media and returns its edit through
     * whenWereTheseTakenFragmentOnRightActionClicked.
     */
    override fun postNowFillFormFragmentOnSetDatesClicked(mediaItemsModel: MediaItemsModel) {
        val fragment = WhenWereTheseTakenFragment.newInstance(
            mediaItemsModel = mediaItemsModel,
            uiBarsModelKey = "WHEN_WERE_THESE_TAKEN_FRAGMENT_FUTURE_STYLE",
            styleKey = "future_key",
        )
        childFragmentManager.replaceFragment(
            R.id.main_container,
            fragment,
            true
        )
    }

    /**
     * Returns its result through reorderRemoveMediaFragmentOnDoneClicked.
     */
    override fun postNowFillFormFragmentOnReorderRemoveClicked(mediaItemsModel: MediaItemsModel) {
        childFragmentManager.replaceFragment(
            R.id.main_container,
            ReorderRemoveMediaFragment.newInstance(
                mediaItemsModel = mediaItemsModel,
                uiBarsModelKey = "REORDER_REMOVE_MEDIA_FRAGMENT_FUTURE_STYLE",
                styleKey = "future_key"
            ),
            true
        )
    }

    //endregion

    //region when were these taken listener ------------------------------------------------------

    override fun whenWereTheseTakenFragmentOnRightActionClicked(mediaItemsModel: MediaItemsModel) {
        // The screen is popped immediately before updateAndPropagate runs, so the child list it
        // searches already has the fill form back.
        childFragmentManager.popBackStackImmediate()
        updateAndPropagate(mediaItemsModel)
    }

    //endregion

    //region reorder remove media listener -------------------------------------------------------

    override fun reorderRemoveMediaFragmentOnDoneClicked(newMediaItemsModel: MediaItemsModel) {
        // Same order as above: pop at once, then store and forward the media.
        childFragmentManager.popBackStackImmediate()
        updateAndPropagate(newMediaItemsModel)
    }

    //endregion

    //region private functions -------------------------------------------------------------------

    private fun updateAndPropagate(mediaItemsModel: MediaItemsModel) {
        // Stores the media first, then hands it to the first added child, but only when that child
        // is the fill form.
        viewModel.updateMediaItems(mediaItemsModel)
        val fragment = childFragmentManager.fragments.firstOrNull() as? PostFillFormFragment
        fragment?.onMediaItemsUpdated(mediaItemsModel)
    }

    //endregion

    //region date time picker fragment listener --------------------------------------------------

    override fun dateTimePickerFragmentOnNewDateInputted(localDateTime: LocalDateTime) {
        // Each uncommitted change in the picker is already written to the view model, not only the
        // final commit.
        viewModel.updatePostDateTime(localDateTime)
    }

    /**
     * Committed new date time
     */
    override fun dateTimePickerOnDateTimeReady(localDateTime: LocalDateTime) {
        // The date is stored first, then the form is built from everything the view model holds.
        // For example, after editing the date from a filled form, committing again rebuilds the
        // form with the earlier message, members and media and the new date.
        viewModel.updatePostDateTime(localDateTime)
        val dataContainer = viewModel.dataContainer
        childFragmentManager.replaceFragment(
            R.id.main_container,
            PostFillFormFragment.newInstance(
                PostFillFormFragment.InitDTO(
                    contentBody = dataContainer.contentBody,
                    selectedFamilyMembers = dataContainer.selectedFamilyMembers,
                    mediaItemsModel = dataContainer.mediaItemsModel,
                    postingOnDate = dataContainer.scheduledLocalDateTime,
                    uiBarsModelKey = "POST_FILL_FORM_FRAGMENT_FUTURE_CREATE_STYLE",
                    styleKey = "future_key",
                )
            ),
            true
        )
    }

    //endregion

    //region confirm future message -------------------------------------------------------------

    override fun confirmFutureMessageDialogFragmentOnSendButtonClicked(newLocalDateTime: LocalDateTime?) {
        // A null date leaves the stored schedule time unchanged; the post is created either way.
        if (newLocalDateTime != null) {
            viewModel.updatePostDateTime(newLocalDateTime)
        }
        /**
         * Send request to api
         */
        viewModel.createFuturePost()
    }

    //endregion

    //region future send animation listener ------------------------------------------------------

    override fun futureSendAnimationFragmentOnSendAnotherFutureMessageClicked() {
        val previousPage = activity?.supportFragmentManager?.fragments?.asReversed()?.getOrNull(1)
        //set the requires refresh
        FuturePostsFragment.isRequiresRefresh = true

        // Pops this flow off the activity stack, then pushes a fresh instance into the navigation
        // container. Both operations are queued on the activity's fragment manager in that order.
        activity?.supportFragmentManager?.popBackStack()

        //stack another create post fragment on top of previous
        activity?.supportFragmentManager.replaceFragment(
            R.id.manual_navigation_fragment,
            newInstance(),
            true
        )
    }

    override fun futureSendAnimationFragmentOnCloseButtonClicked() {
        // Without an activity there is no stack to leave, so neither the refresh flag nor the pop
        // is applied.
        val activity = activity ?: return
        val previousPage = activity.supportFragmentManager.fragments.asReversed().getOrNull(1)
        //set the requires refresh
        FuturePostsFragment.isRequiresRefresh = true

        //kick out of create future posts
        activity.supportFragmentManager.popBackStack()
    }

    //endregion

    //region post now fill form fragment date listener -----------------------------------------------

    override fun postNowFillFormFragmentOnEditScheduledPostDateTimeClicked() {
        // Popping the fill form shows the date picker stacked beneath it. Committing there
        // rebuilds the form through dateTimePickerOnDateTimeReady.
        childFragmentManager.popBackStack()
    }

    //endregion
}
