package family.kin.kin_app.ui.home

/**
 * The width left for the space name after the other toolbar parts.
 */
interface ToolbarSpaceNameMaxWidthCalculator {

    /**
     * Calculates and returns the maximum `space name` text width of the `toolbar`.
     *
     * If the `toolbar`'s width is 0px, this method will return -1.
     * */
    fun calculate(): Int

}
