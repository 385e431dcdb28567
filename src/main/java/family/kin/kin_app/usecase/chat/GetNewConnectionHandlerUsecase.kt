/*
 * Turns the repository's stream of results for one connection handler id into a stream of plain
 * handler events. Any item without usable data is logged as non-fatal and stops the flow with an
 * error.
 */
package family.kin.kin_app.usecase.chat

import family.kin.kin_app.data.repository.ChatRepository
import family.kin.kin_app.domain.chat.MobileConnectionHandlerEvent
import family.kin.kin_app.util.nonfatallogger.NonFatalLogger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetNewConnectionHandlerUsecase(
    private val chatRepository: ChatRepository,
    val nonFatalLogger: NonFatalLogger
) {
    suspend operator fun invoke(handlerId: String): Flow<MobileConnectionHandlerEvent> {
        return chatRepository.getNewConnectionHandler(
            handlerId
        ).map { result ->
            result.getOrNull()?.data ?: run {
                // This branch runs when getOrNull() gives null or its data is null. The logged
                // exception is rethrown wrapped, which ends collection of the returned flow.
                val e = GetNewConnectionHandlerUsecaseResourceFailureException()
                nonFatalLogger.log(e)
                throw IllegalStateException(e)
            }
        }
    }

    private class GetNewConnectionHandlerUsecaseResourceFailureException :
        Exception("Sendbird connection handler cannot return Resource.Failure")
}
