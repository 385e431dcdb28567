/*
 * Serializable push payload with a type tag, family id, channel ids, member names and a Sendbird
 * data string.
 */
package family.kin.kin_app.models.pushnotification

import java.io.Serializable

data class FutureMessageSentPushNotificationModel(
    val _type: String,
    val familyUuid: String,
    val channelIds: List<String>,
    val memberNames: List<String>,
    val sendbirdData: String,
): Serializable
