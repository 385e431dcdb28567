/*
 * Works out the pixel offsets for one grid item so that spacing appears only between items.
 * First-row items get no top, first-column items no left, and last-column items no right, while
 * every item gets bottom spacing.
 */
package family.kin.kin_app.util.rvitemdecoration

/**
 * Helper class to figure out the offsets of an item in grid
 */
class GridSpacingItemDecorationHelper(
    private val spacing: Int,
    private val viewPositionInGrid: Int,
    private val amountOfItemsPerRow: Int
) {
    data class Result(val top: Int, val left: Int, val right: Int, val bottom: Int)

    fun calculate() = Result(getTop(), getLeft(), getRight(), getBottom())

    private fun getTop() =
        if (viewPositionInGrid < amountOfItemsPerRow) 0 else spacing // top edge

    /**
     * amountOfItemsPerRow must be positive, because zero makes both the modulo here and the
     * division in getRight throw.
     */
    private fun getLeft() =
        if (viewPositionInGrid % amountOfItemsPerRow == 0) 0 else spacing

    private fun getRight(): Int {
        // This is the one-based row index, and multiplying it by amountOfItemsPerRow gives the
        // index just past that row's end. Example with 3 per row at position 5: 5/3+1=2, then
        // 3*2-5=1, so the item is last in its row and right is 0.
        val viewColumn = viewPositionInGrid / amountOfItemsPerRow + 1
        val distanceToLastElementInSameRow = amountOfItemsPerRow * viewColumn - viewPositionInGrid

        return if (distanceToLastElementInSameRow == 1) 0 else spacing
    }

    private fun getBottom() = spacing
}
