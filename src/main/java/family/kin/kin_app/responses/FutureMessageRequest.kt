/*
 * Serializable payload that pairs a message body and a scheduled time with the member ids it
 * targets and optional attributes.
 */
package family.kin.kin_app.responses

import java.io.Serializable
import java.util.ArrayList
import java.util.Date

@Deprecated("Goes through wrong flow and is affected by DateDeserializer")
data class FutureMessageRequest(
    var messageBody: String? = null,
    var scheduledTime: Date? = null,
    var memberIds: ArrayList<String> = arrayListOf(),
    var messageAttributes: FutureMessageAttribute? = null
): Serializable
