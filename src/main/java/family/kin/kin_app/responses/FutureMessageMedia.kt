/*
 * Serializable holder for one media item's ids, types, thumbnail and path; width and height
 * default to 0 when not given.
 */
package family.kin.kin_app.responses

import java.io.Serializable

@Deprecated("Goes through wrong flow and is affected by DateDeserializer")
data class FutureMessageMedia(
    var mediaId: String? = null,
    var mediaType: String? = null,
    var mimeType: String? = null,
    var thumbnail: String? = null,
    var path: String? = null,
    var width: Int = 0,
    var height: Int = 0
): Serializable
