/*
 * Holds the fields of a new-post notification payload as an immutable, Java-serializable value.
 */
package family.kin.kin_app.models.pushnotification

import java.io.Serializable

data class NewPostPushNotificationModel(
    val _type: String,
    val posterName: String,
    val familyName: String,
    val postId: String,
    val familyUuid: String
) : Serializable
