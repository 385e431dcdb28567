/*
 * Shows a list of family members for multi-selection, configured by an InitDTO that travels in the
 * arguments bundle and is handed to a state view model as its Koin parameter. The view model
 * drives the screen through three LiveData streams: progress shows or hides a HUD, content builds
 * the adapter once and refreshes its list, and one-shot events forward the final selection to the
 * parent Listener or show errors. Each selection change notifies the view model and then refreshes
 * the host BarsActivity's top-right action and, when configured, a bottom button whose visibility
 * and label follow the selected count. The parent fragment must implement Listener and the
 * activity BarsActivity, otherwise onAttach or the button updates throw.
 */
package family.kin.kin_app.ui.common.selectpeople

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.fragment.app.FragmentActivity
import family.kin.kin_app.R
import family.kin.kin_app.analytics.AnalyticsEvents_v1_11
import family.kin.kin_app.analytics.AnalyticsManager
import family.kin.kin_app.databinding.FragmentSelectPeopleBinding
import family.kin.kin_app.domain.familymember.FamilyMemberDomainModel
import family.kin.kin_app.extensions.setBackgroundColorAttr
import family.kin.kin_app.extensions.setOnClickListenerHandlingMultipleClicks
import family.kin.kin_app.extensions.view.showCrossFadeMediumAnimation
import family.kin.kin_app.ui.error.UiErrorHandler
import family.kin.kin_app.usecase.family.getfamilymembers.SelectFamilyMembersFilterModel
import family.kin.kin_app.util.AlertManager
import family.kin.kin_app.util.Common
import family.kin.kin_app.util.toolbar.BarsActivity
import java.io.Serializable
import kotlinx.parcelize.Parcelize
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.ScopeFragment
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import org.koin.androidx.viewmodel.scope.emptyState
import org.koin.core.parameter.parametersOf

/**
 * The activity has to implement [BarsActivity] and the parent fragment has to implement [Listener]
 */
class SelectFamilyMembersFragment : ScopeFragment() {

    /**
     * Implemented by the parent fragment and called only from onEvent, when the view model emits
     * OnCreateButtonClicked with the chosen members.
     */
    interface Listener {
        fun selectFamilyMembersFragmentOnFamilyMembersSelectionReady(newList: List<FamilyMemberDomainModel>)
    }

    /**
     * The arguments must be generated using the factory method in this fragment
     */
    private val selectFamilyMembersFragmentViewModel: SelectFamilyMembersFragmentViewModel by stateViewModel(state = emptyState()) {
        // Reads the InitDTO stored by newInstance under KEY_INIT_DTO; if the fragment was built
        // without those arguments, null is passed to the view model instead.
        parametersOf(arguments?.getParcelable<InitDTO>(KEY_INIT_DTO))
    }

    private val uiErrorHandler: UiErrorHandler by inject()

    private val analyticsManager: AnalyticsManager by inject()

    /**
     * Set in onAttach and cleared in onDetach, so a click event arriving while detached reaches
     * nobody.
     */
    private var listener: Listener? = null

    /**
     * Non-null only between onCreateView and onDestroyView; every view access below goes through
     * safe calls and silently does nothing outside that window.
     */
    private var _binding: FragmentSelectPeopleBinding? = null

    private val binding: FragmentSelectPeopleBinding?
        get() = _binding

    // The adapter is initialized once the content of the screen is first received
    private lateinit var adapter: SelectFamilyMembersAdapter

