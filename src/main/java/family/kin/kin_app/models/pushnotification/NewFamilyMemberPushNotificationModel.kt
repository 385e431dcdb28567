/*
 * Immutable Java-serializable record of new member name, family name, account id and family uuid.
 */
package family.kin.kin_app.models.pushnotification

import java.io.Serializable

data class NewFamilyMemberPushNotificationModel(
    val _type: String,
    val newMemberName: String,
    val familyName: String,
    val accountId: String,
    val familyUuid: String
): Serializable
