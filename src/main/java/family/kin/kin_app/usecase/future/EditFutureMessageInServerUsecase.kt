/*
 * Converts an edit request into the server payload and sends it, with the current token, to the
 * scheduled-message edit call. Body, scheduled time and member ids are always copied over, while
 * media is set in only two cases and otherwise is not assigned here.
 */
package family.kin.kin_app.usecase.future

import family.kin.kin_app.data.api.requestmodel.EditFutureMessagesRequestModel
import family.kin.kin_app.data.repository.LegacyRepository
import family.kin.kin_app.responses.NewFutureMessageEditServerRequestModel
import family.kin.kin_app.responses.ScheduleMessageEditServerResponseModel
import family.kin.kin_app.states.Resource
import family.kin.kin_app.usecase.token.GetTokenUsecase

class EditFutureMessageInServerUsecase(
    private val getTokenUsecase: GetTokenUsecase,
    private val legacyRepository: LegacyRepository,
) {

    suspend operator fun invoke(requestModel: EditFutureMessagesRequestModel): Resource<ScheduleMessageEditServerResponseModel> {
        val token = getTokenUsecase.invoke()
        // Built field by field, so any field not assigned below keeps the model's own default.
        val newRequestModel = NewFutureMessageEditServerRequestModel()
        newRequestModel.messageBody = requestModel.message
        newRequestModel.scheduledTime = requestModel.scheduledDate
        newRequestModel.memberIds = requestModel.selectedFamilyMembersIds
        // Media is only touched when a new image was uploaded or the existing one is to be removed
        val imageUpload = requestModel.imageUpload
        if (imageUpload != null) {
            // A fresh upload wins even if Delete was also requested, and only that single upload
            // id is sent.
            newRequestModel.media = listOf(imageUpload.id)
        } else if (requestModel.mediaRequires == EditFutureMessagesRequestModel.MediaRequires.Delete) {
            // An empty list, as opposed to never assigning media, is the value sent to request
            // removal.
            newRequestModel.media = emptyList()
        }
        return legacyRepository.newEditScheduledMessage(
            token,
            requestModel.scheduledMessageId,
            newRequestModel
        )
    }
}
