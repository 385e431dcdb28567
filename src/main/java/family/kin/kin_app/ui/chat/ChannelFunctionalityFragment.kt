/*
 * Hosts the chat screens inside one child container and moves between them when child fragments
 * call back through the listener interfaces it implements. On first creation it shows the channel
 * list and, if the view model holds a ChannelNavigationDTO, opens that channel straight away.
 * Opening a channel goes through addFragment, while other screens go through navigate and
 * replaceFragment. Invite requests go up to the host's Listener, captured in onAttach and cleared
 * in onDetach. Finished media goes to ChannelFunctionalityFragmentViewModel for pushing.
 */
package family.kin.kin_app.ui.chat

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import family.kin.kin_app.R
import family.kin.kin_app.databinding.FragmentChannelFunctionalityBinding
import family.kin.kin_app.databinding.ProgressDialogBinding
import family.kin.kin_app.domain.chat.MediaCaptionModel
import family.kin.kin_app.domain.familymember.FamilyMemberDomainModel
import family.kin.kin_app.extensions.addFragment
import family.kin.kin_app.extensions.replaceFragment
import family.kin.kin_app.extensions.withArguments
import family.kin.kin_app.responses.chat.GroupChannelMobileModel
import family.kin.kin_app.ui.chat.createchannel.CreateChannelFunctionalityFragment
import family.kin.kin_app.ui.chat.displayallchannels.DisplayAllChannelsFragment
import family.kin.kin_app.ui.chat.displaysinglechannel.DisplaySingleChannelFragment
import family.kin.kin_app.ui.chat.managechatmedia.ManageChatMediaFragment
import family.kin.kin_app.ui.chat.navigation.ChannelNavigationDTO
import family.kin.kin_app.ui.chat.updatechannel.UpdateChannelFunctionalityFragment
import family.kin.kin_app.ui.futuremessages.incoming.FutureMessagesIncomingFragment
import family.kin.kin_app.util.UuidGenerator

import org.koin.android.ext.android.inject
import org.koin.androidx.scope.ScopeFragment
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import org.koin.androidx.viewmodel.scope.emptyState
import org.koin.core.parameter.parametersOf

