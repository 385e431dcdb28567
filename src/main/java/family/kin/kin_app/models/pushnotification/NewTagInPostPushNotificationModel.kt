/*
 * Payload for being tagged in a post; unlike the new-post model, it carries no familyName.
 */
package family.kin.kin_app.models.pushnotification

import java.io.Serializable

data class NewTagInPostPushNotificationModel(
    val _type: String,
    val posterName: String,
    val postId: String,
    val familyUuid: String
) : Serializable
