/*
 * Handles the channel list fetched after a reconnect. It unwraps the resource, merges a non-empty
 * list into the view model's data container, and posts a freshly mapped content model to the
 * screen's LiveData.
 */
package family.kin.kin_app.ui.chat.displayallchannels

import family.kin.kin_app.responses.chat.GroupChannelMobileModel
import family.kin.kin_app.states.Resource
import family.kin.kin_app.util.logInfo

import kotlinx.coroutines.flow.FlowCollector

internal class ReconnectChannelsCollector(
    private val viewModel: DisplayAllChannelsFragmentViewModel,
) : FlowCollector<Resource<List<GroupChannelMobileModel>>> {
    override suspend fun emit(resource: Resource<List<GroupChannelMobileModel>>) {
        logInfo("DisplayAllChannelsFragmentViewModel // OnReconnectSucceeded event")
        // A null result or null data falls back to an empty list.
        val channels = resource.getOrNull()?.data ?: listOf()
        logInfo("DisplayAllChannelsFragmentViewModel // OnReconnectSucceeded event // channels.size = ${channels.size}")

        // An empty list returns early, so the container and the posted content stay as they were.
        if (channels.isEmpty()) {
            return
        }

        viewModel.dataContainer =
            viewModel.dataContainer.copyWithNewChannels(channels)

        // postValue allows this call off the main thread, and LiveData delivers the value on the
        // main thread.
        viewModel._contentLiveData.postValue(
            viewModel.toContentModelMapper.map(viewModel.dataContainer),
        )
    }
}
