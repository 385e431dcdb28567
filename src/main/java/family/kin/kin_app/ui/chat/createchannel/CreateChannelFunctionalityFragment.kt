/*
 * Runs a chat-channel creation flow inside its own child container: a member picker comes first,
 * and a group settings screen follows only when more than one member is picked. Both child screens
 * report back through their Listener callbacks. The picked members, name and media are kept on a
 * state-backed view model, which is then asked to create the chat. The model reports progress and
 * one-shot events through LiveData tied to the view's lifetime, and a ready channel is handed to
 * the parent fragment, which must implement Listener.
 */
package family.kin.kin_app.ui.chat.createchannel

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import family.kin.kin_app.R
import family.kin.kin_app.databinding.FragmentParentManualNavigationBasicBinding
import family.kin.kin_app.databinding.ProgressDialogBinding
import family.kin.kin_app.domain.familymember.FamilyMemberDomainModel
import family.kin.kin_app.domain.media.MediaItemsModel
import family.kin.kin_app.extensions.replaceFragment
import family.kin.kin_app.responses.chat.GroupChannelMobileModel
import family.kin.kin_app.ui.common.selectpeople.SelectFamilyMembersFragment
import family.kin.kin_app.ui.common.updatechat.GroupSettingsFragment
import family.kin.kin_app.ui.error.UiErrorHandler
import family.kin.kin_app.util.NavBackManager

import org.koin.android.ext.android.inject
import org.koin.androidx.scope.ScopeFragment
import org.koin.androidx.viewmodel.ext.android.stateViewModel

