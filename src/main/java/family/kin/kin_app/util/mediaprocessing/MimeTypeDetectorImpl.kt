package family.kin.kin_app.util.mediaprocessing

import android.webkit.MimeTypeMap

class MimeTypeDetectorImpl : MimeTypeDetector {
    /**
     * "jpg" gives "image/jpeg"; an unknown extension gives null.
     */
    override fun get(fileExtension: String): String? =
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.lowercase())
}
