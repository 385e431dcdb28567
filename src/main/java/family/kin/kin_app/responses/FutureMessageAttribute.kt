/*
 * A serializable pair of an attribute type and its media, both defaulting to null.
 */
package family.kin.kin_app.responses

import java.io.Serializable

@Deprecated("Goes through wrong flow and is affected by DateDeserializer")
data class FutureMessageAttribute(
        var type: String? = null,
        var media: FutureMessageMedia? = null
): Serializable
