/*
 * Contract converting a whole-number dp size into a pixel float.
 */
package family.kin.kin_app.util.android

interface DpToPxCalculator {
    fun calculate(dp: Int): Float
}
