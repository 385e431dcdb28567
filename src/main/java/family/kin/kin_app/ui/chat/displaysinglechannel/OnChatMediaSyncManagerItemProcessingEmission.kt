/*
 * Applies one result of the chat media sync manager to this view model. A failure is mapped
 * through errorMapper to a MediaSyncErrorHandler. A success may first show a toast for failed
 * items, then folds the new messages into dataContainer and posts a content model that scrolls to
 * the end.
 */
package family.kin.kin_app.ui.chat.displaysinglechannel

import family.kin.kin_app.R
import family.kin.kin_app.extensions.showLongToastBackgroundThread
import family.kin.kin_app.sync.ChatMediaSyncManager

suspend fun DisplaySingleChannelFragmentViewModel.onChatMediaSyncManagerItemProcessingEmission(response: ChatMediaSyncManager.ItemProcessingResponse) {
    when (response) {
        is ChatMediaSyncManager.ItemProcessingResponse.Failure -> {
            errorMapper.map(failure = response.resourceFailure, MediaSyncErrorHandler(this))
        }

        is ChatMediaSyncManager.ItemProcessingResponse.Success -> {
            val result = response.result
            // The toast appears only when at least one item failed. For example, amountOrErrors 3
            // is passed as both the plural quantity and the format argument.
            result.amountOrErrors.takeIf { it > 0 }?.let { errorsAmount ->
                app.showLongToastBackgroundThread(
                    stringPluralsResourcesProvider.providePluralString(
                        R.plurals.error_sendbird_push_file_message,
                        errorsAmount,
                    errorsAmount
                ))
            }
            // Returning here leaves dataContainer and the LiveData untouched, and it keeps last()
            // below from throwing on an empty list.
            if (result.newMessages.isEmpty()) return
            dataContainer = dataContainer.withUpdatedChannelLastMessage(result.newMessages.last())
            dataContainer = dataContainer.withNewMessagesFromChatMediaSyncManager(result.newMessages)
            _contentLiveData.postValue(toContentModelMapper.map(
                dataContainer = dataContainer,
                DisplaySingleChannelFragmentViewModel.ChannelMessagesScrollBehaviour.End
            ))
        }
    }
}
