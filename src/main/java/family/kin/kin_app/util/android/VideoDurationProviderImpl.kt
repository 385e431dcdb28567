/*
 * Reads a video's duration with MediaMetadataRetriever and returns null when the MIME type is not
 * MP4, the metadata is missing or not numeric, or any step throws.
 */
package family.kin.kin_app.util.android

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri

/**
 * Implementation that uses MediaMetadataRetriever. Works only with .mp4 files
 */
class VideoDurationProviderImpl(
    private val context: Context
) : VideoDurationProvider {
    override fun provide(uri: Uri, mimeType: String): Long? {
        // The comparison is exact, so "VIDEO/MP4" or a type carrying parameters returns null.
        if (mimeType != "video/mp4") return null

        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(context, uri)
            val time =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            // The duration is milliseconds as text, e.g. "12500" becomes 12500L.
            time?.toLongOrNull()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } finally {
            // The release runs in finally, so the retriever is freed even after a failure; errors
            // from the release itself are only logged.
            try {
                retriever.release()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
