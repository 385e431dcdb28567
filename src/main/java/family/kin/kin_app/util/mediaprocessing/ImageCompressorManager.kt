/*
 * Declares suspending loads of an image URI into a Resource-wrapped Bitmap, either at default size
 * or at a given width and height.
 */
package family.kin.kin_app.util.mediaprocessing

import android.graphics.Bitmap
import android.net.Uri
import family.kin.kin_app.states.Resource

interface ImageCompressorManager {
    suspend fun compressARGB8888(uri: Uri): Resource<Bitmap>

    suspend fun compressARGB8888WithOverride(
        uri: Uri,
        width: Int,
        height: Int
    ): Resource<Bitmap>
}
