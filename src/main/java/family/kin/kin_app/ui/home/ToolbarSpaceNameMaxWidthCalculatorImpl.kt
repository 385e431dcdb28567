/*
 * Returns the width left for the space name after the margin, icon and extra space, or -1 when the
 * container is unmeasured.
 */
package family.kin.kin_app.ui.home

class ToolbarSpaceNameMaxWidthCalculatorImpl(
    private val containerWidthPx: Int,
    private val containerEndMarginPx: Int,
    private val iconSizePx: Int,
    private val extraSpacePx: Int
) : ToolbarSpaceNameMaxWidthCalculator {

    override fun calculate(): Int {
        return if (containerWidthPx == 0) {
            -1
        } else {
            // For example, 400 - 16 - 24 - 8 = 352.
            containerWidthPx - containerEndMarginPx - iconSizePx - extraSpacePx
        }
    }

}
