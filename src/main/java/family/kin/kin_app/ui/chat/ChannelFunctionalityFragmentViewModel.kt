/*
 * Turns a channel's finished media list into one sync item for ChatMediaSyncManager, and carries
 * the optional ChannelNavigationDTO the fragment reads on first creation.
 */
package family.kin.kin_app.ui.chat

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import family.kin.kin_app.domain.chat.MediaCaptionModel
import family.kin.kin_app.sync.ChatMediaSyncManager
import family.kin.kin_app.sync.PushChatMediaSyncExecutor
import family.kin.kin_app.ui.chat.navigation.ChannelNavigationDTO

class ChannelFunctionalityFragmentViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val chatMediaSyncManager: ChatMediaSyncManager,
    val navigateToChannelModel: ChannelNavigationDTO?
) : ViewModel() {

    fun schedulePushFileMessages(channelUrl: String, listMediaCaptionModel: List<MediaCaptionModel>) {
        // Both require checks throw IllegalArgumentException before anything reaches the sync
        // manager.
        require(channelUrl.isNotEmpty())
        require(listMediaCaptionModel.isNotEmpty())

        // At most 9 media items are pushed per batch
        val mediaCaptionsListCapped = listMediaCaptionModel.take(9)

        val syncModel = PushChatMediaSyncExecutor.ChatMediaSyncManagerModel(
            channelUrl,
            mediaCaptionsListCapped
        )

        // This only hands the item to the sync manager, which does the actual sending.
        chatMediaSyncManager.processItem(
            syncModel
        )
    }
}
