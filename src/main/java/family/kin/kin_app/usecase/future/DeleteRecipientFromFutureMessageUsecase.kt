/*
 * Removes one recipient from a scheduled message by sending the server an edit that holds only the
 * remaining recipient ids, with the other three edit fields left null.
 */
package family.kin.kin_app.usecase.future

import family.kin.kin_app.data.repository.LegacyRepository
import family.kin.kin_app.responses.FutureMessageEditRequest
import family.kin.kin_app.states.Resource
import family.kin.kin_app.usecase.token.GetTokenUsecase

class DeleteRecipientFromFutureMessageUsecase(
    private val getTokenUsecase: GetTokenUsecase,
    private val legacyRepository: LegacyRepository,
) {

    suspend operator fun invoke(
        futureMessageUuid: String,
        recipientUuid: String,
        allRecipientsIds: Collection<String>
    ): Resource<*> {
        val token = getTokenUsecase.invoke()
        val selectedFamilyMembersIds = allRecipientsIds.toMutableList()
        // Drops every copy of recipientUuid; if it is absent, the full list is sent unchanged,
        // e.g. [a, b, c] minus b sends [a, c].
        selectedFamilyMembersIds.removeIf { it == recipientUuid }
        val requestModel = FutureMessageEditRequest(null, null, null, selectedFamilyMembersIds)
        return legacyRepository.editScheduledMessage(token, futureMessageUuid, requestModel)
    }
}
