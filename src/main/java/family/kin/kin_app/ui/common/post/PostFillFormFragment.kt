/*
 * Shows a form for composing a post: a text body, tagged family members, an optional scheduled
 * posting date and a pager of media items. All of that state lives in a view model, which is built
 * from an InitDTO taken from the fragment arguments. Observers turn each view-model LiveData into
 * view changes. User actions such as typing, chip taps, media picks and delete go back into the
 * view model or out to the parent fragment through Listener and ListenerDateEdit. onAttach must
 * run first: it requires a parent that implements Listener and builds the ActivityResultManager
 * whose callbacks feed new media to the view model.
 */
package family.kin.kin_app.ui.common.post

import kotlinx.parcelize.parcelableCreator
import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import family.kin.kin_app.R
import family.kin.kin_app.databinding.FragmentMultipleMediaPostFillFormBinding
import family.kin.kin_app.domain.familymember.FamilyMemberDomainModel
import family.kin.kin_app.domain.media.MediaItemModel
import family.kin.kin_app.domain.media.MediaItemsModel
import family.kin.kin_app.extensions.hideKeyboard
import family.kin.kin_app.extensions.loadFromPath
import family.kin.kin_app.extensions.setOnClickListenerHandlingMultipleClicks
import family.kin.kin_app.extensions.todd_MMM__yyyyFormat
import family.kin.kin_app.extensions.withArguments
import family.kin.kin_app.ui.common.ActivityResultManager
import family.kin.kin_app.ui.common.AdapterPostFillForm
import family.kin.kin_app.ui.common.bottomsheetmedia.threeoptions.BottomSheetMediaThreeOptionsDialogFragment
import family.kin.kin_app.ui.common.dialog.AddingMediaDialogFragment
import family.kin.kin_app.util.AlertManager
import family.kin.kin_app.util.Common
import family.kin.kin_app.util.android.StringResourcesProvider
import family.kin.kin_app.util.datetime.ParcelableLocalDateTime
import family.kin.kin_app.util.dialog.KinDialogManagerInterface
import family.kin.kin_app.util.file.FileFactory
import family.kin.kin_app.util.file.UriForFileProvider
import family.kin.kin_app.util.media.MediaImageLoader
import family.kin.kin_app.util.permissions.PermissionsChecker
import family.kin.kin_app.util.toolbar.BarsActivity
import family.kin.kinuikit.customview.KinTagScrollView
import java.time.LocalDateTime
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.ScopeFragment
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

/**
This is a "fill a post form" fragment. It lets the user pick tagged family,
content body and media to be uploaded. It can also show a scheduled date of a post.
 */
