/*
 * Mirrors the server's scheduled message, including sent and read flags that the mobile model
 * lacks. Members and media may be null here, and a recipient's image sits inside a
 * ProfileImageModel that may itself be null, so code mapping to the mobile model must handle both
 * levels of absence.
 */
package family.kin.kin_app.responses

import java.io.Serializable

class ScheduleMessageServerModel(
    val id: String,
    val messageBody: String?,
    val scheduledTime: String,
    val sent: Boolean,
    val read: Boolean,
    val createdAt: String,
    val updatedAt: String,
    val senderId: String,
    val familyId: String,
    val members: List<MemberRecipientModel>?,
    val media: List<MediaModel>?

) : Serializable {

    class MemberRecipientModel(
        val id: String,
        val firstName: String,
        val lastName: String,
        val email: String?,
        val profileImage: ProfileImageModel?
    ) : Serializable {

        class ProfileImageModel(
            val path: String
        ) : Serializable
    }

    class MediaModel(
        val id: String,
        val height: Int,
        val width: Int,
        val path: String,
        val mimeType: String,
        val metadata: Metadata
    ) : Serializable {
        class Metadata(
            val thumbnail: String?,
            val duration: Int?
        ) : Serializable
    }
}
