/*
 * Streams the user's channels after connecting. connectUserWithRetry runs first, and only on
 * success is the repository's channel flow returned. A connection failure becomes a one-item flow
 * holding that failure.
 */
package family.kin.kin_app.usecase.chat

import family.kin.kin_app.data.repository.ChatRepository
import family.kin.kin_app.responses.chat.GroupChannelMobileModel
import family.kin.kin_app.states.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * Gets all channels in which current user participate.
 */
class GetAllChannelsUsecase(
    private val chatRepository: ChatRepository
) {

    suspend operator fun invoke(): Flow<Resource<List<GroupChannelMobileModel>>> =
        when (val connectionResult = chatRepository.connectUserWithRetry()) {
            is Resource.Failure -> flowOf(connectionResult)
            is Resource.Success -> chatRepository.getAllChannels()
        }
}
