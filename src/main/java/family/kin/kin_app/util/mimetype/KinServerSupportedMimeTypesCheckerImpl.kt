package family.kin.kin_app.util.mimetype

/**
 * Checks whether a mime type is one of the limited set that the kin backend accepts.
 */
class KinServerSupportedMimeTypesCheckerImpl : KinServerSupportedMimeTypesChecker {

    /**
     * The mime types that the kin backend accepts.
     *
     * TODO: Come up with a better solution than this to determine whether a mimeType is supported
     * @see KinServerSupportedMimeTypesChecker
     */
    companion object ServerSupportedMimeTypes {

        // Image Mime Types
        private const val IMAGE_JPEG = "image/jpeg"
        /**
         * Both "image/jpg" and "image/jpeg" are listed because matching is exact, so only a listed
         * spelling is accepted.
         */
        private const val IMAGE_JPG = "image/jpg"
        private const val IMAGE_PNG = "image/png"
        private const val IMAGE_GIF = "image/gif"
        private const val IMAGE_APNG = "image/apng"
        private const val IMAGE_HEIC = "image/heic"
        private const val IMAGE_HEIF = "image/heif"

        // Video Mime Types
        private const val VIDEO_MP4 = "video/mp4"
        private const val VIDEO_QUICKTIME = "video/quicktime"

        /**
         * A list of the mime types that the app allows for media files
         */
        val supportedMimeTypes: List<String>
            get() = listOf(
                IMAGE_JPEG,
                IMAGE_JPG,
                IMAGE_PNG,
                IMAGE_GIF,
                IMAGE_APNG,
                IMAGE_HEIC,
                IMAGE_HEIF,
                VIDEO_MP4,
                VIDEO_QUICKTIME
            )
    }

    /**
     * Returns true if the given string is contained in [ServerSupportedMimeTypes.supportedMimeTypes]
     */
    override fun isMimeTypeSupported(mimeType: String): Boolean {
        // Exact, case-sensitive match: "IMAGE/PNG" or "image/png; charset=x" is rejected. The
        // getter builds a new nine-entry list on every call, so each check is a linear scan.
        return ServerSupportedMimeTypes.supportedMimeTypes.contains(mimeType)
    }

}
