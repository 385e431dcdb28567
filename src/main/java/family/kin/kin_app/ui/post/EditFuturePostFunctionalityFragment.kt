/*
 * Edits an already scheduled post. The post is packed into a parcelable InitDTO and stored in the
 * fragment arguments, and the view model is built from it. The view model's dataContainer then
 * holds the working copy of the edit. A PostFillFormFragment sits in the child container, and the
 * family selection, media date, reorder/remove and date/time picker screens are swapped into that
 * same container. Those screens report back through the listener callbacks, which write to the
 * view model and push changes back to the form. Confirming in the dialog calls editFuturePost, and
 * the view model's finish event sends the user back to the future posts list.
 */
package family.kin.kin_app.ui.post

import kotlinx.parcelize.parcelableCreator
import android.os.Bundle
import android.os.Parcel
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
import family.kin.kin_app.extensions.setBackgroundColorAttr
import family.kin.kin_app.extensions.toParcelableModel
import family.kin.kin_app.responses.MediaMobileModel
import family.kin.kin_app.responses.MemberMobileModel
import family.kin.kin_app.responses.PostMobileModel
import family.kin.kin_app.ui.common.datetimepicker.DateTimePickerCommitConfiguration
import family.kin.kin_app.ui.common.datetimepicker.DateTimePickerFragment
import family.kin.kin_app.ui.common.post.PostFillFormFragment
import family.kin.kin_app.ui.common.reorderremovemedia.ReorderRemoveMediaFragment
import family.kin.kin_app.ui.common.selectpeople.SelectFamilyMembersFragment
import family.kin.kin_app.ui.common.whenwerethesetaken.WhenWereTheseTakenFragment
import family.kin.kin_app.ui.error.UiErrorHandler
import family.kin.kin_app.ui.futurearea.FutureAreaUiManager
import family.kin.kin_app.ui.futurearea.confirmfuturemessage.ConfirmFutureMessageDialogFragment
import family.kin.kin_app.ui.futurearea.futureposts.FuturePostsFragment
import family.kin.kin_app.util.AlertManager
import family.kin.kin_app.util.ServiceLocator
import family.kin.kin_app.util.UuidGenerator
import family.kin.kin_app.util.datetime.ParcelableLocalDateTime
import family.kin.kin_app.util.nonfatallogger.NonFatalLogger
import java.time.LocalDateTime
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.ScopeFragment
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import org.koin.androidx.viewmodel.scope.emptyState
import org.koin.core.parameter.parametersOf

/**
 * Acts as the listener for every child screen it opens, so each result comes back here before it
 * reaches the view model or the form.
 */
