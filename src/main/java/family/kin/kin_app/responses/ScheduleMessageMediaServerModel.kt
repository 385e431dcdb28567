package family.kin.kin_app.responses

import java.io.Serializable

/**
 * Width and height may be missing in server data.
 */
class ScheduleMessageMediaServerModel(
    var mediaId: String?,
    var mediaType: String?,
    var mimeType: String?,
    var thumbnail: String?,
    var path: String?,
    var width: Int?,
    var height: Int?
) : Serializable
