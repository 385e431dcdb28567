/*
 * Serializable family-name push payload: type tag, family id, family name, user name.
 */
package family.kin.kin_app.models.pushnotification

import java.io.Serializable

data class FamilyNameUpdatedPushNotificationModel(
    val _type: String,
    val familyUuid: String,
    val familyName: String,
    val userName: String,
): Serializable
