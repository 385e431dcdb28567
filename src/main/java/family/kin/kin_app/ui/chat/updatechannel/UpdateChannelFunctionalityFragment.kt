/*
 * Hosts the flow for editing an existing channel inside its own child container, starting with
 * GroupSettingsFragment built from the InitDTO stored in the arguments. Results from group
 * settings come back through listener callbacks, are copied into the view model, and then
 * updateChat is started. The member picker is pushed on the child back stack and popped when a
 * selection comes back. The view model reports back through LiveData: the progress flag toggles an
 * overlay, a chat-updated event goes to the parent fragment, and errors go to UiErrorHandler.
 */
package family.kin.kin_app.ui.chat.updatechannel

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import family.kin.kin_app.R
import family.kin.kin_app.databinding.FragmentParentManualNavigationBasicBinding
import family.kin.kin_app.databinding.ProgressDialogBinding
import family.kin.kin_app.domain.familymember.FamilyMemberDomainModel
import family.kin.kin_app.domain.media.MediaItemsModel
import family.kin.kin_app.extensions.replaceFragment
import family.kin.kin_app.extensions.withArguments
import family.kin.kin_app.responses.MediaMobileModel
import family.kin.kin_app.ui.common.selectpeople.SelectFamilyMembersFragment
import family.kin.kin_app.ui.common.updatechat.GroupSettingsFragment
import family.kin.kin_app.ui.error.UiErrorHandler
import family.kin.kin_app.util.NavBackManager
import family.kin.kin_app.util.UuidGenerator

import kotlinx.parcelize.Parcelize

import org.koin.android.ext.android.inject
import org.koin.androidx.scope.ScopeFragment
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import org.koin.androidx.viewmodel.scope.emptyState
import org.koin.core.parameter.parametersOf

