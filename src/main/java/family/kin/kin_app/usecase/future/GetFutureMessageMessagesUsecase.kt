/*
 * Loads one page of scheduled messages for the current family and filter set, then turns them into
 * one UI row per recipient. A failed repository result is passed straight through. On success,
 * only messages the current user sent are kept; each expands into rows for its other members,
 * narrowed by the filter ids, and all rows are ordered by scheduled time. A ParseException during
 * conversion becomes a Failure instead of escaping the call.
 */
package family.kin.kin_app.usecase.future

import family.kin.kin_app.data.repository.ScheduledMessagesRepository
import family.kin.kin_app.domain.future.ScheduledFutureMessageUiModel
import family.kin.kin_app.extensions.getErrorMessage
import family.kin.kin_app.responses.ScheduleMessageMobileModel
import family.kin.kin_app.responses.UserMobileModel
import family.kin.kin_app.states.Resource
import family.kin.kin_app.usecase.family.GetCurrentFamilyUuidUsecase
import family.kin.kin_app.usecase.token.GetTokenUsecase
import family.kin.kin_app.usecase.user.GetCurrentUserUsecase
import family.kin.kin_app.util.StringManager

import java.text.ParseException

class GetFutureMessageMessagesUsecase(
    private val getTokenUsecase: GetTokenUsecase,
    private val getCurrentFamilyUuidUsecase: GetCurrentFamilyUuidUsecase,
    private val getCurrentUserUsecase: GetCurrentUserUsecase,
    private val scheduledMessagesRepository: ScheduledMessagesRepository,
    private val stringManager: StringManager,
) {

    suspend operator fun invoke(
        page: Int,
        limit: Int,
        selectedFiltersIds: Set<String>,
    ): Resource<List<ScheduledFutureMessageUiModel>> {
        val token = getTokenUsecase.invoke()
        val familyId = getCurrentFamilyUuidUsecase.invoke()
        val currentUser = getCurrentUserUsecase.invoke()

        // Pages are 1-based: page 3 with limit 20 asks for offset 40.
        return when (val result =
            scheduledMessagesRepository.getScheduledMessages(token, familyId, limit,
                (page - 1) * limit,
                selectedFiltersIds.toList())) {
            is Resource.Failure -> result
            is Resource.Success -> getFutureMessagesMessageModel(currentUser,
                result.data.messages,
                selectedFiltersIds)
        }

    }

    private fun getFutureMessagesMessageModel(
        currentUser: UserMobileModel,
        listOfFutureMessages: List<ScheduleMessageMobileModel>,
        selectedFiltersIds: Set<String>,
    ): Resource<List<ScheduledFutureMessageUiModel>> = try {
        // The current user never gets a row, and an empty filter set keeps every member; e.g. a
        // message to the user, A and B with filter {B} yields one row for B.
        val listOfModels = listOfFutureMessages
            .filter { it.senderId == currentUser.id }
            .map { futureMessagesMessageMobileModel ->
                futureMessagesMessageMobileModel
                    .members
                    .filter { it.id != currentUser.id }
                    .filter { selectedFiltersIds.isEmpty() || selectedFiltersIds.contains(it.id) }
                    .map {
                        // May throw ParseException, so one bad message fails the whole page rather
                        // than being skipped.
                        futureMessagesMessageMobileModel.toScheduledFutureMessageUiModel(
                            it,
                            stringManager)
                    }
            }
            .flatten()
            .sortedBy { it.scheduledTime }

        Resource.Success(listOfModels)
    } catch (e: ParseException) {
        e.printStackTrace()
        // Wraps the parse error with code 0 and its message so callers handle it like a repository
        // failure.
        Resource.Failure(
            false,
            0,
            null,
            e.getErrorMessage(),
            e
        )
    }
}
