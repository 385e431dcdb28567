/*
 * Pairs a media item's id, URI and MIME type with counter text.
 */
package family.kin.kin_app.domain.chat.ui

import android.net.Uri

data class AdapterManageChatMediaImageModel(
    val uuid: String,
    val uri: Uri,
    val mimeType: String,
    val counterText: String,
)
