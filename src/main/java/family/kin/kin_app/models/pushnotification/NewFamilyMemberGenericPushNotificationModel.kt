/*
 * Immutable Java-serializable record of family name, account id and family uuid strings.
 */
package family.kin.kin_app.models.pushnotification

import java.io.Serializable

data class NewFamilyMemberGenericPushNotificationModel(
    val _type: String,
    val familyName: String,
    val accountId: String,
    val familyUuid: String
): Serializable
