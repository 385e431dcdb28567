/*
 * Declares a size check for bitmap dimensions that returns Success, or Failure carrying scaled
 * dimensions capped at 1440.
 */
package family.kin.kin_app.util.mediaprocessing

interface BitmapValidator {
    fun validate(
        bitmapWidth: Int,
        bitmapHeight: Int
    ): Response

    sealed class Response {
        object Success : Response()
        data class Failure(
            val newWidth: Int,
            val newHeight: Int
        ) : Response()
    }

    companion object {
        const val defaultMaxImageSize = 1440
    }
}
