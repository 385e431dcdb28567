/*
 * Bundles message text with a media path and an isImage flag, as a Serializable data class.
 */
package family.kin.kin_app.domain.message

import java.io.Serializable

data class MessageMediaModel(
    val message: String,
    val path: String,
    val isImage: Boolean
) : Serializable
