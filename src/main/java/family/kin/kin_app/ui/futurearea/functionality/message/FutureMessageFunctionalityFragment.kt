/*
 * Runs a multi-step flow for creating or editing a scheduled future message inside one child
 * container, swapping child fragments between member selection, a date/time picker, the message
 * composer and a send animation. A Koin state view model holds the draft in dataContainer and
 * receives the serialized InitDTO argument; isCreationProcess() on it picks which path the flow
 * takes. Each child reports back through a listener callback here, which commits the value to the
 * view model and then replaces or pops the child fragment. Server progress comes back as events on
 * eventModelLiveData, which drive the progress HUD, the animation and error display. Leaving the
 * flow pops this fragment off the activity's back stack.
 */
package family.kin.kin_app.ui.futurearea.functionality.message

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import com.bumptech.glide.manager.SupportRequestManagerFragment

import family.kin.kin_app.R
import family.kin.kin_app.databinding.FragmentFutureMessageFunctionalityBinding
import family.kin.kin_app.databinding.ProgressDialogBinding
import family.kin.kin_app.domain.familymember.FamilyMemberDomainModel
import family.kin.kin_app.domain.future.ScheduledFutureMessageUiModel
import family.kin.kin_app.domain.future.toFamilyMemberModel
import family.kin.kin_app.extensions.replaceFragment
import family.kin.kin_app.extensions.toParcelableModel
import family.kin.kin_app.ui.common.datetimepicker.DateTimePickerFragment
import family.kin.kin_app.ui.common.futuresendanimation.FutureSendAnimationFragment
import family.kin.kin_app.ui.common.selectpeople.SelectFamilyMembersFragment
import family.kin.kin_app.ui.error.UiErrorHandler
import family.kin.kin_app.ui.futurearea.FutureAreaUiManager
import family.kin.kin_app.ui.futurearea.futuremessage.FutureMessageFragment
import family.kin.kin_app.ui.futurearea.futuremessages.FutureMessagesFragment
import family.kin.kin_app.ui.home.MemberProfileFragment
import family.kin.kin_app.util.AlertManager
import family.kin.kin_app.util.logInfo
import family.kin.kin_app.util.toolbar.BarsActivity
import family.kin.kin_app.util.toolbar.CoreBarsModel

import java.io.Serializable
import java.time.LocalDateTime

import org.koin.android.ext.android.inject
import org.koin.androidx.scope.ScopeFragment
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import org.koin.androidx.viewmodel.scope.emptyState
import org.koin.core.parameter.parametersOf

/**
 * Acts as the listener for all four child screens, so every step of the flow routes its results
 * through this class and the shared view model rather than through other child fragments.
 */