    /**
     * Contains all of the parameters needed for the fragment flow
     * @see [create]
     */
    @Parcelize
    class InitDTO private constructor(
        val uiBarsModelKey: String,
        val filterType: Int,
        val topRightActionBehavior: TopRightActionBehavior,
        val preSelectedFamilyMembers: List<String>?,
        val style: Style,
        val nextButtonPosition: NextButtonPosition = NextButtonPosition.TOP_IN_APP_BAR,
        val chat_isUpdateChatGroup: Boolean
    ) : Parcelable {
        /**
         * The constructor is private, so create is the only way to build the DTO.
         */
        companion object {
            /**
             * @param uiBarsModelKey key of the ui bars model
             * @param filterType see [SelectFamilyMembersFilterModel] for the key
             * @param topRightActionBehavior see [TopRightActionBehavior] for possible values
             * @param preSelectedFamilyMembers ids of family members to be preselected
             * @param nextButtonPosition see [NextButtonPosition] for possible values
             * @param isUpdate whether an existing chat group is being updated
             */
            fun create(
                uiBarsModelKey: String,
                @SelectFamilyMembersFilterModel.Type filterType: Int,
                topRightActionBehavior: TopRightActionBehavior,
                preSelectedFamilyMembers: List<String>?,
                nextButtonPosition: NextButtonPosition? = NextButtonPosition.TOP_IN_APP_BAR,
                isUpdate: Boolean
            ): InitDTO {
                SelectFamilyMembersFilterModel.requireType(filterType)
                // The style is fixed to Standard here, so Future is never chosen through this
                // factory; a null nextButtonPosition becomes TOP_IN_APP_BAR, and isUpdate is
                // stored as chat_isUpdateChatGroup.
                return InitDTO(
                    uiBarsModelKey,
                    filterType,
                    topRightActionBehavior,
                    preSelectedFamilyMembers,
                    Style.Standard,
                    nextButtonPosition ?: NextButtonPosition.TOP_IN_APP_BAR,
                    isUpdate
                )
            }
        }
    }

    /**
     * Those will generate different styles of the screen
     *
     * [STANDARD_KEY] Standard style
     * [FUTURE_KEY] The "new" future style
     */
    sealed class Style : Serializable {
        /**
         * The getters return theme attribute ids, except the tick background, which is a drawable
         * id; Standard and Future return identical values for every getter, so the two styles
         * differ only through applyStyle.
         */
        @ColorRes
        @AttrRes
        abstract fun getBackgroundColor(): Int

        @AttrRes
        abstract fun getSelectedBackgroundColor(): Int

        @AttrRes
        abstract fun getFamilyMemberNameTextColor(): Int

        @AttrRes
        abstract fun getDefaultIconColor(): Int

        @AttrRes
        abstract fun getTickIconColor(): Int

        @DrawableRes
        abstract fun getTickBackgroundDrawable(): Int

        companion object {
            // String keys for the styles supported by the fragment
            const val STANDARD_KEY = "standard_key"
            const val FUTURE_KEY = "future_key"

            /**
             * Exact, case-sensitive match: "future_key" returns true, "Future_key" returns false.
             */
            fun isKeySupported(keyString: String): Boolean = listOf(STANDARD_KEY, FUTURE_KEY).contains(keyString)
        }

        object Standard : Style() {
            @ColorRes
            @AttrRes
            override fun getBackgroundColor(): Int = R.attr.colorBackgroundUnSelected

            @AttrRes
            override fun getSelectedBackgroundColor(): Int = R.attr.colorBackgroundSelected

            // The color of the family member's name

            override fun getFamilyMemberNameTextColor(): Int = R.attr.colorNeutral_700

            override fun getDefaultIconColor(): Int = R.attr.colorDefaultIcon

            override fun getTickIconColor(): Int = R.attr.colorNeutral_offWhite

            override fun getTickBackgroundDrawable(): Int = R.drawable.circle_primary_color
        }

        /**
         * Same resources as Standard; the only visible difference is the off-white container
         * background set in applyStyle.
         */
        object Future : Style() {
            @ColorRes
            @AttrRes
            override fun getBackgroundColor(): Int = R.attr.colorBackgroundUnSelected

            @AttrRes
            override fun getSelectedBackgroundColor(): Int = R.attr.colorBackgroundSelected

            // The color of the family member's name

            override fun getFamilyMemberNameTextColor(): Int = R.attr.colorNeutral_700

            override fun getDefaultIconColor(): Int = R.attr.colorDefaultIcon

            override fun getTickIconColor(): Int = R.attr.colorNeutral_offWhite

            override fun getTickBackgroundDrawable(): Int = R.drawable.circle_primary_color
        }
    }

