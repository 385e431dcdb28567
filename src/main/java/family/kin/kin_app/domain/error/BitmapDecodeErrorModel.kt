/*
 * Captures the scheme and path extension of a media Uri that failed to decode, using fixed
 * placeholder text when the Uri, scheme or path is null.
 */
package family.kin.kin_app.domain.error

import android.net.Uri

data class BitmapDecodeErrorModel(
    private val scheme: String,
    private val fileExtension: String,
) {
    companion object {
        fun fromMediaUri(uri: Uri?): BitmapDecodeErrorModel {
            val scheme = uri?.scheme ?: "scheme not available"

            // With no dot, substringAfterLast returns the whole path, so "/photos/img" stays
            // "/photos/img".
            val fileExtension = uri?.path?.substringAfterLast('.') ?: "extension not available"

            return BitmapDecodeErrorModel(
                scheme = scheme,
                fileExtension = fileExtension,
            )
        }
    }
}