class FutureMessageFunctionalityFragment : ScopeFragment(),
    SelectFamilyMembersFragment.Listener,
    DateTimePickerFragment.Listener,
    FutureMessageFragment.Listener,
    FutureSendAnimationFragment.Listener {


    /**
     * Non-null only between onCreateView and onDestroyView; the !! in onCreateView relies on it
     * having just been set.
     */
    private var _binding: FragmentFutureMessageFunctionalityBinding? = null


    /**
     * Bound onto the same root as the main binding, so it shares that binding's lifetime and is
     * cleared with it.
     */
    private var _progressBinding: ProgressDialogBinding? = null

    /**
     * Both fields are nullable: the scheduled model carries an existing message to edit, and the
     * id list pre-ticks members on the first selection screen.
     */
    data class InitDTO(
        val scheduledFutureMessageUiModel: ScheduledFutureMessageUiModel?,
        val preselectedFamilyMemberIds: List<String>?
    ) : Serializable


    /**
     * The raw serializable argument is passed to the view model through parametersOf.
     */
    private val futureMessageFunctionalityViewModel by stateViewModel<FutureMessageFunctionalityViewModel>(state = emptyState()) {
        // This is null when newInstance was given a null InitDTO, because the key is then never
        // put into the bundle.
        val initialDataFutureMessage =
            this@FutureMessageFunctionalityFragment.arguments?.getSerializable(
                KEY_INITIAL_EDITION_MODEL
            )
        parametersOf(initialDataFutureMessage)
    }

    private val uiErrorHandler: UiErrorHandler by inject()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentFutureMessageFunctionalityBinding.inflate(inflater, container, false)
        // bind() on the main root expects the progress dialog views to be part of this fragment's
        // layout.
        _progressBinding = ProgressDialogBinding.bind(_binding!!.root)
        return _binding?.root
    }

    /**
     * Both bindings are cleared after super so that later AlertManager calls receive null instead
     * of views from a destroyed hierarchy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _progressBinding = null
        _binding = null
    }

    /**
     * The lint warning is suppressed; the observer below uses viewLifecycleOwner in any case.
     */
    @SuppressLint("FragmentLiveDataObserve")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Logs the view model's hash so the same instance can be recognised across view
        // recreation.
        logInfo(futureMessageFunctionalityViewModel.hashCode().toString())

        // Reading the property forces the lazy delegate, so the view model is created here even if
        // no later line uses it.
        futureMessageFunctionalityViewModel

        // The first screen is only added on a fresh start; after a restore, the child fragment
        // manager brings back its own fragments, and adding again would stack a duplicate.
        if (savedInstanceState == null) {
            // Creation starts at member selection. The preselected ids are null when the argument
            // is missing or is not an InitDTO.
            if (futureMessageFunctionalityViewModel.isCreationProcess()) {
                val firstPageDTO = (this@FutureMessageFunctionalityFragment.arguments?.getSerializable(
                    KEY_INITIAL_EDITION_MODEL
                ) as? InitDTO)?.let {
                    it.preselectedFamilyMemberIds
                }
                // The same selection setup is repeated in
                // futureSendAnimationFragmentOnSendAnotherFutureMessageClicked, but with no
                // preselection.
                childFragmentManager.replaceFragment(
                    R.id.functionality_parent_fragment_container,
                    SelectFamilyMembersFragment.newInstance(
                        SelectFamilyMembersFragment.InitDTO.create(
                            uiBarsModelKey = "SELECT_FAMILY_MEMBERS_FRAGMENT_FUTURE_MESSAGES_CREATE_STYLE",
                            filterType = 3,
                            topRightActionBehavior = SelectFamilyMembersFragment.TopRightActionBehavior.DO_NOT_ALLOW_EMPTY__ALLOW_PRESELECTED,
                            preSelectedFamilyMembers = firstPageDTO,
                            isUpdate = false
                        )
                    ),
                    true
                )
            } else {
                // Editing skips straight to the composer, prefilled from the draft; a missing date
                // falls back to now and missing members to an empty list.
                childFragmentManager.replaceFragment(
                    R.id.functionality_parent_fragment_container,
                    FutureMessageFragment.newInstance(
                        FutureMessageFragment.InitDTO(
                            message = futureMessageFunctionalityViewModel.dataContainer.message,
                            currentMediaPath = futureMessageFunctionalityViewModel.dataContainer.currentMediaPath,
                            isImage = futureMessageFunctionalityViewModel.dataContainer.isImage,
                            scheduledLocalDateTime = futureMessageFunctionalityViewModel
                                .dataContainer.scheduledLocalDateTime?.toParcelableModel()
                                ?: LocalDateTime.now().toParcelableModel(),
                            parcelableSelectedFamilyMemberModelList = futureMessageFunctionalityViewModel
                                .dataContainer.selectedFamilyMembers?.map {
                                    it.toFamilyMemberModel().toParcelableFamilyMemberModel()
                                } ?: emptyList(),
                            isCreationProcess = futureMessageFunctionalityViewModel.isCreationProcess(),
                        )
                    ),
                    true
                )
            }
        }

        // An event that yields null from contentIfNotHandled is skipped, so only events with
        // content reach onEvent.
        futureMessageFunctionalityViewModel.eventModelLiveData.observe(viewLifecycleOwner) {
            it.contentIfNotHandled?.let { eventModel ->
                onEvent(eventModel)
            }
        }


    }

    /**
     * StartAnimation is handled in the if, so its branch in the when is intentionally empty; every
     * other event goes through the when.
     */
    private fun onEvent(eventModel: FutureMessageFunctionalityViewModel.EventModel) {
        if (eventModel == FutureMessageFunctionalityViewModel.EventModel.StartAnimation) {
            // The animation replaces the composer in the same container; it gets the scheduled
            // time (or now) and the recipients' names joined by the view model.
            childFragmentManager.replaceFragment(
                R.id.functionality_parent_fragment_container,
                FutureSendAnimationFragment.newInstance(
                    FutureSendAnimationFragment.InitDTO(
                        isPost = false,
                        isCreate = futureMessageFunctionalityViewModel.isCreationProcess(),
                        localDateTime = (futureMessageFunctionalityViewModel
                            .dataContainer.scheduledLocalDateTime ?: LocalDateTime.now()),
                        sendToText = (futureMessageFunctionalityViewModel
                            .getSelectedFamilyMembersNamesWithCommaSeparator()),
                    )
                ),
                true
            )
        } else {
            when (eventModel) {
                // Shows the HUD through the progress binding while an edit request is in flight.
                FutureMessageFunctionalityViewModel.EventModel.EditionStarted -> {
                    AlertManager.showProgressHud(
                        this@FutureMessageFunctionalityFragment.activity,
                        _progressBinding = _progressBinding
                    )
                }
                is FutureMessageFunctionalityViewModel.EventModel.EditionCancelled -> {
                    // The HUD is hidden first, then the error from the event is handed to the
                    // shared error handler.
                    AlertManager.hideProgressHud(_progressBinding = _progressBinding)
                    uiErrorHandler.handle(activity, eventModel.errorDomainModel)
                }
                FutureMessageFunctionalityViewModel.EventModel.EditionEnded -> {
                    // A finished edit leaves the flow the same way as tapping close on the
                    // animation screen.
                    AlertManager.hideProgressHud(_progressBinding = _progressBinding)
                    futureSendAnimationFragmentOnCloseButtonClicked()
                }
                is FutureMessageFunctionalityViewModel.EventModel.CancelAnimation -> {
                    // Pops the top child back-stack entry, then reports the failure carried by the
                    // event.
                    childFragmentManager.popBackStack()
                    uiErrorHandler.handle(activity, eventModel.errorDomainModel)
                }
                is FutureMessageFunctionalityViewModel.EventModel.EndAnimation -> {

                    // Tells the running animation its loop may finish; if no animation fragment is
                    // present, nothing happens.
                    childFragmentManager.fragments.filterIsInstance<FutureSendAnimationFragment>()
                        .firstOrNull()?.loopAnimationShouldEnd()
                }

                FutureMessageFunctionalityViewModel.EventModel.StartAnimation -> {
                    //Managed on ifs above
                }
            }
        }
    }

    /**
     * Commits the chosen members, then moves forward to the picker when creating, or returns to
     * the composer when editing.
     */
    override fun selectFamilyMembersFragmentOnFamilyMembersSelectionReady(newList: List<FamilyMemberDomainModel>) {
        futureMessageFunctionalityViewModel.commit(newList)

        if (futureMessageFunctionalityViewModel.isCreationProcess()) {
            childFragmentManager.replaceFragment(
                R.id.functionality_parent_fragment_container,
                DateTimePickerFragment.newInstance(
                    DateTimePickerFragment.InitDTO(
                        uiManager = FutureAreaUiManager.FutureStyle,
                        localDateTime = futureMessageFunctionalityViewModel.dataContainer.scheduledLocalDateTime,
                        isMinDateToday = true,
                        config = futureMessageFunctionalityViewModel.getDateTimePickerConfig(),
                        uiBarsModelKey = "DATE_TIME_PICKER_FRAGMENT_FUTURE_MESSAGES_CREATE_STYLE",
                        title = null
                    )
                ),
                true
            )
        } else {
            // The pop must be immediate so that getFutureMessageFragment below finds the composer
            // already back in place before it is updated.
            childFragmentManager.popBackStackImmediate()
            getFutureMessageFragment()?.updateFamilyMembers(newList = newList)
        }
    }


    /**
     * Intermediate picker changes are stored in the draft without any navigation.
     */
    override fun dateTimePickerFragmentOnNewDateInputted(localDateTime: LocalDateTime) {
        futureMessageFunctionalityViewModel.commit(localDateTime)
    }

    /**
     * Commits the final date, then opens the composer when creating or returns to it when editing.
     */
    override fun dateTimePickerOnDateTimeReady(localDateTime: LocalDateTime) {
        futureMessageFunctionalityViewModel.commit(localDateTime)

        if (futureMessageFunctionalityViewModel.isCreationProcess()) {
            childFragmentManager.replaceFragment(
                R.id.functionality_parent_fragment_container,
                FutureMessageFragment.newInstance(
                    FutureMessageFragment.InitDTO(
                        message = futureMessageFunctionalityViewModel.dataContainer.message,
                        currentMediaPath = futureMessageFunctionalityViewModel.dataContainer.currentMediaPath,
                        isImage = futureMessageFunctionalityViewModel.dataContainer.isImage,
                        scheduledLocalDateTime = futureMessageFunctionalityViewModel
                            .dataContainer.scheduledLocalDateTime?.toParcelableModel()
                            ?: LocalDateTime.now().toParcelableModel(),
                        parcelableSelectedFamilyMemberModelList = futureMessageFunctionalityViewModel
                            .dataContainer.selectedFamilyMembers?.map {
                                it.toFamilyMemberModel().toParcelableFamilyMemberModel()
                            } ?: emptyList(),
                        isCreationProcess = futureMessageFunctionalityViewModel.isCreationProcess()
                    )
                ),
                true
            )
        } else {
            // Immediate pop for the same reason as in the member callback: the composer must be
            // found before updateScheduledDatetime is called.
            childFragmentManager.popBackStackImmediate()
            getFutureMessageFragment()?.updateScheduledDatetime(localDateTime = localDateTime)
        }
    }

    /**
     * Exposes the view model's mode to callers that only hold this fragment.
     */
    fun isCreationProcess(): Boolean = futureMessageFunctionalityViewModel.isCreationProcess()

    /**
     * Sets the static refresh flag on FutureMessagesFragment, empties the draft, clears every
     * child back-stack entry and restarts at member selection with no preselection.
     */
    override fun futureSendAnimationFragmentOnSendAnotherFutureMessageClicked() {
        FutureMessagesFragment.isRequiresRefresh = true

        futureMessageFunctionalityViewModel.clear()

        // Clears the whole child back stack before starting over
        childFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)

        childFragmentManager.replaceFragment(
            R.id.functionality_parent_fragment_container,
            SelectFamilyMembersFragment.newInstance(
                SelectFamilyMembersFragment.InitDTO.create(
                    uiBarsModelKey = "SELECT_FAMILY_MEMBERS_FRAGMENT_FUTURE_MESSAGES_CREATE_STYLE",
                    filterType = 3,
                    topRightActionBehavior = SelectFamilyMembersFragment.TopRightActionBehavior.DO_NOT_ALLOW_EMPTY__ALLOW_PRESELECTED,
                    preSelectedFamilyMembers = null,
                    isUpdate = false
                )
            ),
            true
        )

    }


    /**
     * Decides what screen lies underneath, restores its state, then pops this fragment from the
     * activity's back stack.
     */
    override fun futureSendAnimationFragmentOnCloseButtonClicked() {

        // Returns without doing anything if the fragment is no longer attached to an activity.
        val activity = this@FutureMessageFunctionalityFragment.activity ?: return

        // The second fragment from the top is the one shown after closing; Glide's helper fragment is skipped
        val memberProfileFragment = when (val fragment =
            activity.supportFragmentManager.fragments.asReversed()
                .getOrNull(1)) {
            is SupportRequestManagerFragment -> {
                // When Glide's request-manager fragment sits in that slot, the whole list is
                // searched for a profile fragment instead.
                activity.supportFragmentManager.fragments
                    .find { it is MemberProfileFragment } as? MemberProfileFragment
            }
            else -> {
                fragment
            }
        }
        // Example: with activity fragments [FutureMessagesFragment, this], the reversed list is
        // [this, FutureMessagesFragment]; index 1 is not a profile, so the refresh flag is set
        // instead of resetting the bars.
        if (memberProfileFragment is MemberProfileFragment) {
            (activity as? BarsActivity)?.let {
                it.setUpBars(CoreBarsModel.UiBarsModel.createProfileUiBarsModel())
            }
        } else {
            FutureMessagesFragment.isRequiresRefresh = true
        }
        // Pops the activity-level back stack, which removes this flow after the screen below has
        // been prepared.
        activity.supportFragmentManager.popBackStack()

    }

    /**
     * Copies the composer's final values into the draft, then asks the view model to push it with
     * the send-button event.
     */
    override fun futureMessageFragmentOnConfirmDialogSuccess(
        newMessage: String,
        currentMediaPath: String,
        isImage: Boolean,
        newLocalDateTime: LocalDateTime?
    ) {
        // A null date leaves the draft's existing schedule unchanged; only a non-null one replaces
        // it.
        newLocalDateTime?.let {
            futureMessageFunctionalityViewModel.dataContainer =
                futureMessageFunctionalityViewModel.dataContainer.copy(
                    scheduledLocalDateTime = newLocalDateTime
                )
        }
        futureMessageFunctionalityViewModel.dataContainer =
            futureMessageFunctionalityViewModel.dataContainer.copy(
                message = newMessage,
                currentMediaPath = currentMediaPath,
                isImage = isImage
            )
        futureMessageFunctionalityViewModel.pushFutureMessageToServer(FutureMessageFunctionalityViewModel.SendEvent.SendButtonClicked)
    }

    /**
     * Same draft update as the confirm callback, but the push is tagged as a save-button event.
     */
    override fun futureMessageFragmentOnSaveButtonClicked(
        newMessage: String,
        currentMediaPath: String,
        isImage: Boolean,
        newLocalDateTime: LocalDateTime?
    ) {
        newLocalDateTime?.let {
            futureMessageFunctionalityViewModel.dataContainer =
                futureMessageFunctionalityViewModel.dataContainer.copy(
                    scheduledLocalDateTime = newLocalDateTime
                )
        }
        futureMessageFunctionalityViewModel.dataContainer =
            futureMessageFunctionalityViewModel.dataContainer.copy(
                message = newMessage,
                currentMediaPath = currentMediaPath,
                isImage = isImage
            )
        futureMessageFunctionalityViewModel.pushFutureMessageToServer(FutureMessageFunctionalityViewModel.SendEvent.SaveButtonClicked)
    }


    /**
     * While creating, the two pops go back from the composer past the picker to member selection;
     * while editing, a new edit-style selection screen is opened with the current member ids
     * ticked.
     */
    override fun futureMessageFragmentEditFamilyButtonClicked() {
        if (futureMessageFunctionalityViewModel.isCreationProcess()) {
            childFragmentManager.popBackStack()
            childFragmentManager.popBackStack()
        } else {
            val currentFamilyMembersSelected =
                futureMessageFunctionalityViewModel.dataContainer.selectedFamilyMembers?.map { it.id }
            childFragmentManager.replaceFragment(
                R.id.functionality_parent_fragment_container,
                SelectFamilyMembersFragment.newInstance(
                    SelectFamilyMembersFragment.InitDTO.create(
                        uiBarsModelKey = "SELECT_FAMILY_MEMBERS_FRAGMENT_FUTURE_MESSAGES_EDIT_STYLE",
                        filterType = 3,
                        topRightActionBehavior = SelectFamilyMembersFragment.TopRightActionBehavior.DO_NOT_ALLOW_EMPTY__DO_NOT_ALLOW_PRESELECTED,
                        preSelectedFamilyMembers = currentFamilyMembersSelected,
                        isUpdate = false
                    )
                ),
                true
            )
        }
    }

    override fun futureMessageFragmentEditDateTimeButtonClicked() {
        // While creating, one pop returns from the composer to the picker; while editing, a fresh
        // edit-style picker is opened on the draft's date.
        if (futureMessageFunctionalityViewModel.isCreationProcess()) {
            childFragmentManager.popBackStack()
        } else {
            childFragmentManager.replaceFragment(
                R.id.functionality_parent_fragment_container,
                DateTimePickerFragment.newInstance(
                    DateTimePickerFragment.InitDTO(
                        uiManager = FutureAreaUiManager.FutureStyle,
                        localDateTime = futureMessageFunctionalityViewModel.dataContainer.scheduledLocalDateTime,
                        isMinDateToday = true,
                        config = futureMessageFunctionalityViewModel.getDateTimePickerConfig(),
                        uiBarsModelKey = "DATE_TIME_PICKER_FRAGMENT_FUTURE_MESSAGES_EDIT_STYLE",
                        title = null
                    )
                ),
                true
            )
        }
    }

    /**
     * Text edits in the composer are kept in the draft so that the composer can be rebuilt from
     * dataContainer.
     */
    override fun futureMessageFragmentOnNewMessage(newMessage: String) {
        futureMessageFunctionalityViewModel.commit(newMessage)
    }

    /**
     * Stores the new media path and whether it is an image in the draft.
     */
    override fun futureMessageFragmentOnNewMediaItem(newMediaPath: String, isImage: Boolean) {
        futureMessageFunctionalityViewModel.commitAddMedia(
            currentMediaPath = newMediaPath,
            isImage = isImage
        )
    }

    /**
     * Clears the media from the draft.
     */
    override fun futureMessageFragmentRemoveMediaItem() {
        futureMessageFunctionalityViewModel.commitRemoveMedia()
    }

    /**
     * Returns the first composer among the child fragments, or null when none is present.
     */
    private fun getFutureMessageFragment(): FutureMessageFragment? {
        val fragments = childFragmentManager.fragments
        return fragments.filterIsInstance<FutureMessageFragment>()
            .firstOrNull()
    }

    companion object {

        /**
         * Bundle key under which newInstance stores InitDTO; the view model factory and
         * onViewCreated read it back.
         */
        const val KEY_INITIAL_EDITION_MODEL = "KEY_INITIAL_EDITION_MODEL"

        /**
         * A null InitDTO leaves the bundle empty, so both the view model factory and onViewCreated
         * see a null argument.
         */
        fun newInstance(
            initDTO: InitDTO?
        ) = FutureMessageFunctionalityFragment()
            .apply {
                arguments = Bundle().apply {
                    if (initDTO != null) {
                        putSerializable(
                            KEY_INITIAL_EDITION_MODEL, initDTO
                        )
                    }
                }
            }
    }
}
