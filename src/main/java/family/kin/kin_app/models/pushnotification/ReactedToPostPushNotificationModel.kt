/*
 * Payload for a reaction on a post, giving the reaction string plus the family and post
 * identifiers, all serializable.
 */
package family.kin.kin_app.models.pushnotification

import java.io.Serializable

data class ReactedToPostPushNotificationModel(
    val _type: String,
    val familyName: String,
    val familyUuid: String,
    val postId: String,
    val reaction: String
) : Serializable
