/*
 * Immutable Java-serializable record of commenter, poster and family names plus post, comment and
 * family ids.
 */
package family.kin.kin_app.models.pushnotification

import java.io.Serializable

data class NewCommentPushNotificationModel(
    val _type: String,
    val commenterName: String,
    val posterName: String,
    val familyName: String,
    val postId: String,
    val commentId: String,
    val familyUuid: String
): Serializable
