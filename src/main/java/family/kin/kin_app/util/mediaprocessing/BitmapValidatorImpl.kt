/*
 * Checks a bitmap's width and height against the shared 1440 limit and, when either is larger,
 * proposes dimensions that fit within it while keeping the aspect ratio.
 */
package family.kin.kin_app.util.mediaprocessing

class BitmapValidatorImpl : BitmapValidator {
    override fun validate(
        bitmapWidth: Int,
        bitmapHeight: Int
    ): BitmapValidator.Response {
        val maxOutputSize = BitmapValidator.defaultMaxImageSize

        return if (bitmapWidth > maxOutputSize || bitmapHeight > maxOutputSize) {
            return when {
                // For landscape input, 2880x1000 gives a ratio of 2.0, so the result is
                // Failure(1440, 500); a square over the limit becomes 1440x1440.
                bitmapWidth > bitmapHeight -> BitmapValidator.Response.Failure(
                    maxOutputSize,
                    (bitmapHeight / (bitmapWidth.toFloat() / maxOutputSize)).toInt()
                )
                bitmapHeight > bitmapWidth -> BitmapValidator.Response.Failure(
                    (bitmapWidth / (bitmapHeight.toFloat() / maxOutputSize)).toInt(),
                    maxOutputSize
                )
                else -> BitmapValidator.Response.Failure(maxOutputSize, maxOutputSize)
            }
        } else BitmapValidator.Response.Success
    }
}
