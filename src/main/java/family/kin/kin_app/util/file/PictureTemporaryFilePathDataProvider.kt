/*
 * Supplies names for temporary JPEG files in the pictures directory: a Common.formatterFile
 * timestamp plus an underscore as prefix, and .jpeg as suffix.
 */
package family.kin.kin_app.util.file

import android.os.Environment
import family.kin.kin_app.util.Common
import java.util.Date

class PictureTemporaryFilePathDataProvider : TemporaryFilePathDataProvider {
    companion object {
        private const val MEDIA_FILE_PREFIX = "_"
        private const val JPEG_SUFFIX = ".jpeg"
    }

    override fun providePrefix(): String {
        // Recomputed from the current time on every call.
        return Common.formatterFile.format(Date()) + MEDIA_FILE_PREFIX
    }

    override fun provideEnvironment(): String {
        return Environment.DIRECTORY_PICTURES
    }

    override fun provideSuffix(): String {
        return JPEG_SUFFIX
    }
}
