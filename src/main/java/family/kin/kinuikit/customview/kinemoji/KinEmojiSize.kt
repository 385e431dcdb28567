/*
 * Enumerates the two emoji sizes with integer codes; from maps 0 and 1 back and throws for any
 * other code.
 */
package family.kin.kinuikit.customview.kinemoji

enum class KinEmojiSize(val size: Int) {
    SMALL(0),
    REGULAR(1);

    companion object {
        fun from(sizeAsInt: Int): KinEmojiSize {
            return when (sizeAsInt) {
                0 -> SMALL
                1 -> REGULAR
                else -> throw IllegalStateException("KinEmojiSize, size not supported: $sizeAsInt")
            }
        }
    }
}
