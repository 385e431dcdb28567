/*
 * Request body carrying a scheduled post's text, media, family, tagged users and time string; it
 * is Serializable.
 */
package family.kin.kin_app.data.api.requestmodel.futurepost

import java.io.Serializable

data class CreateFuturePostServerRequestModel(
    val content: String,
    val media: List<String>,
    val familyUuid: String,
    val taggedUsers: List<String>,
    val scheduledTime: String
) : Serializable
