package family.kin.kin_app.util.mimetype

/**
 * Checks whether a mime type is one of the limited set that the kin backend accepts.
 */
interface KinServerSupportedMimeTypesChecker {
    /**
     * Returns true if the given string is contained in the server supported mime types
     */
    fun isMimeTypeSupported(mimeType: String): Boolean
}
