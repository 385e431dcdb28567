/*
 * Same five-string shape as the junior-account model; immutable, Java-serializable, compared field
 * by field.
 */
package family.kin.kin_app.models.pushnotification

import java.io.Serializable

data class NewMemorialAccountPushNotificationModel(
    val _type: String,
    val accountName: String,
    val familyName: String,
    val accountId: String,
    val familyUuid: String
): Serializable