class UpdateChannelFunctionalityFragment :
    ScopeFragment(), GroupSettingsFragment.Listener, SelectFamilyMembersFragment.Listener, NavBackManager {

    /**
     * Implemented by the parent fragment, which onAttach casts to this type.
     */
    interface Listener {
        fun updateChannelFunctionalityFragmentOnChannelUpdated(channelUrl: String)
    }

    /**
     * Stored in the arguments bundle and passed to the view model as its parameter, so the view
     * model starts from the same data the fragment was created with.
     */
    @Parcelize
    data class InitDTO(
        val channelUrl: String,
        val selectedFamilyMembers: List<FamilyMemberDomainModel>,
        val canEditMembers: Boolean,
        val channelName: String?,
        val mediaItemsModel: MediaItemsModel,
    ) : Parcelable

    companion object {

        private const val KEY_INIT_DTO: String = "key_init_DTO"

        fun newInstance(
            uuidGenerator: UuidGenerator,
            channelUrl: String,
            channelMembers: List<FamilyMemberDomainModel>,
            canEditMembers: Boolean,
            channelName: String?,
            channelImageUrl: String?,
        ): UpdateChannelFunctionalityFragment {
            // A null channelImageUrl yields MediaItemsModel.empty(). Otherwise the URL is wrapped
            // as a single chat media item whose id comes from uuidGenerator.
            return UpdateChannelFunctionalityFragment().withArguments {
                putParcelable(
                    KEY_INIT_DTO,
                    InitDTO(
                        channelUrl,
                        channelMembers,
                        canEditMembers,
                        channelName,
                        channelImageUrl?.let {
                            MediaItemsModel(
                                MediaMobileModel.createMediaItemForChat(
                                    it,
                                    uuidGenerator
                                )
                            )
                        } ?: MediaItemsModel.empty()
                    )
                )
            }
        }

    }

    // Views

    private var _binding: FragmentParentManualNavigationBasicBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView, so view callbacks outside that window
     * find null and do nothing.
     */
    private val binding get() = _binding

    private var _progressBinding: ProgressDialogBinding? = null
    private val progressBinding get() = _progressBinding

    // Other

    private var listener: Listener? = null

    // ViewModel

    private val updateChannelFunctionalityFragmentViewModel: UpdateChannelFunctionalityFragmentViewModel
            by stateViewModel(state = emptyState(), parameters = {
                val initDTO: InitDTO? = arguments?.getParcelable(KEY_INIT_DTO)
                parametersOf(initDTO)
            })

    // Other 2

    private val uiErrorHandler: UiErrorHandler by inject()

    // Lifecycle methods

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = FragmentParentManualNavigationBasicBinding.inflate(inflater, container, false)
        // The progress overlay is bound on the same root view, so its views must be part of the
        // layout inflated above.
        _progressBinding = ProgressDialogBinding.bind(binding!!.root)

        // The overlay starts hidden until progressIsDisplayedLiveData reports true.
        progressBinding?.rlProgress?.visibility = View.GONE

        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observe ViewModel fields

        updateChannelFunctionalityFragmentViewModel.progressIsDisplayedLiveData.observe(
            viewLifecycleOwner, ::updateProgress
        )

        // Only events not yet handled reach onEvent, so a value delivered again to a new view
        // lifecycle does not repeat the callback.
        updateChannelFunctionalityFragmentViewModel.eventModelLiveData.observe(
            viewLifecycleOwner, {
                it.getContentIfNotHandled()?.let(::onEvent)
            }
        )

        // On recreation the child fragment manager restores its own fragments, and replacing again
        // would reset the restored group settings screen. It is not added to the back stack, so it
        // stays the bottom entry that the member picker pops back to.
        if (savedInstanceState == null) {
            val initDTO: InitDTO = updateChannelFunctionalityFragmentViewModel.initDTO

            navigateForward(
                GroupSettingsFragment.newInstance(
                    GroupSettingsFragment.InitDTO(
                        initDTO.selectedFamilyMembers,
                        initDTO.channelName,
                        initDTO.mediaItemsModel,
                        groupSettingsType = GroupSettingsFragment.GroupSettingsType(
                            isUpdateGroup = true,
                            isUpdateAndCanEditMembers = initDTO.canEditMembers,
                        ),
                        uiBarsModelKey = "UPDATE_CHAT_FRAGMENT_STYLE_UPDATE_CHANNEL",
                    )
                ),
                addToBackStack = false,
            )
        }
    }

    /**
     * Bindings are dropped with the view, so the fragment keeps no reference to views that are
     * gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        _progressBinding = null
    }

    private fun updateProgress(isInProgress: Boolean) {
        if (isInProgress) {
            progressBinding?.rlProgress?.visibility = View.VISIBLE
        } else {
            progressBinding?.rlProgress?.visibility = View.GONE
        }
    }

    // View methods

    private fun onEvent(eventModel: UpdateChannelFunctionalityFragmentViewModel.EventModel) {
        // Any other event type is ignored. The event's sid is reported to the parent as the
        // channel URL.
        if (eventModel is UpdateChannelFunctionalityFragmentViewModel.EventModel.OnChatUpdated) {
            listener?.updateChannelFunctionalityFragmentOnChannelUpdated(eventModel.sid)
        } else if (eventModel is UpdateChannelFunctionalityFragmentViewModel.EventModel.ErrorEvent) {
            uiErrorHandler.handle(activity, eventModel.errorDomainModel)
        }
    }

    /**
     * Replaces whatever is in main_container of the child manager. By default it records a back
     * stack entry, so popping returns to the previous child.
     */
    private fun navigateForward(fragment: Fragment, addToBackStack: Boolean = true) {
        childFragmentManager.replaceFragment(
            R.id.main_container,
            fragment,
            addToBackStack = addToBackStack,
        )
    }

    // GroupSettingsFragment.Listener

    override fun groupSettingsFragmentOnDataReady(
        name: String,
        mediaItemsModel: MediaItemsModel,
        selectedFamilyMembers: List<FamilyMemberDomainModel>,
    ) {
        // All three edited values are written to the view model before updateChat is called.
        updateChannelFunctionalityFragmentViewModel.chatName = name
        updateChannelFunctionalityFragmentViewModel.mediaItemsModel = mediaItemsModel
        updateChannelFunctionalityFragmentViewModel.selectedFamilyMembers = selectedFamilyMembers
        updateChannelFunctionalityFragmentViewModel.updateChat()
    }

    override fun groupSettingsFragmentOnEditGroupMembersButtonClick(
        members: List<FamilyMemberDomainModel>,
        onMembersUpdated: (selectedFamilyMembers: List<FamilyMemberDomainModel>) -> Unit,
    ) {
        // Pushed with a back stack entry so the group settings screen can be restored by popping.
        // The current members are pre-selected by id.
        navigateForward(
            SelectFamilyMembersFragment.newInstance(
                SelectFamilyMembersFragment.InitDTO.create(
                    uiBarsModelKey = "SELECT_FAMILY_MEMBERS_FRAGMENT_UPDATE_CHANNEL_STYLE",
                    filterType = 3,
                    topRightActionBehavior = SelectFamilyMembersFragment.TopRightActionBehavior.DO_NOT_ALLOW_EMPTY__ALLOW_PRESELECTED,
                    preSelectedFamilyMembers = members.map { it.id },
                    nextButtonPosition = SelectFamilyMembersFragment.NextButtonPosition.BOTTOM,
                    isUpdate = true,
                )
            )
        )
    }

    // SelectFamilyMembersFragment.Listener

    override fun selectFamilyMembersFragmentOnFamilyMembersSelectionReady(
        newList: List<FamilyMemberDomainModel>,
    ) {
        // The view model copy is updated first, so it holds the new list even if no
        // GroupSettingsFragment is found below.
        updateChannelFunctionalityFragmentViewModel.selectedFamilyMembers = newList

        // The pop runs synchronously, so the restored GroupSettingsFragment is already in the
        // fragments list when it is looked up next.
        childFragmentManager.popBackStackImmediate()

        val groupSettingsFragment = childFragmentManager.fragments.filterIsInstance(
            GroupSettingsFragment::class.java
        ).firstOrNull()

        // The settings screen is told about the new members directly, because it was created
        // earlier with the old list.
        groupSettingsFragment?.updateMembersFromExternal(newList)
    }

    // Other

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws if there is no parent fragment or the parent does not implement Listener.
        listener = parentFragment as Listener
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so that an event arriving after detach reaches no stale parent.
        listener = null
    }

    override fun navigateBack() {
    }

}