class EditFuturePostFunctionalityFragment :
    ScopeFragment(),
    PostFillFormFragment.Listener,
    PostFillFormFragment.ListenerDateEdit,
    SelectFamilyMembersFragment.Listener,
    WhenWereTheseTakenFragment.Listener,
    ReorderRemoveMediaFragment.Listener,
    DateTimePickerFragment.Listener,
    ConfirmFutureMessageDialogFragment.Listener {

    companion object {
        fun newInstance(
            post: PostMobileModel,
            uuidGenerator: UuidGenerator,
            nonFatalLogger: NonFatalLogger
        ): EditFuturePostFunctionalityFragment {

            // create throws IllegalStateException when the post has no scheduledTime, so building
            // the fragment fails before any arguments are set.
            val dto = InitDTO.Companion.create(post, uuidGenerator, nonFatalLogger)

            val args = Bundle()
            // Stored under KEY_INIT_DTO, the same key the view model parameter lambda reads back,
            // so both must stay in step.
            args.putParcelable(KEY_INIT_DTO, dto)
            val fragment = EditFuturePostFunctionalityFragment()
            fragment.arguments = args
            return fragment
        }

        const val KEY_INIT_DTO = "key_init_dto"
    }

    private var _binding: FragmentMultipleMediaPostFillFormFunctionalityBinding? = null

    private val editFuturePostFunctionalityFragmentViewModel:
            EditFuturePostFunctionalityFragmentViewModel by stateViewModel(state = emptyState()) {
        // Read lazily when the view model is first created; if arguments are missing, null is
        // passed as the parameter.
        val initDto =
            arguments?.getParcelable<InitDTO>(KEY_INIT_DTO)
        parametersOf(initDto)
    }

    private val uiErrorHandler: UiErrorHandler by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding =
            FragmentMultipleMediaPostFillFormFunctionalityBinding
                .inflate(inflater, container, false)

        // The off-white background comes from a theme attribute, so it follows the current theme.
        _binding?.mainContainer?.setBackgroundColorAttr(R.attr.colorNeutral_offWhite)

        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Events are unwrapped through getContentIfNotHandled; a null result skips onEvent, so an
        // event already handled is not acted on again.
        editFuturePostFunctionalityFragmentViewModel
            .eventModel
            .observe(viewLifecycleOwner) { event ->
                event.getContentIfNotHandled()?.let {
                    onEvent(it)
                }
            }

        editFuturePostFunctionalityFragmentViewModel
            .isProgressLoadingLiveData
            .observe(viewLifecycleOwner, this::onProgressLoading)

        // Built from dataContainer rather than the arguments, so a rebuilt view shows the current
        // edits instead of the post as it was loaded.
        val initDto = editFuturePostFunctionalityFragmentViewModel.dataContainer
        val initForPostFillForm = PostFillFormFragment.InitDTO(initDto.contentBody,
            initDto.selectedFamilyMembers, initDto.mediaItemsModel,
            initDto.scheduledLocalDateTime, "POST_FILL_FORM_FRAGMENT_FUTURE_EDIT_STYLE",
            "future_key"
        )

        // The fragment manager restores the child itself after recreation; without this check a
        // second form would replace it and drop its state.
        if (childFragmentManager.findFragmentById(R.id.main_container) == null) {
            childFragmentManager.replaceFragment(
                R.id.main_container, PostFillFormFragment.newInstance(
                initForPostFillForm
                ),
                addToBackStack = false
            )
        }
    }

    private fun onProgressLoading(isLoading: Boolean) {
        if (isLoading) {
            AlertManager.showProgressHud(activity, null, null, false)
        } else {
            AlertManager.hideProgressHud()
        }
    }

    /**
     * Only error and finish events are acted on; any other event type is ignored here.
     */
    private fun onEvent(event: EditFuturePostFunctionalityFragmentViewModel.EventModel) {
        if (event is EditFuturePostFunctionalityFragmentViewModel.EventModel.ErrorEvent) {
            uiErrorHandler.handle(activity, event.errorDomainModel)
        } else if (event is EditFuturePostFunctionalityFragmentViewModel.EventModel
                .OnProcessFinished
        ) {
            // The static flag is set before the pop so the future posts list knows to reload when
            // it becomes visible again.
            FuturePostsFragment.isRequiresRefresh = true
            activity?.supportFragmentManager?.popBackStack()
        }
    }

    fun initialStateIsUntouched(): Boolean {
        return editFuturePostFunctionalityFragmentViewModel.initialStateIsUntouched()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun selectFamilyMembersFragmentOnFamilyMembersSelectionReady(
        newList: List<FamilyMemberDomainModel>
    ) {
        // Pops the selection screen first, so the form is back in the child fragment list before
        // it is looked up below.
        childFragmentManager.popBackStackImmediate()

        editFuturePostFunctionalityFragmentViewModel.updateFamilyMembers(newList)

        (childFragmentManager.fragments.lastOrNull() as? PostFillFormFragment)?.onNewFamilyMembersSelected(newList)
    }

    override fun postNowFillFormFragmentOnNewMessageInputted(newMessage: String) {
        editFuturePostFunctionalityFragmentViewModel.updateContentBody(newMessage)
    }

    override fun postNowFillFormFragmentOnMediaUpdate(mediaItemsModel: MediaItemsModel) {
        editFuturePostFunctionalityFragmentViewModel.updateMediaItems(mediaItemsModel)
    }

    /**
     * Opens the selection screen with the form's current members passed as ids; it goes on the
     * back stack so the result callback can pop back to the form.
     */
    override fun postNowFillFormFragmentOnTagFamilyChipClicked(selectedFamilyMembers: List<FamilyMemberDomainModel>) {
        childFragmentManager.replaceFragment(
            R.id.main_container, SelectFamilyMembersFragment.newInstance(
            SelectFamilyMembersFragment.InitDTO.create(
                "SELECT_FAMILY_MEMBERS_FRAGMENT_FUTURE_POSTS_STYLE", 0,
                SelectFamilyMembersFragment.TopRightActionBehavior
                    .ALLOW_EMPTY__DO_NOT_ALLOW_PRESELECTED,
                selectedFamilyMembers.map { it.id },
                null, false)),
            addToBackStack = true
        )
    }

    /**
     * Removing a member through its chip updates only the view model; the form is not called here.
     */
    override fun postNowFillFormFragmentOnSingleFamilyMemberChipClicked(familyMemberId: String) {
        editFuturePostFunctionalityFragmentViewModel.deleteFamilyMember(familyMemberId)
    }

    /**
     * The dialog shows the recipients text and the time currently held in dataContainer; its send
     * button leads to confirmFutureMessageDialogFragmentOnSendButtonClicked.
     */
    override fun postNowFillFormFragmentOnPostFillFormReady() {
        ConfirmFutureMessageDialogFragment.newInstance(ConfirmFutureMessageDialogFragment.InitDTO(
            isPost = true,
            sendToText = editFuturePostFunctionalityFragmentViewModel.getFamilyTextToDisplay(),
            localDateTime = editFuturePostFunctionalityFragmentViewModel
                .dataContainer.scheduledLocalDateTime.toJavaLocalDateTime())).show(childFragmentManager, "ConfirmFutureMessageDialogFragment")
    }

    /**
     * Added to the back stack so whenWereTheseTakenFragmentOnRightActionClicked can pop straight
     * back to the form.
     */
    override fun postNowFillFormFragmentOnSetDatesClicked(mediaItemsModel: MediaItemsModel) {
        childFragmentManager.replaceFragment(
            R.id.main_container, WhenWereTheseTakenFragment.newInstance(
            mediaItemsModel, "WHEN_WERE_THESE_TAKEN_FRAGMENT_FUTURE_STYLE",
            "future_key"),
            addToBackStack = true
        )
    }

    /**
     * Added to the back stack so reorderRemoveMediaFragmentOnDoneClicked can pop back to the form.
     */
    override fun postNowFillFormFragmentOnReorderRemoveClicked(mediaItemsModel: MediaItemsModel) {
        childFragmentManager.replaceFragment(
            R.id.main_container, ReorderRemoveMediaFragment.newInstance(
            mediaItemsModel, "REORDER_REMOVE_MEDIA_FRAGMENT_FUTURE_STYLE",
            "future_key"),
        addToBackStack = true
    )
    }

    /**
     * The pop must come before updateAndPropagate, or the form would not be in the child list when
     * it is looked up.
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
     * Keeps the view model and the visible form in step. The form is found as the first child, and
     * the form call is skipped if that child is not a PostFillFormFragment.
     */
    private fun updateAndPropagate(mediaItemsModel: MediaItemsModel) {
        editFuturePostFunctionalityFragmentViewModel.updateMediaItems(mediaItemsModel)

        (childFragmentManager.fragments.firstOrNull() as? PostFillFormFragment)?.onMediaItemsUpdated(mediaItemsModel)
    }

    /**
     * Stores each intermediate pick at once, so dataContainer already holds the latest time when
     * the picker finishes.
     */
    override fun dateTimePickerFragmentOnNewDateInputted(localDateTime: LocalDateTime) {
        editFuturePostFunctionalityFragmentViewModel.updatePostDateTime(localDateTime)
    }

    /**
     * Stores the final time, then rebuilds the form from dataContainer so the new schedule is
     * shown. The form is created without a back stack entry, so it replaces the screen left after
     * popping the picker.
     */
    override fun dateTimePickerOnDateTimeReady(localDateTime: LocalDateTime) {
        editFuturePostFunctionalityFragmentViewModel.updatePostDateTime(localDateTime)

        val initDto = editFuturePostFunctionalityFragmentViewModel.dataContainer
        val initForPostFillForm = PostFillFormFragment.InitDTO(initDto.contentBody,
            initDto.selectedFamilyMembers, initDto.mediaItemsModel,
            initDto.scheduledLocalDateTime, "POST_FILL_FORM_FRAGMENT_FUTURE_EDIT_STYLE",
            "future_key"
        )

        // Pops the picker's back stack entry before replacing, so back navigation does not return
        // to the picker.
        childFragmentManager.popBackStackImmediate()
        childFragmentManager.replaceFragment(
            R.id.main_container,
            PostFillFormFragment.newInstance(initForPostFillForm),
            addToBackStack = false
        )
    }

    /**
     * The picker starts at the stored scheduled time and cannot go earlier than today. Its title
     * is loaded from the application string resources through ServiceLocator.
     */
    override fun postNowFillFormFragmentOnEditScheduledPostDateTimeClicked() {
        childFragmentManager.replaceFragment(
            R.id.main_container, DateTimePickerFragment.newInstance(DateTimePickerFragment.InitDTO(
            uiManager = FutureAreaUiManager.FutureStyle,
            localDateTime = editFuturePostFunctionalityFragmentViewModel.
                dataContainer.scheduledLocalDateTime.toJavaLocalDateTime(),
            isMinDateToday = true,
            config = DateTimePickerCommitConfiguration.OnTopRightActionEvent,
            uiBarsModelKey = "DATE_TIME_PICKER_FRAGMENT_FUTURE_CREATE_STYLE",
            title = ServiceLocator.application.getString(R.string.future_posts_when_do_you_want_to_post)
        )),
            addToBackStack = true
        )
    }

    /**
     * A null time means the dialog left the date unchanged, so the stored schedule is sent as it
     * is.
     */
    override fun confirmFutureMessageDialogFragmentOnSendButtonClicked(newLocalDateTime: LocalDateTime?) {
        newLocalDateTime?.let {
            editFuturePostFunctionalityFragmentViewModel.updatePostDateTime(it) }

        editFuturePostFunctionalityFragmentViewModel.editFuturePost()
    }

    /**
     * Hand-written Parcelable: the constructor below must read fields in exactly the order
     * writeToParcel writes them, or every later field is misread.
     */
    class InitDTO(
        val postId: String,
        val contentBody: String,
        val selectedFamilyMembers: List<FamilyMemberDomainModel>,
        val mediaItemsModel: MediaItemsModel,
        val scheduledDatetime: ParcelableLocalDateTime,
        val uiBarsModelKey: String
    ) : Parcelable {
        /**
         * Reads postId, contentBody, a member count followed by that many serialized members, the
         * media model, the date and the key. For example, with two tagged members the count 2 is
         * read, then two serializables. A null string throws at the non-null assertions.
         */
        private constructor(p: Parcel) : this(
            p.readString()!!,
            p.readString()!!,
            ArrayList<FamilyMemberDomainModel>().apply {
                repeat(p.readInt()) {
                    this += p.readSerializable() as FamilyMemberDomainModel
                }
            },
            MediaItemsModel.CREATOR.createFromParcel(p),
            parcelableCreator<ParcelableLocalDateTime>().createFromParcel(p),
            p.readString()!!
        )

        /**
         * Members are written with writeSerializable, so FamilyMemberDomainModel has to be
         * Serializable. The flags are passed on to the nested models.
         */
        override fun writeToParcel(dest: Parcel, p1: Int) {
            with (dest) {
                writeString(postId)
                writeString(contentBody)
                writeInt(selectedFamilyMembers.size)
                selectedFamilyMembers.forEach { writeSerializable(it) }
                mediaItemsModel.writeToParcel(this, p1)
                scheduledDatetime.writeToParcel(dest, p1)
                dest.writeString(uiBarsModelKey)
            }
        }

        override fun describeContents(): Int = 0

        companion object {
            /**
             * Exposed as a static field so Android's Parcelable lookup finds CREATOR on InitDTO.
             */
            @JvmField
            val CREATOR = object : Parcelable.Creator<InitDTO> {
                override fun createFromParcel(parcel: Parcel): InitDTO {
                    return InitDTO(parcel)
                }

                override fun newArray(size: Int): Array<InitDTO?> {
                    return arrayOfNulls(size)
                }
            }

            /**
             * Turns a server post into the edit state: tagged users become family members, and
             * media items are built with new ids from uuidGenerator.
             */
            fun create(postMobileModel: PostMobileModel, uuidGenerator: UuidGenerator,
                       nonFatalLogger: NonFatalLogger): InitDTO {

                val scheduledDateTime = postMobileModel.scheduledTime?.toParcelableModel()

                // Logs the missing time with the post id before checkNotNull throws below, so the
                // non-fatal record includes the offending post.
                if (scheduledDateTime == null) {
                    nonFatalLogger.log(
                        Throwable(
                            "ScheduledTime cannot be null // postId: ${postMobileModel.id}"))
                }

                // Throws IllegalStateException with a generic message when the time is missing;
                // the post id appears only in the logged Throwable above.
                val scheduledDateTimeSafe = checkNotNull(scheduledDateTime) {"ScheduledTime cannot be null"}

                val mediaItems =
                    MediaMobileModel.createMediaItems(
                        postMobileModel,
                        uuidGenerator,
                        nonFatalLogger)
                // The key set here is the normal edit style, not the future edit style string that
                // onViewCreated passes to the form.
                return InitDTO(
                    postMobileModel.id,
                    postMobileModel.content,
                    postMobileModel.taggedUsers.map(
                        toFamilyMemberDomainModel()),
                    MediaItemsModel(mediaItems),
                    scheduledDateTimeSafe,
                    "POST_FILL_FORM_FRAGMENT_NORMAL_EDIT_STYLE"
                )
            }
        }
    }
}
