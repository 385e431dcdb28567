/*
 * Wraps FileProvider.getUriForFile with a fixed authority; files outside the provider's configured
 * paths make it throw IllegalArgumentException.
 */
package family.kin.kin_app.util.file

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

class UriForFileProviderImpl(
    val context: Context
) : UriForFileProvider {

    override fun provideUriForFile(file: File): Uri {
        return FileProvider.getUriForFile(context, "family.kin.kin_app.fileprovider", file)
    }
}
