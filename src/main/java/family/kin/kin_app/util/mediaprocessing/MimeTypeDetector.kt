package family.kin.kin_app.util.mediaprocessing

interface MimeTypeDetector {
    /**
     * The result may be null, so callers must handle an unrecognised extension.
     */
    fun get(fileExtension: String): String?
}
