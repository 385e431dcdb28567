/*
 * Contract for reading a URI's creation date, MIME type, extension and readability, accepting
 * nullable URIs.
 */
package family.kin.kin_app.usecase

import android.net.Uri
import java.util.Date

interface UriManager {
    fun getCreationDateOrNull(uri: Uri?): Date?
    fun createOrNull(uriString: String): Uri?
    fun getMimeTypeOrNull(filePath: String): String?
    fun getMimeTypeOrNull(uri: Uri?): String?
    fun getFileExtension(uri: Uri?): String?
    fun getHasBytesToReadOrFalse(uri: Uri?): Boolean
}
