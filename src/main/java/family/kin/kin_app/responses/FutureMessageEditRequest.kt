/*
 * A serializable edit request with message body, scheduled Date, attributes and member ids; every
 * field is nullable and defaults to null.
 */
package family.kin.kin_app.responses

import java.io.Serializable
import java.util.Date

@Deprecated("Goes through wrong flow and is affected by DateDeserializer")
data class FutureMessageEditRequest (
        var messageBody: String? = null,
        var scheduledTime: Date? = null,
        var messageAttributes: FutureMessageAttribute? = null,
        var memberIds: List<String>? = null
)  : Serializable
