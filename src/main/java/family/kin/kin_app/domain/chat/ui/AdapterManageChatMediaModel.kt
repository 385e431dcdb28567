/*
 * Describes one media item with selection state, optional video length and caption flag.
 */
package family.kin.kin_app.domain.chat.ui

import android.net.Uri

data class AdapterManageChatMediaModel(
    val uuid: String,
    val uri: Uri,
    val mimeType: String,
    val isSelected: Boolean,
    val videoLength: String?,
    val isHasCaption: Boolean,
)
