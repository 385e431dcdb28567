/*
 * Turns the repository's channel handler events into a flow of UI-facing events for one handler
 * id. subscribe first connects the chat user with retry. It then reads the current family id and
 * the family members other than the user, builds a query model from them and registers the handler
 * with it. Each repository event maps to exactly one UiChannelHandlerEvent, wrapped as a success.
 * A failure to connect or to load members is returned instead as a one-element flow holding that
 * failure.
 */
package family.kin.kin_app.usecase.chat

import family.kin.kin_app.data.repository.ChatRepository
import family.kin.kin_app.data.repository.querymodel.chat.MobileChatAddChannelHandlerQueryModel
import family.kin.kin_app.domain.chat.MobileChannelHandlerEvent
import family.kin.kin_app.extensions.toResourceSuccess
import family.kin.kin_app.responses.chat.GroupChannelMobileModel
import family.kin.kin_app.responses.chat.MessageMobileModel
import family.kin.kin_app.states.Resource
import family.kin.kin_app.usecase.family.GetCurrentFamilyUuidUsecase
import family.kin.kin_app.usecase.family.GetCurrentUserFamilyMembersWithoutUserUsecase
import family.kin.kin_app.util.reactive.mapFlow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class GetNewChannelHandlerUsecase(
    private val chatRepository: ChatRepository,
    private val getCurrentFamilyUuidUsecase: GetCurrentFamilyUuidUsecase,
    private val getCurrentUserFamilyMembersWithoutUserUsecase: GetCurrentUserFamilyMembersWithoutUserUsecase,
) {

    /**
     * Every event exposes the channel URL, so consumers can route events by channel without
     * matching on the subtype; most subtypes take it from their channel model.
     */
    sealed class UiChannelHandlerEvent(val channelUrl: String) {
        class NewMessageReceived(
            val channelMobileModel: GroupChannelMobileModel,
            val message: MessageMobileModel,
        ) : UiChannelHandlerEvent(channelMobileModel.channelUrl)

        class MessageDeleted(
            val channelMobileModel: GroupChannelMobileModel,
            val messageId: Long,
        ) : UiChannelHandlerEvent(channelMobileModel.channelUrl)

        class ChannelUpdated(val channelMobileModel: GroupChannelMobileModel) : UiChannelHandlerEvent(channelMobileModel.channelUrl)

        class ChannelCreated(val channelMobileModel: GroupChannelMobileModel) : UiChannelHandlerEvent(channelMobileModel.channelUrl)

        /**
         * Takes a bare URL because only the deleted event's URL is read from the repository event.
         */
        class ChannelDeleted(channelUrl: String) : UiChannelHandlerEvent(channelUrl)
    }

    /**
     * Suspends while connecting and loading family data; once registration succeeds, the mapping
     * below produces only success values.
     */
    suspend fun subscribe(handlerId: String): Flow<Resource<UiChannelHandlerEvent>> =
        chatRepository.connectUserWithRetry().let { connectionResource ->
            when (connectionResource) {
                is Resource.Failure -> flowOf(connectionResource)
                is Resource.Success -> {
                    val familyId = getCurrentFamilyUuidUsecase()
                    val familyMembers = getCurrentUserFamilyMembersWithoutUserUsecase().let {
                        // The return here exits subscribe itself, so a member lookup failure skips
                        // query building and handler registration entirely.
                        when (it) {
                            is Resource.Failure -> return flowOf(it)
                            is Resource.Success -> it.data
                        }
                    }
                    // The query model combines the family id and the members list; the current
                    // user is already excluded from the members.
                    val querModel = MobileChatAddChannelHandlerQueryModel.fromFamilyIdAndMembersModel(
                        familyId,
                        familyMembers
                    )
                    chatRepository.getNewChannelHandler(handlerId, querModel).mapFlow {
                        // This when is used as a value without an else branch, so it must cover
                        // every event subtype, and adding a repository event type needs a matching
                        // branch here.
                        when (it) {
                            is MobileChannelHandlerEvent.NewMessageReceived ->
                                UiChannelHandlerEvent.NewMessageReceived(it.channel, it.message)
                                    .toResourceSuccess()
                            is MobileChannelHandlerEvent.ChannelUpdated ->
                                UiChannelHandlerEvent.ChannelUpdated(it.channel).toResourceSuccess()
                            is MobileChannelHandlerEvent.ChannelCreated ->
                                UiChannelHandlerEvent.ChannelCreated(it.channel).toResourceSuccess()
                            is MobileChannelHandlerEvent.ChannelDeleted ->
                                UiChannelHandlerEvent.ChannelDeleted(it.channelUrl).toResourceSuccess()
                            is MobileChannelHandlerEvent.MessageDeleted ->
                                UiChannelHandlerEvent.MessageDeleted(it.channel, it.messageId)
                                    .toResourceSuccess()
                        }
                    }
                }
            }
        }
}
