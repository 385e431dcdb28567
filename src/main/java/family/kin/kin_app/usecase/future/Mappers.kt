/*
 * Converts a scheduled message response into the UI model for one chosen recipient, and keeps the
 * full recipient set alongside it. The timestamp is parsed as UTC and shifted to the device's
 * default zone. Only the first attached media item feeds the media fields, which fall back to
 * empty strings and zero sizes when there is no media.
 */
package family.kin.kin_app.usecase.future

import family.kin.kin_app.domain.future.ScheduledFutureMessageUiModel
import family.kin.kin_app.extensions.toDate
import family.kin.kin_app.extensions.toLocalDateTimeWithDefaultZone
import family.kin.kin_app.responses.ScheduleMessageMobileModel
import family.kin.kin_app.util.StringManager
import family.kin.kin_app.util.datetime.DateFormatProvider
import java.util.Date

fun ScheduleMessageMobileModel.toScheduledFutureMessageUiModel(
    member: ScheduleMessageMobileModel.MemberRecipientModel,
    stringManager: StringManager
): ScheduledFutureMessageUiModel {
    // An unparseable scheduledTime throws IllegalStateException instead of producing a model.
    val date: Date = scheduledTime.toDate(DateFormatProvider.provideUTCDateFormat())
        ?: throw IllegalStateException("date cannot be null")
    // allRecipients is a Set, so equal recipient models collapse into one entry.
    return ScheduledFutureMessageUiModel(
        futureMessageUuid = this.id,
        recipientUuid = member.id,
        recipientName = member.getFullName(stringManager),
        allRecipients = this.members.map { it.toUiModel(stringManager) }.toSet(),
        messageText = this.messageBody ?: "",
        recipientProfileImagePath = member.profileImagePath ?: "",
        scheduledTime = date.toLocalDateTimeWithDefaultZone(),
        mediaData =
        ScheduledFutureMessageUiModel.MediaData(
            mediaId = this.getFirstMedia()?.id ?: "",
            mimeType = this.getFirstMedia()?.mimeType ?: "",
            path = this.getFirstMedia()?.path ?: "",
            pathToDisplay = this.getPathToDisplayAsThumbnail(),
            width = this.getFirstMedia()?.width ?: 0,
            height = this.getFirstMedia()?.height ?: 0
        )
    )
}

/**
 * Returns null when the message has no media, and the callers turn that into default values.
 */
private fun ScheduleMessageMobileModel.getFirstMedia(): ScheduleMessageMobileModel.MediaModel? =
    this.media.firstOrNull()

private fun ScheduleMessageMobileModel.MemberRecipientModel.toUiModel(
    stringManager: StringManager
) = ScheduledFutureMessageUiModel.RecipientModel(
    id = id,
    fullName = this.getFullName(stringManager),
    profileImagePath = profileImagePath
)

/**
 * Prefers the first media's thumbnail, falls back to its path, and yields an empty string when
 * there is no media.
 */
private fun ScheduleMessageMobileModel.getPathToDisplayAsThumbnail(): String {
    return this.getFirstMedia()?.let { mediaModel: ScheduleMessageMobileModel.MediaModel ->
        mediaModel.metadata.thumbnail ?: mediaModel.path
    }.orEmpty()
}
