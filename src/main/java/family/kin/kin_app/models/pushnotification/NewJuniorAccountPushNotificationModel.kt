/*
 * Immutable Java-serializable record of account name, family name, account id and family uuid.
 */
package family.kin.kin_app.models.pushnotification

import java.io.Serializable

data class NewJuniorAccountPushNotificationModel(
    val _type: String,
    val accountName: String,
    val familyName: String,
    val accountId: String,
    val familyUuid: String
): Serializable
