/*
 * Builds the chat channel list for the current family context by combining a network channel
 * stream with a locally cached copy. invoke loads the family members and the current family id,
 * connects the chat user, and then either falls back to cached channels or filters network
 * channels by context while rewriting the cache. invokeFlatten collects that whole flow into one
 * result, returning the first failure or else the merged successful lists.
 */
package family.kin.kin_app.usecase.chat

import family.kin.kin_app.data.repository.ChatRepository
import family.kin.kin_app.data.repository.querymodel.chat.MobileChatGetChannelsQueryModel
import family.kin.kin_app.error.ErrorModelFactory
import family.kin.kin_app.extensions.toResourceSuccess
import family.kin.kin_app.extensions.chat.isBelongToCurrentFamilyContext
import family.kin.kin_app.responses.chat.GroupChannelMobileModel
import family.kin.kin_app.states.Resource
import family.kin.kin_app.usecase.family.FamilyUsecase
import family.kin.kin_app.usecase.family.GetCurrentUserFamilyMembersWithoutUserUsecase
import family.kin.kin_app.util.nonfatallogger.NonFatalLogger
import family.kin.kin_app.util.reactive.flatMapFlow
import family.kin.kin_app.util.reactive.mapFlow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.toCollection

class GetAllChannelsThatBelongToCurrentContextUsecase(
    val chatRepository: ChatRepository,
    private val getCurrentUserFamilyMembersWithoutUserUsecase: GetCurrentUserFamilyMembersWithoutUserUsecase,
    val familyUsecase: FamilyUsecase,
    val errorModelFactory: ErrorModelFactory,
    val nonFatalLogger: NonFatalLogger,
) {
    suspend operator fun invoke(): Flow<Resource<List<GroupChannelMobileModel>>> {
        val familyMemberModelResult = getCurrentUserFamilyMembersWithoutUserUsecase()

        return familyMemberModelResult.flatMapFlow { getFamilyMemberId ->
            val familyId = familyUsecase.getCurrentFamily().getOrNull()?.data?.id
                ?: return@flatMapFlow flowOf(
                    errorModelFactory.createError(
                        errorCode = ErrorModelFactory.ErrorCode.FAMILY_NULL
                    )
                )

            // Cached channels are cleared only once, before the first network result is saved
            var isFirstEmission = true

            val connectResource = chatRepository.connectUserWithRetry()

            // When the connection fails, cached channels are emitted as a success and then the
            // failure, so collectors see data before the error; with no cached data only the
            // failure is emitted.
            if (connectResource is Resource.Failure) {
                val channels =
                    chatRepository.getOfflineChannels().getOrNull()?.data
                        ?: return@flatMapFlow flowOf(connectResource)

                return@flatMapFlow flowOf(
                    channels.toResourceSuccess(),
                    connectResource
                )
            }

            // Only channels that pass the family-context check for this family id, the current
            // user and the member ids are kept.
            val networkChannelsFlow = chatRepository.getAllChannels(
                MobileChatGetChannelsQueryModel.from(familyId)
            ).mapFlow { channels ->
                channels.filter { channelMobileModel ->
                    channelMobileModel.isBelongToCurrentFamilyContext(
                        familyId,
                        getFamilyMemberId.currentUserId,
                        getFamilyMemberId.familyMemberIds,
                        nonFatalLogger
                    )
                }.toResourceSuccess()
            }

            networkChannelsFlow.map { resource ->
                when (resource) {
                    is Resource.Failure -> {
                        // A network failure is replaced by cached channels, so the failure reaches
                        // the collector only when the cache read yields no data.
                        val channels =
                            chatRepository.getOfflineChannels().getOrNull()?.data
                                ?: return@map resource
                        channels.toResourceSuccess()
                    }
                    is Resource.Success -> {
                        val networkChannels = resource.data
                        // Only the first success clears the cache; if the flow emits 3 channels
                        // and then 2, the cache is cleared before saving the 3, and the 2 are
                        // saved without clearing.
                        if (isFirstEmission) {
                            isFirstEmission = false
                            chatRepository.deleteAllChannels()
                        }
                        chatRepository.saveChannels(networkChannels)
                        resource
                    }
                }
            }
        }
    }

    suspend fun invokeFlatten(): Resource<List<GroupChannelMobileModel>> {
        // Suspends until the flow from invoke completes.
        val resources = invoke().toCollection(ArrayList())

        // Any failure wins, even after successes, so the cached-then-failure pair emitted on
        // connection failure returns the failure.
        val failure = resources.filterIsInstance<Resource.Failure>().firstOrNull()

        if (failure != null) {
            return failure
        }

        // Success lists are concatenated in emission order, so duplicates across emissions remain
        // here.
        val channels: List<GroupChannelMobileModel> =
            resources.filterIsInstance<Resource.Success<List<GroupChannelMobileModel>>>()
                .fold(initial = emptyList()) { acc, resource ->
                    acc + resource.data
                }

        // The cache is rewritten with the merged list only when it is non-empty, so an empty
        // result leaves the cache untouched.
        if (channels.isNotEmpty()) {
            chatRepository.deleteAllChannels()
            chatRepository.saveChannels(channels)
        }

        // Duplicates by channelUrl are dropped, keeping the first occurrence.
        return channels.distinctBy { it.channelUrl }.toResourceSuccess()
    }
}
