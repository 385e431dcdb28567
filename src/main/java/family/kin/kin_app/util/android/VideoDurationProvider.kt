/*
 * Contract returning a video's duration for a URI and MIME type, possibly null.
 */
package family.kin.kin_app.util.android

import android.net.Uri

interface VideoDurationProvider {
    fun provide(uri: Uri, mimeType: String): Long?
}