class ChannelFunctionalityFragment
    : ScopeFragment(),
        DisplayAllChannelsFragment.Listener,
        CreateChannelFunctionalityFragment.Listener,
        DisplaySingleChannelFragment.Listener,
        UpdateChannelFunctionalityFragment.Listener,
        ManageChatMediaFragment.Listener{

    // Takes no DTO for a plain start on the channel list; a given DTO later drives the initial
    // jump into a channel.
    companion object {
        fun newInstance(initDTO: InitDTO?): ChannelFunctionalityFragment {
            return ChannelFunctionalityFragment().withArguments {
                // With a null DTO the key is never written, so the view model's parameter lookup
                // reads null from the arguments.
                if (initDTO != null) {
                    putParcelable("key_init_DTO", initDTO)
                }
            }
        }
    }

    private var _binding: FragmentChannelFunctionalityBinding? = null
    private var _progressBinding: ProgressDialogBinding? = null

    // The Koin parameter is whatever InitDTO sits under "key_init_DTO", or null when the arguments
    // lack it.
    private val channelFunctionalityFragmentViewModel by stateViewModel<ChannelFunctionalityFragmentViewModel>(state = emptyState()) {
        parametersOf(arguments?.getParcelable<InitDTO>("key_init_DTO"))
    }

    private var listener: Listener? = null

    private val uuidGenerator by inject<UuidGenerator>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentChannelFunctionalityBinding.inflate(inflater, container, false)
        // Binds the progress layout on the same root view, so both bindings share one view tree
        // and are both cleared in onDestroyView.
        _progressBinding = ProgressDialogBinding.bind(binding.root)
        // After recreation the child fragment manager restores its own fragments, so navigating
        // again here would stack duplicate screens.
        if (savedInstanceState == null) {
            navigate(DisplayAllChannelsFragment.newInstance())
            // Runs after the list is in place, so the channel opens over the list rather than
            // replacing it.
            channelFunctionalityFragmentViewModel.navigateToChannelModel?.let { channelNavigationDTO ->
                navigateToDisplaySingleChannel(channelNavigationDTO)
            }
        }
        return binding.root
    }

    private fun navigate(fragment: Fragment) {
        childFragmentManager.replaceFragment(
            R.id.manual_navigation_fragment,
            fragment,
            true
        )
    }

    private fun navigateToDisplaySingleChannel(navModel: ChannelNavigationDTO) {
        childFragmentManager.addFragment(
            R.id.manual_navigation_fragment,
            DisplaySingleChannelFragment.newInstance(
                DisplaySingleChannelFragment.InitDTO(
                    navModel
                )
            ),
            true
        )
    }

    // Wraps the channel URL and its unread count in a ChannelNavigationDTO, so the single-channel
    // screen gets the same input shape as the initial jump in onCreateView.
    override fun displayAllChannelsFragmentOnChannelClick(channel: GroupChannelMobileModel) {
        childFragmentManager.addFragment(
            R.id.manual_navigation_fragment,
            DisplaySingleChannelFragment.newInstance(
                DisplaySingleChannelFragment.InitDTO(
                    ChannelNavigationDTO.createUnreadMessagesCount(
                        channelUrl = channel.channelUrl,
                        unreadMessagesCount = channel.unreadMessageCount
                    )
                )
            ),
            true
        )
    }

    override fun displayAllChannelsFragmentOnCreateNewChannelFABClick() {
        navigate(CreateChannelFunctionalityFragment.newInstance())
    }

    override fun displayAllChannelsFragmentOnIncomingFutureMessageBannerClick() {
        navigate(FutureMessagesIncomingFragment.newInstance())
    }

    // popBackStack is asynchronous, so the create screen is removed on a later pass while the
    // channel is opened through the same path as a list click.
    override fun createChannelFunctionalityFragmentOnChannelExistsOrCreated(channel: GroupChannelMobileModel) {
        childFragmentManager.popBackStack()
        displayAllChannelsFragmentOnChannelClick(channel)
    }

    // Does nothing if no host is attached, because listener is null outside onAttach to onDetach.
    override fun displayAllChannelsOnInviteToSpaceFABClicked() {
        listener?.channelFunctionalityFragmentOnRequestInviteToSpace()
    }

    // Passes the shared UuidGenerator along with the channel details so the update screen can make
    // its own IDs.
    override fun displaySingleChannelFragmentOnUpdateChannelClick(
        channelUrl: String,
        channelName: String,
        channelImageUrl: String,
        channelMembers: List<FamilyMemberDomainModel>,
        canEditMembers: Boolean
    ) {
        navigate(
            UpdateChannelFunctionalityFragment.newInstance(
                uuidGenerator = uuidGenerator,
                channelUrl = channelUrl,
                channelMembers = channelMembers,
                canEditMembers = canEditMembers,
                channelName = channelName,
                channelImageUrl = channelImageUrl
            )
        )
    }

    override fun onAttachmentsReady(channelUrl: String, list: List<MediaCaptionModel>) {
        navigate(
            ManageChatMediaFragment.newInstance(
                ManageChatMediaFragment.InitDTO(
                    channelUrl,
                    list
                )
            )
        )
    }

    override fun updateChannelFunctionalityFragmentOnChannelUpdated(channelUrl: String) {
        // The immediate pop runs first so childFragmentManager.fragments already reflects the
        // removal before the search below.
        childFragmentManager.popBackStackImmediate()

        // Picks the first DisplaySingleChannelFragment present; if none is attached, nothing is
        // notified.
        val displaySingleChannelFragment = childFragmentManager.fragments
            .filterIsInstance<DisplaySingleChannelFragment>()
            .firstOrNull()
        displaySingleChannelFragment?.run {
            onChannelUpdated()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        _progressBinding = null
    }

    private val binding
        // Throws if read before onCreateView or after onDestroyView, since _binding is null
        // outside that span.
        inline get() = _binding!!

    override fun onChatMediaReady(
        channelUrl: String,
        listMediaCaptionModel: List<MediaCaptionModel>
    ) {
        // The media screen is popped before scheduling; the view model then throws if channelUrl
        // or the list is empty.
        childFragmentManager.popBackStack()
        channelFunctionalityFragmentViewModel.schedulePushFileMessages(channelUrl, listMediaCaptionModel)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException when the host context does not implement Listener.
        listener = context as Listener
    }

    fun refresh() {
        // Pops one entry synchronously, then navigates to a fresh channel list.
        childFragmentManager.popBackStackImmediate()
        navigate(DisplayAllChannelsFragment.newInstance())
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    interface Listener {
        fun channelFunctionalityFragmentOnRequestInviteToSpace()
    }

    // Parcels only the wrapped ChannelNavigationDTO, which must itself be Parcelable for
    // writeParcelable and readParcelable to work.
    class InitDTO(val channelNavigationDTO: ChannelNavigationDTO) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeParcelable(channelNavigationDTO, flags)
        }

        class Creator : Parcelable.Creator<InitDTO> {
            override fun createFromParcel(parcel: Parcel): InitDTO {
                // The !! throws if the parcel held a null in place of a ChannelNavigationDTO.
                return InitDTO(parcel.readParcelable(InitDTO::class.java.classLoader)!!)
            }

            override fun newArray(size: Int): Array<InitDTO?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<InitDTO> = Creator()
        }


    }
}
