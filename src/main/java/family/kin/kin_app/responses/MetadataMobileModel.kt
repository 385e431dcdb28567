package family.kin.kin_app.responses

import java.io.Serializable

/**
 * The banner flag is never null here, unlike in the server model.
 */
class MetadataMobileModel(
    /**
     * Cached eTag of the image.
     */
    val eTag: String?,
    /**
     * The URL of the image.
     */
    val thumbnail: String?,
    val showFutureMessageBanner: Boolean
) : Serializable
