/*
 * Names temporary MP4 files in the movies directory, reusing the picture provider's timestamp
 * prefix so videos and pictures share one naming scheme.
 */
package family.kin.kin_app.util.file

import android.os.Environment

class VideoTemporaryFilePathDataProvider : TemporaryFilePathDataProvider {
    companion object {
        private const val MP4_SUFFIX = ".mp4"
    }

    override fun providePrefix(): String {
        return PictureTemporaryFilePathDataProvider().providePrefix()
    }

    override fun provideEnvironment(): String {
        return Environment.DIRECTORY_MOVIES
    }

    override fun provideSuffix(): String {
        return MP4_SUFFIX
    }
}
