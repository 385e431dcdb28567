/*
 * Abstracts turning a dp amount into a pixel value for the device.
 */
package family.kin.kinutils.android

interface DpToPxCalculator {

    fun calculate(dp: Int): Float
}
