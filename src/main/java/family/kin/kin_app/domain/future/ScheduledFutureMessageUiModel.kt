/*
 * Describes one scheduled future message: a shown recipient, the full recipient set, text, time
 * and media; it and its nested types are Serializable.
 */
package family.kin.kin_app.domain.future

import java.io.Serializable
import java.time.LocalDateTime

data class ScheduledFutureMessageUiModel(
    val futureMessageUuid: String,
    val recipientUuid: String,
    val recipientName: String,
    val allRecipients: Set<RecipientModel>,
    val messageText: String,
    val recipientProfileImagePath: String,
    val scheduledTime: LocalDateTime,
    val mediaData: MediaData
) : Serializable {

    data class RecipientModel(val id: String, val fullName: String, val profileImagePath: String?) : Serializable
    data class MediaData(
        val mediaId: String,
        val mimeType: String,
        val path: String,
        val pathToDisplay: String,
        val width: Int,
        val height: Int
    ): Serializable {
    }

    /**
     * Media counts as present only when its path has non-whitespace text.
     */
    fun containsMedia() = mediaData.path.isNotBlank()

    /**
     * The prefix check ignores case, so "Image/png" matches too, but only once media is present.
     */
    fun containsImage() = containsMedia() && mediaData.mimeType.startsWith("image", true)

    val amountOfRecipients get() = allRecipients.size
}
