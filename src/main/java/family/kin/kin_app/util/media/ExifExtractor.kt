/*
 * Reads EXIF metadata from a content Uri or a path string, wrapped in a Resource.
 */
package family.kin.kin_app.util.media

import android.net.Uri
import family.kin.kin_app.states.Resource
import family.kin.kin_app.util.mediaprocessing.ExifInterfaceWrapper

interface ExifExtractor {
    fun extract(uri: Uri): Resource<ExifInterfaceWrapper>
    fun extract(pathToFile: String): Resource<ExifInterfaceWrapper>
}
