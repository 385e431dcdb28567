/*
 * Holds a scheduled message in the shape the app works with, with recipients and media as nested
 * Serializable types so the whole tree can be passed as one object. Unlike the server model,
 * members and media are non-null lists and a recipient carries a flat profile image path.
 */
package family.kin.kin_app.responses

import family.kin.kin_app.R
import family.kin.kin_app.util.StringManager
import java.io.Serializable

open class ScheduleMessageMobileModel(
    val id: String,
    val messageBody: String?,
    val scheduledTime: String,
    val createdAt: String,
    val updatedAt: String,
    val senderId: String,
    val familyId: String,
    val members: List<MemberRecipientModel>,
    val media: List<MediaModel>

) : Serializable {

    class MemberRecipientModel(
        val id: String,
        val firstName: String,
        val lastName: String,
        val email: String?,
        val profileImagePath: String?
    ) : Serializable {
        /**
         * Passes first name and last name, in that order, as arguments to the username_text
         * resource, so that resource decides the wording and separator.
         */
        fun getFullName(stringManager: StringManager): String {
            return stringManager.format(R.string.username_text, firstName, lastName)
        }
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