class CreateChannelFunctionalityFragment : ScopeFragment(),
    SelectFamilyMembersFragment.Listener,
    GroupSettingsFragment.Listener, NavBackManager {

    /**
     * The parent fragment implements this; onAttach casts parentFragment to it, so hosting this
     * fragment anywhere else fails at attach time.
     */
    interface Listener {
        fun createChannelFunctionalityFragmentOnChannelExistsOrCreated(channel: GroupChannelMobileModel)
    }

    /**
     * Both bindings are valid only between onCreateView and onDestroyView, and are nulled there so
     * the destroyed view is not held.
     */
    private var _binding: FragmentParentManualNavigationBasicBinding? = null
    private var _progressBinding: ProgressDialogBinding? = null

    private val createChannelFunctionalityFragmentViewModel: CreateChannelFunctionalityFragmentViewModel by stateViewModel()
    private val uiErrorHandler: UiErrorHandler by inject()

    companion object {
        fun newInstance(): CreateChannelFunctionalityFragment {
            return CreateChannelFunctionalityFragment()
        }
    }

    private var listener: Listener? = null

    //region Lifecycle
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentParentManualNavigationBasicBinding.inflate(inflater, container, false)
        // The progress overlay is bound to the same root, so the basic navigation layout must
        // contain the progress layout's views.
        _progressBinding = ProgressDialogBinding.bind(_binding!!.root)
        // Hidden until the view model reports progress through progressIsDisplayedLiveData.
        _progressBinding?.rlProgress?.visibility = View.GONE
        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        createChannelFunctionalityFragmentViewModel.progressIsDisplayedLiveData.observe(viewLifecycleOwner, ::updateProgress)
        createChannelFunctionalityFragmentViewModel.eventModelLiveData.observe(viewLifecycleOwner, Observer {
            // An event is acted on only when contentIfNotHandled yields a non-null value; null
            // results are dropped.
            it.contentIfNotHandled?.let {
                onEvent(it)
            }
        })

        // After recreation the child fragment manager restores its own stack, so pushing the
        // picker again would add a duplicate screen.
        if (savedInstanceState == null) {
            navigateForward(SelectFamilyMembersFragment.newInstance(SelectFamilyMembersFragment.InitDTO.create(
                uiBarsModelKey = "SELECT_FAMILY_MEMBERS_FRAGMENT_CREATE_CHANNEL_STYLE",
                filterType = 3,
                topRightActionBehavior = SelectFamilyMembersFragment.TopRightActionBehavior.DO_NOT_ALLOW_EMPTY__ALLOW_PRESELECTED,
                preSelectedFamilyMembers = emptyList(),
                nextButtonPosition = SelectFamilyMembersFragment.NextButtonPosition.BOTTOM,
                isUpdate = false,
            )), true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        _progressBinding = null
    }
    //endregion

    //region UI
    private fun updateProgress(show: Boolean) {
        if (show) {
            _progressBinding?.rlProgress?.visibility = View.VISIBLE
        } else {
            _progressBinding?.rlProgress?.visibility = View.GONE
        }
    }
    //endregion

    //region Events
    private fun onEvent(event: CreateChannelFunctionalityFragmentViewModel.EventModel) {
        when (event) {
            is CreateChannelFunctionalityFragmentViewModel.EventModel.OnChannelReady -> {
                listener?.createChannelFunctionalityFragmentOnChannelExistsOrCreated(event.channel)
            }

            is CreateChannelFunctionalityFragmentViewModel.EventModel.ErrorEvent -> {
                uiErrorHandler.handle(activity, event.errorDomainModel)
            }
        }
    }
    /**
     * Every child screen goes into main_container, and by default the transaction is added to the
     * back stack.
     */
    private fun navigateForward(fragment: Fragment, addToBackStack: Boolean = true) {
        childFragmentManager.replaceFragment(R.id.main_container, fragment, addToBackStack)
    }
    //endregion

    //region Callbacks from Select Members Fragment
    override fun selectFamilyMembersFragmentOnFamilyMembersSelectionReady(newList: List<FamilyMemberDomainModel>) {
        // This is stored before the settings InitDTO is built below, because that DTO reads the
        // members back from the view model.
        createChannelFunctionalityFragmentViewModel.selectedMembers = newList

        createChannelFunctionalityFragmentViewModel.onFamilyMembersSelected(newList)

        // Group settings are only shown for chats with more than one other member
        if (newList.size > 1) {
            navigateForward(GroupSettingsFragment.newInstance(GroupSettingsFragment.InitDTO(
                selectedFamilyMembers = createChannelFunctionalityFragmentViewModel.selectedMembers,
                chatName = createChannelFunctionalityFragmentViewModel.chatName,
                mediaItemsModel = createChannelFunctionalityFragmentViewModel.mediaItemsModel ?: MediaItemsModel.empty(),
                groupSettingsType = GroupSettingsFragment.GroupSettingsType(
                    isUpdateGroup = false,
                    isUpdateAndCanEditMembers = false,
                ),
                uiBarsModelKey = "UPDATE_CHAT_FRAGMENT_STYLE_CREATE_CHANNEL",
            )))
        }

    }
    //endregion

    //region Callbacks from Group Settings Fragment
    override fun groupSettingsFragmentOnEditGroupMembersButtonClick(
        members: List<FamilyMemberDomainModel>,
        onMembersUpdated: (List<FamilyMemberDomainModel>) -> Unit
    ) {

    }

    /**
     * This is the last step of the flow: the settings screen hands back its final values here.
     */
    override fun groupSettingsFragmentOnDataReady(
        name: String,
        mediaItemsModel: MediaItemsModel,
        selectedFamilyMembers: List<FamilyMemberDomainModel>
    ) {
        // The name and media must be set on the view model before createNewGroupChat is called, so
        // that the chat is created with these values and a rebuilt settings screen shows them
        // again.
        createChannelFunctionalityFragmentViewModel.chatName = name
        createChannelFunctionalityFragmentViewModel.mediaItemsModel = mediaItemsModel

        createChannelFunctionalityFragmentViewModel.createNewGroupChat()
    }
    //endregion

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A missing parent or one that does not implement Listener throws here.
        this.listener = parentFragment as Listener
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so that OnChannelReady events that arrive after detach reach no parent.
        this.listener = null
    }

    //region Back Pressed from Parent
    override fun navigateBack() {

    }
    //endregion
}
