/*
 * Serializable push payload with a type tag, family id and name, user name and plan name.
 */
package family.kin.kin_app.models.pushnotification

import java.io.Serializable

data class FamilyUpgradePushNotificationModel(
    val _type: String,
    val familyUuid: String,
    val familyName: String,
    val userName: String,
    val planName: String,
): Serializable {
}
