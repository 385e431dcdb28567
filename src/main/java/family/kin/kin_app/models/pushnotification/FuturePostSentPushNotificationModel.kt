/*
 * Serializable push payload with a type tag, family id and post id.
 */
package family.kin.kin_app.models.pushnotification

import java.io.Serializable

data class FuturePostSentPushNotificationModel(
    val _type: String,
    val familyUuid: String,
    val postId: String,
): Serializable
