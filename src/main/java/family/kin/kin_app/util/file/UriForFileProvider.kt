/*
 * Maps a local File to a Uri that can be shared.
 */
package family.kin.kin_app.util.file

import android.net.Uri
import java.io.File

interface UriForFileProvider {
    fun provideUriForFile(file: File): Uri
}