    /**
     * Behaviors of the top right action button
     */
    @Parcelize
    enum class TopRightActionBehavior : Parcelable {
        /**
         * Each name pairs a rule for an empty selection with a rule for preselected members; the
         * fragment never branches on these values itself and only forwards the view model's
         * getIsToolbarAvailable result to the bars activity.
         */
        ALLOW_EMPTY__DO_NOT_ALLOW_PRESELECTED,
        DO_NOT_ALLOW_EMPTY__ALLOW_PRESELECTED,
        DO_NOT_ALLOW_EMPTY__DO_NOT_ALLOW_PRESELECTED;
    }

    @Parcelize
    enum class NextButtonPosition : Parcelable {
        /**
         * With this value only the top-right action is refreshed and the bottom button container
         * is never touched by updateBottomNextButton.
         */
        TOP_IN_APP_BAR,
        BOTTOM // A button at the bottom of the screen whose visibility and text follow the selection
    }

    companion object {
        // Key for passing the fragment parameters in a bundle
        const val KEY_INIT_DTO = "key_initDTO"

        // Use this method instead of the constructor for the view model to initialize properly
        fun newInstance(initDTO: InitDTO) = SelectFamilyMembersFragment().apply {
            // Sized for its single entry, which the stateViewModel parameter block reads back by
            // the same key.
            arguments = Bundle(1).apply {
                putParcelable(KEY_INIT_DTO, initDTO)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Not attached to the container here; the fragment manager adds the returned root itself.
        _binding = FragmentSelectPeopleBinding.inflate(
            inflater,
            container,
            false
        )

        // This is the first access to the lazily created view model; the style must be applied
        // after inflation because applyStyle writes through binding.
        val currentStyle = selectFamilyMembersFragmentViewModel.style

        applyStyle(currentStyle)
        setupBottomNextButton()
        return binding?.root
    }

    private fun setupBottomNextButton() {
        // Only the analytics event and the view model call happen here; the listener hears about
        // the selection later, through onEvent.
        binding?.createChannelButton?.setOnClickListenerHandlingMultipleClicks {
            analyticsManager.send(AnalyticsEvents_v1_11.ChatPressedCreateChat)
            selectFamilyMembersFragmentViewModel.onCreateButtonClicked()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner stops delivery when the view is destroyed, matching
        // the moment _binding becomes null.
        selectFamilyMembersFragmentViewModel.progressUiModel.observe(
            viewLifecycleOwner,
            ::updateProgressUi
        )
        selectFamilyMembersFragmentViewModel.uiModel.observe(
            viewLifecycleOwner,
            ::updateUiContent
        )
        selectFamilyMembersFragmentViewModel.eventModelLiveData.observe(viewLifecycleOwner) {
            // A null from contentIfNotHandled is skipped without calling onEvent.
            it.contentIfNotHandled?.let(::onEvent)
        }
    }

    /**
     * HiddenProgress is matched by equality and DisplayedProgress by type; no payload of
     * DisplayedProgress is read.
     */
    private fun updateProgressUi(progressUiModel: SelectFamilyMembersFragmentViewModel.ProgressUiModel) {
        when (progressUiModel) {
            SelectFamilyMembersFragmentViewModel.ProgressUiModel.HiddenProgress -> AlertManager.hideProgressHud()
            is SelectFamilyMembersFragmentViewModel.ProgressUiModel.DisplayedProgress -> {
                AlertManager.showProgressHud(activity, null, null, false)

            }
        }
    }

    private fun updateUiContent(viewModel: SelectFamilyMembersFragmentViewModel.ContentModel) {
        binding?.selectPeopleParentContainer?.showCrossFadeMediumAnimation()

        // Built only on the first content and given the view model's selectedMembersIds, the same
        // collection updateBottomNextButton counts; its callback tells the view model about the
        // change and then refreshes both buttons.
        if (!::adapter.isInitialized) {
            adapter = SelectFamilyMembersAdapter(
                selectFamilyMembersFragmentViewModel.style,
                selectFamilyMembersFragmentViewModel.dataContainer.selectedMembersIds
            ) {
                selectFamilyMembersFragmentViewModel.onFamilyMemberSelected()
                updateNextButton(activity)
            }
        }

        // The adapter is reattached on every content update, which also covers a recreated view
        // where the lateinit adapter survived but the RecyclerView is new.
        binding?.selectPeopleRecyclerView?.apply {
            setHasFixedSize(true)
            adapter = this@SelectFamilyMembersFragment.adapter
        }

        adapter.peopleList = viewModel.listOfMembers

        // Refreshing here makes preselected members count toward button state from the first
        // render, before any tap.
        updateNextButton(activity)
    }

    private fun onEvent(event: SelectFamilyMembersFragmentViewModel.EventModel) {
        // Each error branch hides the progress HUD before showing its dialog, so the HUD is not
        // left over the error.
        when (event) {
            is SelectFamilyMembersFragmentViewModel.EventModel.OnCreateButtonClicked -> listener?.selectFamilyMembersFragmentOnFamilyMembersSelectionReady(
                event.selectedMembers
            )

            is SelectFamilyMembersFragmentViewModel.EventModel.ErrorEvent -> {
                AlertManager.hideProgressHud()
                uiErrorHandler.handle(activity, event.errorDomainModel)
            }

            is SelectFamilyMembersFragmentViewModel.EventModel.ErrorResource -> {
                AlertManager.hideProgressHud()
                Common.showDialogForError(activity, event.resource)
            }

            is SelectFamilyMembersFragmentViewModel.EventModel.Error -> {
                AlertManager.hideProgressHud()
                Common.showDialogForError(activity, event.e)
            }
        }
    }

    /**
     * Throws IllegalArgumentException when the activity is not a BarsActivity, including when
     * activity is null because the fragment is detached.
     */
    private fun updateNextButton(activity: FragmentActivity?) {
        (activity as? BarsActivity ?: throw IllegalArgumentException("The activity has to implement BarsActivity"))
            .updateTopRightActionButtonAvailability(selectFamilyMembersFragmentViewModel.getIsToolbarAvailable())

        if (selectFamilyMembersFragmentViewModel.nextButtonPosition == NextButtonPosition.BOTTOM)
            updateBottomNextButton()
    }

    private fun updateBottomNextButton() {
        val selectedCount = selectFamilyMembersFragmentViewModel.dataContainer.selectedMembersIds.size
        // With 0 selected and no update the container is hidden; with 0 selected during an update
        // no branch matches and the button keeps its last visibility and text. With 1 the label is
        // start_chat, with 2 or more create_group, and update whenever isUpdate is true.
        if (selectedCount == 0 && !selectFamilyMembersFragmentViewModel.isUpdate)
            binding?.buttonContainer?.visibility = View.GONE
        else if (selectedCount == 1) {
            binding?.buttonContainer?.visibility = View.VISIBLE
            binding?.createChannelButton?.text = if (selectFamilyMembersFragmentViewModel.isUpdate) getString(
                R.string.update
            ) else getString(R.string.start_chat)
        } else if (selectedCount > 1) {
            binding?.buttonContainer?.visibility = View.VISIBLE
            binding?.createChannelButton?.text = if (selectFamilyMembersFragmentViewModel.isUpdate) getString(
                     R.string.update
                 ) else getString(R.string.create_group)
        }
    }

    /**
     * Called from onResume so the bars are set again each time the fragment returns to the
     * foreground, for example after navigating back to it.
     */
    private fun setBars() {
        (activity as? BarsActivity ?: throw IllegalArgumentException("The activity has to implement BarsActivity"))
            .setUpBars(selectFamilyMembersFragmentViewModel.getUiBarsModel())
    }

    override fun onResume() {
        super.onResume()
        setBars()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding after super lets the destroyed view hierarchy be collected while
        // the fragment instance lives on.
        _binding = null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Requires the parent fragment, not the activity, to be the Listener; when hosted directly
        // by an activity parentFragment is null and this throws.
        listener = (parentFragment as? Listener) ?: throw IllegalStateException("The ${parentFragment} must implement SelectFamilyMembersFragment.Listener")
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Only Future changes anything; Standard keeps whatever background the layout defines.
     */
    private fun applyStyle(style: Style) {
        when (style) {
            Style.Future -> {
                // Light background as a "new" style
                binding?.selectPeopleParentContainer?.setBackgroundColorAttr(R.attr.colorNeutral_offWhite)
            }
            else -> {
                // Do Nothing
            }
        }
    }
}
