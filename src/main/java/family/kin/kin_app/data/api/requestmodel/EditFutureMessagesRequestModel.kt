/*
 * Holds the request payload for editing an already scheduled future message. It is identified by
 * scheduledMessageId and also carries a MediaRequires case for the attached media. The build
 * method mirrors the create request: it converts the DataContainer's time, recipients, text and
 * media path, and passes the id, the upload result and the media case through unchanged. Callers
 * must set a scheduled time before calling build, or it throws.
 */
package family.kin.kin_app.data.api.requestmodel

import android.net.Uri
import family.kin.kin_app.extensions.toUTCDateTimeString
import family.kin.kin_app.responses.ImageUploadMobileModel
import family.kin.kin_app.ui.futurearea.functionality.message.FutureMessageFunctionalityViewModel

class EditFutureMessagesRequestModel(
    val scheduledMessageId: String,
    val selectedFamilyMembersIds: List<String>,
    val scheduledDate: String,
    val message: String,
    val media: Set<Uri>,
    val imageUpload: ImageUploadMobileModel?,
    val mediaRequires: MediaRequires
) {

    companion object {

        /**
         * @throws IllegalStateException scheduledDateTime cannot be null
         */
        fun build(
            scheduledMessageId: String,
            dataContainer: FutureMessageFunctionalityViewModel.DataContainer,
            imageUpload: ImageUploadMobileModel?,
            mediaRequires: MediaRequires
        ): EditFutureMessagesRequestModel {
            // The time is validated before anything else, so no partially built edit request is
            // created when the time is null.
            val scheduledDateTime = dataContainer
                .scheduledLocalDateTime
                ?.toUTCDateTimeString()
                ?: throw IllegalStateException("scheduledDateTime cannot be null")

            return EditFutureMessagesRequestModel(
                scheduledMessageId = scheduledMessageId,
                selectedFamilyMembersIds = dataContainer.selectedFamilyMembers?.map { it.id } ?: emptyList(),
                scheduledDate = scheduledDateTime,
                message = dataContainer.message,
                media = dataContainer.currentMediaPath.getSetOfUri(),
                imageUpload = imageUpload,
                mediaRequires = mediaRequires
            )
        }

        /**
         * For example, a blank path gives an empty media set, while a non-blank path gives a set
         * holding one parsed Uri.
         */
        private fun String?.getSetOfUri(): Set<Uri> {
            val uri = this.takeUnless { it.isNullOrBlank() }?.let { Uri.parse(it) }
            return if (uri == null) emptySet() else setOf(uri)
        }
    }

    /**
     * There are three singleton cases, Nothing, Update and Delete, so a when over MediaRequires
     * can be exhaustive without an else branch.
     */
    sealed class MediaRequires {
        object Nothing : MediaRequires()
        object Update : MediaRequires()
        object Delete : MediaRequires()
    }

}
