/*
 * Contract for turning a content Uri into a file-system path string.
 */
package family.kin.kin_app.util

import android.net.Uri

interface AndroidMediaPathProvider {
    fun getPath(uri: Uri): String
}
