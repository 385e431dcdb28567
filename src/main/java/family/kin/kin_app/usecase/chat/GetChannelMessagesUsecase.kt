/*
 * Loads a chat channel's messages from ChatRepository as cold flows of batches. Each walk moves
 * backwards or forwards from a cursor message id until a short page, an empty page, a failure or
 * an iteration cap stops it. getFirstMessages starts from the current time, calls
 * deleteMessagesFromLocalByChannelUrl once the server answers, falls back to getOfflineMessages on
 * failure and wraps each emission in a FlowCounterEmissionModel. invokeByMessageId pages in one
 * direction from a given id. invokeForReconnection calls DeleteChatMessagesFromLocalDbUsecase,
 * then concatenates an isPrevious-true walk and an isPrevious-false walk from the same target id,
 * numbering emissions from 1.
 */
package family.kin.kin_app.usecase.chat

import family.kin.kin_app.data.repository.ChatRepository
import family.kin.kin_app.data.repository.querymodel.chat.MobileChatGetMessagesByIdQueryModel
import family.kin.kin_app.data.repository.querymodel.chat.MobileChatGetMessagesByTimestampQueryModel
import family.kin.kin_app.data.repository.querymodel.chat.getmessages.GetMessagesQueryDataProvider
import family.kin.kin_app.extensions.toResourceSuccess
import family.kin.kin_app.responses.chat.MessageMobileModel
import family.kin.kin_app.states.FlowCounterEmissionModel
import family.kin.kin_app.states.Resource
import family.kin.kin_app.util.logInfo
import family.kin.kinutils.util.datetime.CurrentTimeUTCMillisProvider
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flattenConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class GetChannelMessagesUsecase(
    private val chatRepository: ChatRepository,
    private val deleteChatMessagesFromLocalDbUsecase: DeleteChatMessagesFromLocalDbUsecase,
    private val currentTimeUTCMillisProvider: CurrentTimeUTCMillisProvider,
) {
    private companion object {
        /**
         * Caps repository requests at 5 per getFirstMessages or invokeByMessageId flow; in
         * getFirstMessages the initial timestamp request counts against it.
         */
        @Deprecated("Controlled by the amount of messages")
        private const val SUBSEQUENT_MAX_ITERATIONS = 5

        /**
         * Per-side request cap for invokeForReconnection; getFirstMessages also uses it as the
         * request count at which it pauses.
         */
        @Deprecated("Controlled by the amount of messages")
        private const val RECONNECTION_MAX_ITERATIONS_PER_SIDE = 3
    }

    suspend fun getFirstMessages(channelUrl: String): Flow<FlowCounterEmissionModel<Resource<List<MessageMobileModel>>>> {
        return flow {
            // Holds the latest emitted model, starting as counter 0 with an empty success and
            // replaced through withNewEmission before each emit, so emissions must go through
            // emitWithCounter to keep it current.
            var flowCounterEmissionModel =
                FlowCounterEmissionModel<Resource<List<MessageMobileModel>>>(
                    0,
                    Resource.Success(emptyList())
                )

            suspend fun FlowCollector<FlowCounterEmissionModel<Resource<List<MessageMobileModel>>>>.emitWithCounter(
                response: Resource<List<MessageMobileModel>>
            ) {
                flowCounterEmissionModel = flowCounterEmissionModel.withNewEmission(response)

                this.emit(flowCounterEmissionModel)
            }

            val maxIterations = SUBSEQUENT_MAX_ITERATIONS
            var iterationsLeft = maxIterations

            // The flow body runs on collection, so the timestamp used for this first query is
            // taken when the flow is collected, not when getFirstMessages is called.
            val amountPreviousResponse =
                chatRepository.getMessagesByTimestamp(
                    MobileChatGetMessagesByTimestampQueryModel.createAmountPrevious(
                        channelUrl,
                        currentTimeUTCMillisProvider
                    )
                )

            when (amountPreviousResponse) {
                is Resource.Failure -> {
                    // On failure the offline messages are emitted before the failure itself, so
                    // collectors get cached data first and then the error.
                    val fallbackResponse = chatRepository.getOfflineMessages(channelUrl)
                    emitWithCounter(fallbackResponse)
                    emitWithCounter(amountPreviousResponse)
                }
                is Resource.Success -> {
                    // Local messages are deleted only after a successful server answer; the
                    // failure branch never calls this.
                    chatRepository.deleteMessagesFromLocalByChannelUrl(channelUrl)

                    // The initial request counts against the cap, leaving at most 4 previous-page
                    // requests for the loop.
                    iterationsLeft--
                    val messages = amountPreviousResponse.data

                    logInfo("GetChannelMessagesUsecase // First messages pulled // ${messages.size}")

                    if (messages.size < GetMessagesQueryDataProvider.FULL_PAGE_SIZE)
                    // No need to check for the older messages
                        emitWithCounter(messages.toResourceSuccess())
                    else {
                        // Check if there are older messages
                        var firstMessageId: Long? = messages.first().messageId

                        // Without a cursor no older page can be requested, so the first page is
                        // emitted on its own.
                        if (firstMessageId == null)
                            emitWithCounter(messages.toResourceSuccess())

                        // Each pass spends one iteration, leaving iterationsLeft at 3, 2, 1 and 0,
                        // so the loop makes at most 4 getMessagesById calls; a null cursor stops
                        // it earlier.
                        loop@ while (true) {
                            if (firstMessageId == null || iterationsLeft == 0)
                                break@loop

                            iterationsLeft--

                            if (maxIterations - iterationsLeft == RECONNECTION_MAX_ITERATIONS_PER_SIDE)
                                // maxIterations - iterationsLeft equals 3 only on the second pass,
                                // so the flow waits 2 seconds once, before the second
                                // previous-page request.
                                delay(2000L)

                            when (val newMessagesResponse1 =
                                chatRepository.getMessagesById(
                                    MobileChatGetMessagesByIdQueryModel.createPrevious(
                                        channelUrl,
                                        firstMessageId
                                    )
                                )) {
                                is Resource.Failure -> {
                                    // A failed older-page request emits the offline messages, then
                                    // the failure, and ends the flow; on the first pass the full
                                    // first server page is never emitted.
                                    val fallbackResponse = chatRepository.getOfflineMessages(channelUrl)
                                    emitWithCounter(fallbackResponse)
                                    emitWithCounter(newMessagesResponse1)
                                    break@loop
                                }
                                is Resource.Success -> {
                                    val newMessages = newMessagesResponse1.data

                                    logInfo("GetChannelMessagesUsecase // previous messages pulled // ${newMessages.size}")

                                    val newMessagesChain =
                                        if (iterationsLeft == maxIterations - 2)
                                            newMessages + messages
                                        else
                                            newMessages

                                    // Reachable only after the first pass, since the first chain
                                    // contains the first page; an empty older page ends the flow
                                    // without an emission.
                                    if (newMessagesChain.isEmpty()) {
                                        logInfo("GetChannelMessagesUsecase // Ending flow")
                                        break@loop
                                    }
                                    else if (newMessagesChain.size <= GetMessagesQueryDataProvider.FULL_PAGE_SIZE) {
                                        // A chain of at most FULL_PAGE_SIZE, including exactly
                                        // FULL_PAGE_SIZE, is treated as the last one: emitted,
                                        // then the walk ends.
                                        logInfo("GetChannelMessagesUsecase // Ending flow")
                                        emitWithCounter(newMessagesChain.toResourceSuccess())
                                        break@loop
                                    } else if (newMessagesChain.size >= GetMessagesQueryDataProvider.FULL_PAGE_SIZE) {
                                        // Reached only for chains larger than FULL_PAGE_SIZE; the
                                        // first element becomes the cursor for the next older
                                        // request, and a null id there ends the loop on the next
                                        // pass.
                                        firstMessageId = newMessagesChain.first().messageId
                                        emitWithCounter(newMessagesChain.toResourceSuccess())
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Pages from messageId in one direction for up to 5 requests, emitting each success as a plain
     * Resource with no counter, offline fallback or local deletion; isPrevious goes into the query
     * and also picks which end of a page becomes the next cursor.
     */
    suspend fun invokeByMessageId(
        channelUrl: String,
        messageId: Long,
        isPrevious: Boolean
    ): Flow<Resource<List<MessageMobileModel>>> {
        return flow {
            val maxIterations = SUBSEQUENT_MAX_ITERATIONS
            var iterationsLeft = maxIterations
            var previousMessageId: Long? = messageId

            loop@ while (true) {
                // True when the cursor is null or all 5 requests are spent.
                val messageIdNullOrZero = previousMessageId == null || iterationsLeft == 0

                if (messageIdNullOrZero)
                    break@loop
                else {
                    iterationsLeft--

                    when (val previousMessagesResponse =
                        chatRepository.getMessagesById(
                            MobileChatGetMessagesByIdQueryModel.create(
                                channelUrl,
                                previousMessageId,
                                isPrevious
                            )
                        )) {
                        is Resource.Failure -> {
                            // A failure is emitted as the final value and ends the flow.
                            emit(previousMessagesResponse)
                            break@loop
                        }
                        is Resource.Success -> {
                            val previousMessages = previousMessagesResponse.data

                            logInfo("GetChannelMessagesUsecase // messages pulled // ${previousMessages.size}")

                            // An empty page ends the flow with nothing emitted for it.
                            if (previousMessages.isEmpty()) {
                                logInfo("GetChannelMessagesUsecase // Ending flow")
                                break@loop
                            } else if (previousMessages.size <= GetMessagesQueryDataProvider.FULL_PAGE_SIZE) {
                                logInfo("GetChannelMessagesUsecase // Ending flow")
                                emit(previousMessages.toResourceSuccess())
                                break@loop
                            } else if (previousMessages.size >= GetMessagesQueryDataProvider.FULL_PAGE_SIZE) {
                                // Only pages larger than FULL_PAGE_SIZE get here; previous pages
                                // continue from their first element, the other direction from its
                                // last.
                                previousMessageId =
                                    if (isPrevious)
                                        previousMessages.first().messageId
                                    else
                                        previousMessages.last().messageId

                                emit(previousMessages.toResourceSuccess())
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Responsible for pulling the necessary messages flow for the reconnection.
     * It pulls the messages in flows on both ends of [targetMessageId].
     */
    suspend fun invokeForReconnection(channelUrl: String, targetMessageId: Long): Flow<FlowCounterEmissionModel<Resource<List<MessageMobileModel>>>> {
        // The counter lives in this call's scope rather than inside the flow, so collecting the
        // returned flow again continues numbering from the previous collection.
        var counterMutable = 0

        // deleteChatMessagesFromLocalDbUsecase.invoke runs when invokeForReconnection is called,
        // since it is an argument to flowOf; its single result only triggers flatMapConcat and is
        // not used.
        return flowOf(
            deleteChatMessagesFromLocalDbUsecase.invoke(channelUrl)
        ).flatMapConcat {
            // flattenConcat finishes the isPrevious-true side before starting the other; each side
            // starts at targetMessageId, makes at most 3 requests, and a failure ends only its own
            // side.
            flowOf(
                pullNextPageByMessageId(
                    channelUrl,
                    targetMessageId,
                    true,
                    RECONNECTION_MAX_ITERATIONS_PER_SIDE
                ),
                pullNextPageByMessageId(
                    channelUrl,
                    targetMessageId,
                    false,
                    RECONNECTION_MAX_ITERATIONS_PER_SIDE
                )
            ).flattenConcat()
        }.map {
            // Incrementing before wrapping makes the first emission carry 1, and numbering runs on
            // across both sides.
            counterMutable++

            FlowCounterEmissionModel(
                counterMutable,
                it
            )
        }
    }

    /**
     * Same paging rules as invokeByMessageId, with the request cap passed in;
     * invokeForReconnection calls it once per direction.
     */
    private suspend fun pullNextPageByMessageId(
        channelUrl: String,
        targetMessageId: Long,
        isPrevious: Boolean,
        maxIterations: Int
    ): Flow<Resource<List<MessageMobileModel>>> {
        return flow {
            var previousMessageId: Long? = targetMessageId
            var iterationsLeft = maxIterations

            logInfo("GetChannelMessagesUsecase // pullNextPageByMessageId // isPrevious = $isPrevious")

            loop@ while (true) {
                val messageIdNullOrZero = previousMessageId == null || iterationsLeft == 0

                if (messageIdNullOrZero)
                    break@loop
                else {
                    iterationsLeft--

                    when (val previousMessagesResponse =
                        chatRepository.getMessagesById(
                            MobileChatGetMessagesByIdQueryModel.create(
                                channelUrl,
                                previousMessageId,
                                isPrevious
                            )
                        )) {
                        is Resource.Failure -> {
                            emit(previousMessagesResponse)
                            break@loop
                        }
                        is Resource.Success -> {
                            val previousMessages = previousMessagesResponse.data

                            logInfo("GetChannelMessagesUsecase // pullNextPageByMessageId // Subsequent messages pulled //  ${previousMessages.size} // isPrevious = $isPrevious")

                            if (previousMessages.isEmpty()) {
                                logInfo("GetChannelMessagesUsecase // pullNextPageByMessageId // Ending flow")
                                break@loop
                            } else if (previousMessages.size <= GetMessagesQueryDataProvider.FULL_PAGE_SIZE) {
                                logInfo("GetChannelMessagesUsecase // pullNextPageByMessageId // Ending flow")
                                emit(previousMessages.toResourceSuccess())
                                break@loop
                            } else if (previousMessages.size >= GetMessagesQueryDataProvider.FULL_PAGE_SIZE) {
                                // A larger-than-FULL_PAGE_SIZE page moves the cursor to its first
                                // element for previous pages or its last otherwise, and a null id
                                // ends the walk on the next pass.
                                previousMessageId =
                                    if (isPrevious)
                                        previousMessages.first().messageId
                                    else
                                        previousMessages.last().messageId

                                emit(previousMessages.toResourceSuccess())
                            }
                        }
                    }
                }
            }
        }
    }
}
