/*
 * Fetches a chat channel by URL, and returns the repository's offline copy whenever the online
 * lookup fails.
 */
package family.kin.kin_app.usecase.chat

import family.kin.kin_app.data.repository.ChatRepository
import family.kin.kin_app.responses.chat.GroupChannelMobileModel
import family.kin.kin_app.states.Resource

class GetChannelByChannelUrlUsecase(
    private val chatRepository: ChatRepository
) {
    suspend operator fun invoke(channelUrl: String): Resource<GroupChannelMobileModel> {
        val onlineResource = chatRepository.getChannel(channelUrl)
        // The online failure is dropped, and the caller gets the offline lookup's result, whether
        // success or failure.
        return when (onlineResource) {
            is Resource.Success -> onlineResource
            is Resource.Failure -> chatRepository.getOfflineChannel(channelUrl)
        }
    }
}
