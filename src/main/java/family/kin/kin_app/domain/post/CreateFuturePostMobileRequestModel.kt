/*
 * Immutable value holding a scheduled post's content, family, tagged users, media and a date-time
 * string.
 */
package family.kin.kin_app.domain.post

data class CreateFuturePostMobileRequestModel(
    val content: String,
    val familyUuid: String,
    val taggedUsers: List<String>,
    val media: List<String>,
    val scheduledDateTime: String
)
