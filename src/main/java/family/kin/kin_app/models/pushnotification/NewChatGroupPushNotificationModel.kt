/*
 * Immutable, Java-serializable record holding a group creator and group id.
 */
package family.kin.kin_app.models.pushnotification

import java.io.Serializable

data class NewChatGroupPushNotificationModel(
    val _type: String,
    val groupCreator: String,
    val groupId: String
): Serializable
