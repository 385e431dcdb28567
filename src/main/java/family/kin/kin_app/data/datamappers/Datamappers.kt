/*
 * Converts server responses and database records into mobile models, and the scheduled-messages
 * filter mobile model into its database model, as extension functions. The filter's member goes
 * through its own toMobileModel and toDbModel mappers, and the scheduled messages list is mapped
 * element by element.
 */
package family.kin.kin_app.data.datamappers

import family.kin.kin_app.data.api.responsemodel.RegenerateInviteCodeServerResponseModel
import family.kin.kin_app.data.api.responsemodel.ScheduledMessagesFilterServerResponseModel
import family.kin.kin_app.data.api.responsemodel.ScheduledMessagesServerResponseModel
import family.kin.kin_app.data.api.responsemodel.UserSpecificInviteCodeServerResponseModel
import family.kin.kin_app.data.database.model.ScheduledMessagesFilterDbModel
import family.kin.kin_app.domain.RegenerateInviteCodeMobileModel
import family.kin.kin_app.domain.UserSpecificInviteCodeMobileModel
import family.kin.kin_app.domain.scheduledmessages.ScheduledMessagesFilterMobileModel
import family.kin.kin_app.domain.scheduledmessages.ScheduledMessagesMobileModel
import family.kin.kin_app.responses.toDbModel
import family.kin.kin_app.responses.toMobileModel

fun ScheduledMessagesFilterServerResponseModel.toMobileModel(): ScheduledMessagesFilterMobileModel {
    return ScheduledMessagesFilterMobileModel(
        count, member.toMobileModel()
    )
}

fun ScheduledMessagesFilterMobileModel.toDbModel(): ScheduledMessagesFilterDbModel {
    // The database model is created empty, and its count and member are set on it after
    // construction.
    return ScheduledMessagesFilterDbModel().also {
        it.count = count
        it.member = member.toDbModel()
    }
}

fun ScheduledMessagesFilterDbModel.toMobileModel(): ScheduledMessagesFilterMobileModel {
    // A stored filter without a member cannot become a mobile model, so a null member throws
    // IllegalStateException rather than yielding a partial result.
    return ScheduledMessagesFilterMobileModel(
        count, (member
            ?: throw IllegalStateException("member cannot be null")).toMobileModel()
    )
}

fun ScheduledMessagesServerResponseModel.toMobileModel(): ScheduledMessagesMobileModel {
    // The message list keeps its order and size, and an empty list maps to an empty list.
    return ScheduledMessagesMobileModel(count, messages.map { it.toMobileModel() })
}

fun RegenerateInviteCodeServerResponseModel.toMobileModel(): RegenerateInviteCodeMobileModel {
    return RegenerateInviteCodeMobileModel(inviteCode, inviteCodeExpiry)
}

fun UserSpecificInviteCodeServerResponseModel.toMobileModel(): UserSpecificInviteCodeMobileModel {
    return UserSpecificInviteCodeMobileModel(code, expiresAt)
}
