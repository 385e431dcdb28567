/*
 * Holds the request payload for scheduling a future message, built from the message screen's
 * DataContainer and an optional image upload result. The companion build turns each container
 * value into a plain constructor field, and it throws unless a scheduled time has been chosen.
 */
package family.kin.kin_app.data.api.requestmodel

import android.net.Uri
import family.kin.kin_app.extensions.toUTCDateTimeString
import family.kin.kin_app.responses.ImageUploadMobileModel
import family.kin.kin_app.ui.futurearea.functionality.message.FutureMessageFunctionalityViewModel

class CreateFutureMessagesRequestModel(
    val selectedFamilyMembersIds: List<String>,
    val scheduledDate: String,
    val message: String,
    val media: Set<Uri>,
    val imageUpload: ImageUploadMobileModel?
) {

    companion object {

        /**
         * @throws IllegalStateException scheduledDateTime cannot be null
         */
        fun build(
            dataContainer: FutureMessageFunctionalityViewModel.DataContainer,
            imageUpload: ImageUploadMobileModel?
        ): CreateFutureMessagesRequestModel {
            // The time is checked first, so a missing time fails here instead of producing a
            // request with no date.
            val scheduledDateTime = dataContainer
                .scheduledLocalDateTime
                ?.toUTCDateTimeString()
                ?: throw IllegalStateException("scheduledDateTime cannot be null")

            // A null member list becomes an empty list of ids, so the request never carries null
            // recipients.
            return CreateFutureMessagesRequestModel(
                selectedFamilyMembersIds = dataContainer.selectedFamilyMembers?.map { it.id } ?: emptyList(),
                scheduledDate = scheduledDateTime,
                message = dataContainer.message,
                media = dataContainer.currentMediaPath.getSetOfUri(),
                imageUpload = imageUpload
            )
        }

        private fun String?.getSetOfUri(): Set<Uri> {
            // A null, empty or whitespace-only path gives an empty set. Any other string gives a
            // one-element set, so picking one file yields exactly one Uri.
            val uri = this.takeUnless { it.isNullOrBlank() }?.let { Uri.parse(it) }
            return if (uri == null) emptySet() else setOf(uri)
        }
    }
}
