package family.kin.kin_app.responses

import java.io.Serializable

/**
 * The banner flag may be absent in server data, so it is nullable.
 */
class MetadataServerModel(
    /**
     * Cached eTag of the image.
     */
    val eTag: String?,
    /**
     * The URL of the image.
     */
    val thumbnail: String?,
    val showFutureMessageBanner: Boolean?
) : Serializable