class PostFillFormFragment :
    ScopeFragment(),
    BottomSheetMediaThreeOptionsDialogFragment.Listener
{
    // Two styles with string keys. InitDTO carries only the key string, and isKeySupported is the
    // check its init block uses to reject any other value.
    sealed class Style {
        object Standard : Style()
        object Future : Style()

        companion object {
            const val STANDARD_KEY = "standard_key"
            const val FUTURE_KEY = "future_key"

            /**
             * Exact, case-sensitive match against the two constants: "standard_key" passes, while
             * "Standard_key" fails.
             */
            fun isKeySupported(keyString: String): Boolean {
                return listOf(STANDARD_KEY, FUTURE_KEY).contains(keyString)
            }
        }

    }

    // Start state for the form, stored in the fragment arguments under KEY_INIT_DTO and handed to
    // the view model. Parcelable is written by hand, so writeToParcel and createFromParcel must
    // keep the same field order: contentBody, then the flagged member list, the flagged media, the
    // flagged date, uiBarsModelKey and styleKey.
    class InitDTO(
        val contentBody: String?,
        val selectedFamilyMembers: List<FamilyMemberDomainModel>?,
        val mediaItemsModel: MediaItemsModel?,
        /**
         *The date of the scheduled post
         */
        val postingOnDate: ParcelableLocalDateTime?,
        /**
         * CoreBarsModel uiBarsModel key for the given Models.
         */
        val uiBarsModelKey: String,
        /**
         * Defines the styling of the post composing screen:
         *
         * -standard styling,
         * -scheduled styling
         */
        val styleKey: String
    ) : Parcelable {
        /**
         * Runs on every construction, including when CREATOR rebuilds the object from a parcel, so
         * an unsupported key throws IllegalArgumentException at either point.
         */
        init {
            if (!Style.isKeySupported(styleKey)) {
                throw IllegalArgumentException("styleKey not supported: $styleKey")
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<InitDTO> =
                object : Parcelable.Creator<InitDTO> {
                    // Reads fields in exactly the order writeToParcel writes them. Each nullable
                    // field is preceded by an int flag: 0 means null, and any other value means
                    // the data follows.
                    override fun createFromParcel(parcel: Parcel) =
                        InitDTO(
                            contentBody = parcel.readString(),
                            selectedFamilyMembers = when (parcel.readInt()) {
                                // For the member list the flag is followed by a count and then
                                // that many serialized entries. Flag 1 with count 2 yields a
                                // two-element list; flag 1 with count 0 yields an empty list, not
                                // null.
                                0 -> null
                                else -> ArrayList<FamilyMemberDomainModel>().apply {
                                    repeat(parcel.readInt()) {
                                        // Members travel as Java-serialized objects, so the cast
                                        // restores the static type after readSerializable.
                                        add(parcel.readSerializable() as FamilyMemberDomainModel)
                                    }
                                }
                            },
                            mediaItemsModel = when (parcel.readInt()) {
                                // Delegates to MediaItemsModel's own creator, which must consume
                                // exactly what its writeToParcel produced, or every later field
                                // would be read from the wrong position.
                                0 -> null
                                else -> MediaItemsModel.CREATOR.createFromParcel(parcel)
                            },
                            postingOnDate = when (parcel.readInt()) {
                                // The date uses the creator that kotlinx.parcelize generates for
                                // ParcelableLocalDateTime.
                                0 -> null
                                else -> parcelableCreator<ParcelableLocalDateTime>().createFromParcel(parcel)
                            },
                            uiBarsModelKey = parcel.readString()!!,
                            styleKey = parcel.readString()!!
                        )

                    override fun newArray(size: Int): Array<InitDTO?> =
                        arrayOfNulls(size)
                }
        }

        /**
         * No file descriptors are written, so no content flags are reported.
         */
        override fun describeContents() = 0

        /**
         * Writes the layout that createFromParcel reads back. The flags argument is passed through
         * to the media and date writers.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(contentBody)
            // A null list writes only flag 0. A non-null list writes flag 1, its size and then
            // each member as a serializable.
            selectedFamilyMembers.let { sf ->
                when (sf) {
                    null -> parcel.writeInt(0)
                    else -> {
                        parcel.writeInt(1)
                        parcel.writeInt(sf.size)
                        sf.forEach {
                            parcel.writeSerializable(it)
                        }
                    }
                }
            }
            // Media block: flag 0 alone for null, otherwise flag 1 followed by the model's own
            // parceled form.
            mediaItemsModel.let { mi ->
                when (mi) {
                    null -> parcel.writeInt(0)
                    else -> {
                        parcel.writeInt(1)
                        mi.writeToParcel(parcel, flags)
                    }
                }
            }
            // Date block, same scheme: flag 0 for null, otherwise flag 1 and the date's parceled
            // form.
            postingOnDate.let { mi ->
                when (mi) {
                    null -> parcel.writeInt(0)
                    else -> {
                        parcel.writeInt(1)
                        mi.writeToParcel(parcel, flags)
                    }
                }
            }
            // Both keys are written last and read back with !!, so they must be non-null on both
            // sides.
            parcel.writeString(uiBarsModelKey)
            parcel.writeString(styleKey)
        }
    }

    companion object {
        /**
         * Bundle key under which newInstance stores the InitDTO and from which the view model
         * factory reads it back.
         */
        const val KEY_INIT_DTO = "key_init_dto"

        /**
         * Passes start state through arguments rather than constructor parameters, so the system
         * can recreate the fragment and restore the DTO.
         */
        fun newInstance(initDTO: InitDTO) =
            PostFillFormFragment().withArguments {
                putParcelable(KEY_INIT_DTO, initDTO)
            }
    }

    // Koin's stateViewModel supplies the view model. The parameter lambda reads the InitDTO from
    // arguments, and a missing or differently typed argument reaches the view model as null
    // through as?.
    private val postFillFormFragmentViewModel by stateViewModel<PostFillFormFragmentViewModel> {
        parametersOf(
            arguments?.getParcelable(KEY_INIT_DTO) as? InitDTO
        )
    }

    // The named qualifier selects the binding registered as temp_file_factory_key. It is handed to
    // ActivityResultManager in onAttach.
    private val fileFactory: FileFactory by inject(
        named("temp_file_factory_key")
    )
    private val permissionsChecker: PermissionsChecker by inject()
    private val uriForFileProvider: UriForFileProvider by inject()
    private val kinDialogManagerInterface: KinDialogManagerInterface by inject()
    private val stringResourcesProvider: StringResourcesProvider by inject()
    private val mediaImageLoader: MediaImageLoader by inject()

    // This property is only valid between onCreateView and onDestroyView.
    private var _binding: FragmentMultipleMediaPostFillFormBinding? = null
    // Set in onAttach, before any bottom-sheet callback can use it.
    private lateinit var activityResultManager: ActivityResultManager

    // Created by the media observer the first time it runs with a binding. It is cleared when the
    // media list becomes empty or the view is destroyed, so the next view gets its own adapter.
    private var vpAdapter: AdapterPostFillForm? = null
    // Tracks the one callback currently registered on the pager, so setPageChangeCallback can
    // unregister it before registering the next.
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    // Set in onAttach from the parent fragment, which must implement Listener, and cleared in
    // onDetach. setUpBars checks it before touching the bars.
    private var listener: Listener? = null
    // Null unless the parent also implements ListenerDateEdit. When set, taps on the edit-date
    // icon are forwarded to it.
    private var listenerFutureDateEdit: ListenerDateEdit? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentMultipleMediaPostFillFormBinding
            .inflate(inflater, container, false)
        return _binding?.root
    }

    // Initial visibility and listeners are set before the observers are registered. The observers
    // then deliver the current LiveData values once viewLifecycleOwner starts, overriding that
    // initial state.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setViewsVisibility()

        setListeners()

        _binding?.inputEditText?.requestFocus()

        // Handles two kinds of progress: a plain blocking HUD, and a compression dialog that can
        // cancel the work.
        postFillFormFragmentViewModel.progressUiModel.observe(
            viewLifecycleOwner
        ) { progressUiModel ->
            when (progressUiModel) {
                is PostFillFormFragmentViewModel.ProgressUiModel.SimpleProgressModel -> {
                    if (progressUiModel.isShown) {
                        AlertManager.showProgressHud(
                            activity,
                            null,
                            null,
                            false
                        )
                    } else {
                        AlertManager.hideProgressHud()
                    }
                }
                is PostFillFormFragmentViewModel.ProgressUiModel.CompressionProgressModel -> {
                    // The HUD is hidden first so it does not stay up alongside the compression
                    // dialog.
                    AlertManager.hideProgressHud()

                    when {
                        progressUiModel.isShown -> {
                            // The dialog's cancel action calls cancelCompression on the view
                            // model. The dialog is added to childFragmentManager under the tag
                            // AddMediaDialog.
                            kinDialogManagerInterface.createAddingMediaDialog {
                                postFillFormFragmentViewModel.cancelCompression()
                            }.show(childFragmentManager, "AddMediaDialog")
                        }
                        else -> {
                            // The dialog is found among the child fragments by type, not by tag.
                            // If none is present, nothing is dismissed.
                            val fragment = (
                                childFragmentManager.fragments.firstOrNull {
                                    it is AddingMediaDialogFragment
                                } as? AddingMediaDialogFragment
                                )

                            fragment?.dismiss()
                        }
                    }
                }
            }
        }
        postFillFormFragmentViewModel.userDataModelLiveData.observe(
            viewLifecycleOwner
        ) {
            // The literal "default" selects the bundled placeholder image; any other value is
            // loaded as a path.
            if (it.getProfileImage() == "default") {
                _binding?.profileImageView?.setImageResource(
                    R.drawable.ic_profile_default
                )
            } else {
                _binding?.profileImageView.loadFromPath(it.getProfileImage(), true)
            }
            _binding?.familyMemberNameTextView?.text = it.userDisplayName
        }

        // Takes effect only when the host activity is a BarsActivity; otherwise the enabled state
        // is ignored.
        postFillFormFragmentViewModel.topRightActionButtonEnabled.observe(viewLifecycleOwner) { isEnabled ->
            (activity as? BarsActivity)?.let {
                it.updateTopRightActionButtonAvailability(isEnabled)
            }
        }

        postFillFormFragmentViewModel.contentBodyLiveData.observe(viewLifecycleOwner) { contentBody ->
            _binding?.let {
                // The text watcher pushes each edit into the view model, which re-emits the same
                // body. Calling setText with that equal value would still replace the text and
                // move the cursor. Only a differing value, such as initial or restored text, is
                // written, with the cursor placed at its end.
                if (it.inputEditText.text.toString() != contentBody) {
                    it.inputEditText.apply {
                        setText(contentBody)
                        requestFocus()
                        setSelection(contentBody.length)
                    }
                }
            }
        }

        postFillFormFragmentViewModel.selectedFamilyMembersLiveData.observe(viewLifecycleOwner) { familyMembers ->
            val tagModels = familyMembers.map {
                KinTagScrollView.TagModel(
                    it.id,
                    it.name,
                    it.profileImagePath
                )
            }
            // Tapping a chip tells the parent which member id was tapped and removes that member
            // from the view model. The view model's next emission redraws the chips.
            _binding?.kinTagFlowView?.addNewItems(tagModels) { chipMemberUuid ->
                listener?.postNowFillFormFragmentOnSingleFamilyMemberChipClicked(chipMemberUuid)
                postFillFormFragmentViewModel.removeFamilyMember(chipMemberUuid)
            }
        }

        // A null date hides the scheduled-date chip. Otherwise the chip text comes from the view
        // model's getPostingOnDate, not from postDate directly.
        postFillFormFragmentViewModel.postingOnDateLiveData.observe(viewLifecycleOwner) { postDate ->
            if (postDate == null) {
                _binding?.postingOnChipContainer?.visibility = View.GONE
            } else {
                _binding?.postingOnChipContainer?.visibility = View.VISIBLE
                _binding?.postingOnDateChip?.text = postFillFormFragmentViewModel.getPostingOnDate()
                // The click handler is set again on every non-null emission. Without a
                // ListenerDateEdit parent, the tap does nothing.
                _binding?.editDatetimeIconImageView.setOnClickListenerHandlingMultipleClicks {
                    listenerFutureDateEdit?.postNowFillFormFragmentOnEditScheduledPostDateTimeClicked()
                }
            }
        }

        // Chooses one of four layouts by media count: none, exactly one, exactly nine, or any
        // other count. Each branch replaces the page callback; the shared code after the when then
        // creates the adapter if needed and pushes the list.
        postFillFormFragmentViewModel.mediaItemsModelLiveData.observe(
            viewLifecycleOwner
        ) { model ->
            @Suppress("ComplexCondition")
            when {
                // The empty case drops the adapter and returns early, so the shared code below
                // never recreates it for an empty list, and vpAdapter stays null until items
                // arrive.
                model.mediaItems.isEmpty() -> {
                    _binding?.addMediaRsv?.setOnViewClickListenerHandlingMultipleClicks {
                        BottomSheetMediaThreeOptionsDialogFragment
                            .newInstance(this)
                    }
                    _binding?.imagesCounterKinIndicatorView?.visibility = View.GONE
                    // An empty callback replaces the previous one, so a stale page listener stops
                    // updating the counter and date labels.
                    setPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {})
                    vpAdapter = null
                    _binding?.mediaItemsVp?.adapter = null
                    _binding?.mediaItemsVp?.setClipToPadding(false)
                    _binding?.mediaItemsVp?.setClipChildren(false)
                    _binding?.mediaDateKinIndicatorView?.visibility = View.GONE

                    // UI decision regarding which view should be visible
                    _binding?.addMediaRsv?.visibility = View.VISIBLE
                    _binding?.mediaContainerCl?.visibility = View.GONE
                    _binding?.setDatesRsv?.visibility = View.GONE
                    _binding?.deleteSingleItemFl?.visibility = View.INVISIBLE
                    _binding?.reorderRemoveRsv?.visibility = View.GONE
                    return@observe
                }
                // With one item there is no counter, only that item's date label and a delete
                // button that calls deleteMediaItem.
                model.mediaItems.size == 1 -> {
                    _binding?.addMediaRsv?.setOnViewClickListenerHandlingMultipleClicks {
                        BottomSheetMediaThreeOptionsDialogFragment
                            .newInstance(this)
                    }
                    _binding?.imagesCounterKinIndicatorView?.visibility = View.GONE
                    setPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {})

                    _binding?.deleteSingleItemFl?.setOnClickListenerHandlingMultipleClicks {
                        postFillFormFragmentViewModel.deleteMediaItem()
                    }

                    // Label text is mediaTakenDate converted to a java LocalDateTime and formatted
                    // by todd_MMM__yyyyFormat. Any null along the chain hides the label.
                    val dateKinIndicatorText = model.mediaItems.firstOrNull()
                        ?.mediaTakenDate
                        ?.toJavaLocalDateTime()
                        ?.todd_MMM__yyyyFormat()

                    if (dateKinIndicatorText == null) {
                        _binding?.mediaDateKinIndicatorView?.visibility = View.GONE
                    } else {
                        _binding?.mediaDateKinIndicatorView?.text = dateKinIndicatorText
                        _binding?.mediaDateKinIndicatorView?.visibility = View.VISIBLE
                    }

                    // UI decision regarding which view should be visible

                    _binding?.addMediaRsv?.visibility = View.VISIBLE
                    _binding?.setDatesRsv?.visibility = View.VISIBLE
                    _binding?.mediaContainerCl?.visibility = View.VISIBLE
                    _binding?.deleteSingleItemFl?.visibility = View.VISIBLE
                    _binding?.reorderRemoveRsv?.visibility = View.GONE
                }
                // Nine items use the multi-item layout but hide the add control, while the counter
                // and the reorder/remove control stay visible.
                model.mediaItems.size == 9 -> {
                    _binding?.imagesCounterKinIndicatorView?.visibility = View.GONE
                    setPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {})
                    _binding?.imagesCounterKinIndicatorView?.visibility = View.VISIBLE
                    // The counter starts at the first page: with nine items it reads 1/9 until
                    // another page is selected.
                    _binding?.imagesCounterKinIndicatorView?.text =
                        "1/${model.mediaItems.size}"

                    // Same date logic as the single-item case, but for the page at position.
                    // getOrNull turns an out-of-range position into a hidden label.
                    fun setAndDisplayCaptureDate(position: Int) {
                        val dateKinIndicatorText = model.mediaItems.getOrNull(position)
                            ?.mediaTakenDate
                            ?.toJavaLocalDateTime()
                            ?.todd_MMM__yyyyFormat()

                        if (dateKinIndicatorText == null) {
                            _binding?.mediaDateKinIndicatorView?.visibility = View.GONE
                        } else {
                            _binding?.mediaDateKinIndicatorView?.text = dateKinIndicatorText
                            _binding?.mediaDateKinIndicatorView?.visibility = View.VISIBLE
                        }
                    }

                    // On each selected page the counter shows position plus one over the count, so
                    // position 4 of 9 shows 5/9, and the date label follows that page.
                    setPageChangeCallback(
                        object : ViewPager2.OnPageChangeCallback() {
                            override fun onPageSelected(position: Int) {
                                super.onPageSelected(position)
                                _binding?.imagesCounterKinIndicatorView?.text =
                                    "${position + 1}/${model.mediaItems.size}"
                                setAndDisplayCaptureDate(position)
                            }
                        }
                    )

                    // UI decision regarding which view should be visible

                    _binding?.addMediaRsv?.visibility = View.GONE
                    _binding?.setDatesRsv?.visibility = View.VISIBLE
                    _binding?.mediaContainerCl?.visibility = View.VISIBLE
                    _binding?.deleteSingleItemFl?.visibility = View.INVISIBLE
                    _binding?.reorderRemoveRsv?.visibility = View.VISIBLE
                }
                else -> {
                    // Covers every other count, such as 2 to 8 or more than 9. It keeps the add
                    // control and shows the counter and the reorder/remove control.
                    _binding?.addMediaRsv?.setOnViewClickListenerHandlingMultipleClicks {
                        BottomSheetMediaThreeOptionsDialogFragment
                            .newInstance(this)
                    }
                    _binding?.imagesCounterKinIndicatorView?.visibility = View
                        .VISIBLE
                    _binding?.imagesCounterKinIndicatorView?.text =
                        "1/${model.mediaItems.size}"

                    fun setAndDisplayCaptureDate(position: Int) {
                        val dateKinIndicatorText = model.mediaItems.getOrNull(position)
                            ?.mediaTakenDate
                            ?.toJavaLocalDateTime()
                            ?.todd_MMM__yyyyFormat()

                        if (dateKinIndicatorText == null) {
                            _binding?.mediaDateKinIndicatorView?.visibility = View.GONE
                        } else {
                            _binding?.mediaDateKinIndicatorView?.text = dateKinIndicatorText
                            _binding?.mediaDateKinIndicatorView?.visibility = View.VISIBLE
                        }
                    }

                    setPageChangeCallback(
                        object : ViewPager2.OnPageChangeCallback() {
                            override fun onPageSelected(position: Int) {
                                super.onPageSelected(position)
                                _binding?.imagesCounterKinIndicatorView?.text =
                                    "${position + 1}/${model.mediaItems.size}"
                                setAndDisplayCaptureDate(position)
                            }
                        }
                    )

                    // UI decision regarding which view should be visible

                    _binding?.addMediaRsv?.visibility = View.VISIBLE
                    _binding?.setDatesRsv?.visibility = View.VISIBLE
                    _binding?.mediaContainerCl?.visibility = View.VISIBLE
                    _binding?.deleteSingleItemFl?.visibility = View.INVISIBLE
                    _binding?.reorderRemoveRsv?.visibility = View.VISIBLE
                }
            }

            // The adapter is created once per view, on the first emission that has a binding. Both
            // of its callbacks delegate to mediaImageLoader with the item list and position.
            if (vpAdapter == null) {
                val binding = _binding

                if (binding != null) {
                    binding.mediaItemsVp.apply {
                        vpAdapter = AdapterPostFillForm(
                            { mediaItems, position ->
                                mediaImageLoader.load(activity, mediaItems, position)
                            },
                            { mediaItems, position ->
                                mediaImageLoader.load(activity, mediaItems, position)
                            }
                        )
                        adapter = vpAdapter
                        setClipToPadding(false)
                        setClipChildren(false)
                    }
                }
            }
            // The old size is read before the items are replaced. With no adapter the observer
            // stops here.
            val previousSize = vpAdapter?.items?.size ?: return@observe
            // toList hands the adapter a new List instance rather than the model's own list.
            vpAdapter?.items = model.mediaItems.toList()
            // When the list grows, the pager scrolls to the first new item, whose index equals the
            // old size: going from 3 to 5 items moves to index 3. Shrinking or keeping the same
            // size leaves the position alone.
            if (previousSize < model.mediaItems.size) {
                _binding?.also {
                    it.mediaItemsVp.setCurrentItem(previousSize, true)
                }
            }
        }

        postFillFormFragmentViewModel.eventModel.observe(viewLifecycleOwner) {
            // A null from contentIfNotHandled ends the handler without action, so only events not
            // yet handled reach the branches below.
            val event = it.contentIfNotHandled ?: return@observe
            when (event) {
                is PostFillFormFragmentViewModel.EventModel.OnNewMediaItems -> {
                    // New media is reported upward so the parent can keep its own copy of the
                    // model.
                    listener?.postNowFillFormFragmentOnMediaUpdate(event.mediaItemsModel)
                }
                is PostFillFormFragmentViewModel.EventModel.Error -> {
                    Common.showDialogForError(activity, event.e)
                }
                is PostFillFormFragmentViewModel.EventModel.ErrorResource -> {
                    Common.showDialogForError(activity, event.resource)
                }
            }
        }
    }

    // Sets the initial visibility before the observers run. The tag-in-media control is hidden,
    // and set-dates shows only when the view model already holds a non-empty media list.
    private fun setViewsVisibility() {
        _binding?.tagInMediaRsv?.visibility = View.GONE

        when (postFillFormFragmentViewModel.mediaItemsModelLiveData.value?.mediaItems) {
            // when compares with equals, so this branch matches null or any empty list.
            null, emptyList<MediaItemModel>() -> {
                _binding?.setDatesRsv?.visibility = View.GONE
            }
            else -> {
                _binding?.setDatesRsv?.visibility = View.VISIBLE
            }
        }
    }

    // Registers click and text handlers once per view. Dates, tagging and reorder taps go to the
    // parent, and text edits go to both the view model and the parent.
    private fun setListeners() {
        _binding?.addMediaRsv?.setOnViewClickListenerHandlingMultipleClicks {
            BottomSheetMediaThreeOptionsDialogFragment
                .newInstance(this)
        }

        // Does nothing while the view model has no media model yet.
        _binding?.setDatesRsv?.setOnViewClickListenerHandlingMultipleClicks {
            val mediaItemsModel =
                postFillFormFragmentViewModel.mediaItemsModelLiveData.value ?: return@setOnViewClickListenerHandlingMultipleClicks

            listener?.postNowFillFormFragmentOnSetDatesClicked(mediaItemsModel)
        }

        _binding?.tagInPostRsv?.setOnViewClickListenerHandlingMultipleClicks {
            // A null value is sent as an empty list, so the parent receives a list in every case.
            val selectedFamilyMembers = postFillFormFragmentViewModel.selectedFamilyMembersLiveData.value ?: emptyList()

            listener?.postNowFillFormFragmentOnTagFamilyChipClicked(selectedFamilyMembers)
        }

        _binding?.inputEditText?.let { inputEditText ->
            with(Common) {
                // afterTextChangedAllowFirst comes from Common. Its handler stores each new body
                // in the view model first, then passes it to the parent.
                inputEditText.afterTextChangedAllowFirst(false) {
                    postFillFormFragmentViewModel.updateContentBody(newContentBody = it)

                    listener?.postNowFillFormFragmentOnNewMessageInputted(it)
                }
            }
        }

        _binding?.reorderRemoveRsv?.setOnViewClickListenerHandlingMultipleClicks {
            val mediaItemsModel =
                postFillFormFragmentViewModel.mediaItemsModelLiveData.value ?: return@setOnViewClickListenerHandlingMultipleClicks

            listener?.postNowFillFormFragmentOnReorderRemoveClicked(mediaItemsModel)
        }
    }

    // Clears the view-bound references. Nulling pageChangeCallback means the next view starts with
    // no old callback to unregister.
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        vpAdapter = null
        pageChangeCallback = null
    }

    // Keeps at most one registered callback: the previous one is unregistered from the current
    // pager before the new one is stored and registered.
    private fun setPageChangeCallback(callback: ViewPager2.OnPageChangeCallback) {
        pageChangeCallback?.let { _binding?.mediaItemsVp?.unregisterOnPageChangeCallback(it) }
        pageChangeCallback = callback
        _binding?.mediaItemsVp?.registerOnPageChangeCallback(callback)
    }

    // The bottom-sheet choices are forwarded to ActivityResultManager, whose success callbacks
    // from onAttach add the results to the view model.
    override fun bottomSheetMediaThreeOptionsDialogFragmentOonTakePhotoClicked() {
        activityResultManager.onTakePhotoClicked(activity)
    }

    override fun bottomSheetMediaThreeOptionsDialogFragmentOnTakeVideoClicked() {
        activityResultManager.onTakeVideoClicked(activity)
    }
    override fun bottomSheetMediaThreeOptionsDialogFragmentOnGalleryClicked() {
            activityResultManager.onAddFromGalleryMultipleClicked(activity)
    }

    // The bars are rebuilt on each resume, so returning to this fragment restores its toolbar
    // setup and action-button state.
    override fun onResume() {
        super.onResume()

        setUpBars()
    }

    // Runs before onCreateView, so listener and activityResultManager are ready before any view or
    // bottom-sheet callback uses them.
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A parent that does not implement Listener, or a missing parent fragment, fails fast with
        // IllegalStateException.
        listener = parentFragment as? Listener ?: throw IllegalStateException(
            "The $parentFragment must implement PostFillFormFragment.Listener"
        )

        // A parent without ListenerDateEdit yields null here instead of an error.
        listenerFutureDateEdit = parentFragment as? ListenerDateEdit

        // Gallery results can carry several URIs and go to addGalleryMediaItems. Photo and video
        // capture each add a single URI and ignore the callback's second argument.
        activityResultManager = ActivityResultManager(
            fileFactory = fileFactory,
            permissionsChecker = permissionsChecker,
            uriForFileProvider = uriForFileProvider,
            stringResourcesProvider = stringResourcesProvider,
            fragment = this,
            onGetMediaAction = {
                postFillFormFragmentViewModel.addGalleryMediaItems(
                    uris = it
                )
            },
            onTakePhotoSuccessfulAction = { photoUri, _ ->
                postFillFormFragmentViewModel.addMediaItem(photoUri)
            },
            onTakeVideoSuccessfulAction = { videoUri, _ ->
                postFillFormFragmentViewModel.addMediaItem(videoUri)
            }
        )
    }

    override fun onDetach() {
        super.onDetach()
        // Only listener is cleared; listenerFutureDateEdit and activityResultManager keep their
        // values.
        listener = null
    }

    /**
     * Used to update the selected family members with a new list
     */
    fun onNewFamilyMembersSelected(newList: List<FamilyMemberDomainModel>) {
        // Replaces the tagged list in the view model. The selected-members observer then redraws
        // the chips.
        postFillFormFragmentViewModel.updateFamilyMembers(newList)
    }

    fun updateDate(localDateTime: LocalDateTime) {
        // Stores the new date in the view model. The posting-date observer then updates the chip's
        // text and visibility.
        postFillFormFragmentViewModel.updatePostDate(localDateTime)
    }

    private fun setUpBars() {
        // Needs an attached activity and a listener; if either is missing it returns silently.
        val activity = activity ?: return

        if (listener == null) {
            // bars are only set up while a listener is attached
            return
        }

        // require throws IllegalArgumentException if the host is not a BarsActivity, and also
        // smart-casts activity for the calls below.
        require(activity is BarsActivity)

        // The bars model comes from the view model. Its action hides the keyboard and tells the
        // parent that the form is ready.
        activity.setUpBars(
            postFillFormFragmentViewModel.getUiBarsModel {
                activity.hideKeyboard()
                listener?.postNowFillFormFragmentOnPostFillFormReady()
            }
        )

        // Recomputes the action button's state after the bars are rebuilt; the result arrives
        // through topRightActionButtonEnabled.
        postFillFormFragmentViewModel.updateTopRightActionButtonState()
    }

    fun onMediaItemsUpdated(mediaItemsModel: MediaItemsModel) {
        // Replaces the whole media model in the view model, which in turn drives the media
        // observer.
        postFillFormFragmentViewModel.replaceMediaItems(mediaItemsModel)
    }

    // Callbacks the parent fragment must implement; onAttach enforces this.
    interface Listener {
        fun postNowFillFormFragmentOnPostFillFormReady()
        fun postNowFillFormFragmentOnTagFamilyChipClicked(selectedFamilyMembers: List<FamilyMemberDomainModel>)
        fun postNowFillFormFragmentOnMediaUpdate(mediaItemsModel: MediaItemsModel)
        fun postNowFillFormFragmentOnSingleFamilyMemberChipClicked(familyMemberId: String)
        fun postNowFillFormFragmentOnSetDatesClicked(mediaItemsModel: MediaItemsModel)
        fun postNowFillFormFragmentOnNewMessageInputted(newMessage: String)
        fun postNowFillFormFragmentOnReorderRemoveClicked(mediaItemsModel: MediaItemsModel)
    }

    /**
     * Custom listener interface
     * for handling user interactions regarding the future the date of a post
     */
    interface ListenerDateEdit {
        /**
         * Called when the edit icon on the scheduled-date chip is tapped; the parent is expected
         * to answer through updateDate.
         */
        fun postNowFillFormFragmentOnEditScheduledPostDateTimeClicked()
    }
}
