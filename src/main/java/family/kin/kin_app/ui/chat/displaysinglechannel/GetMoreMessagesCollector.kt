/*
 * Merges one page of extra messages into the view model's dataContainer and reposts the content
 * with no scroll behaviour. The isPrevious flag comes from the constructor and is passed straight
 * to the merge. Failures go to MoreMessagesErrorHandler through the error mapper.
 */
package family.kin.kin_app.ui.chat.displaysinglechannel

import family.kin.kin_app.responses.chat.MessageMobileModel
import family.kin.kin_app.states.Resource
import family.kin.kin_app.util.logInfo

import kotlinx.coroutines.flow.FlowCollector

class GetMoreMessagesCollector(
    private val viewModel: DisplaySingleChannelFragmentViewModel,
    private val isPrevious: Boolean,
) :
    FlowCollector<Resource<List<MessageMobileModel>>> {

    override suspend fun emit(value: Resource<List<MessageMobileModel>>) {
        // Resource states other than Success and Failure fall through to the empty else branch and
        // change nothing.
        when (value) {
            is Resource.Success -> {
                logInfo("${viewModel::class.simpleName} // getMoreMessages // list of messages = ${value.data.size}")
                // The returned container replaces the shared one before content is mapped, so the
                // post below includes the new page.
                viewModel.dataContainer = viewModel.dataContainer.withNewMessagesFromGetMore(
                    value.data,
                    isPrevious
                )
                viewModel._contentLiveData.postValue(
                    viewModel.toContentModelMapper.map(
                        viewModel.dataContainer,
                        DisplaySingleChannelFragmentViewModel.ChannelMessagesScrollBehaviour.None
                    )
                )
            }
            is Resource.Failure ->
                viewModel.errorMapper.map(
                    value,
                    MoreMessagesErrorHandler(viewModel)
                )

            else -> {}
        }
    }
}
