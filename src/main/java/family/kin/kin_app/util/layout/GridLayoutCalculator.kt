package family.kin.kin_app.util.layout

import family.kin.kin_app.R
import family.kin.kin_app.util.android.SystemDimenResourceProvider
import family.kin.kin_app.util.android.SystemResourcesProvider

class GridLayoutCalculator(
        private val systemResourcesProvider: SystemResourcesProvider,
        private val systemDimenResourceProvider: SystemDimenResourceProvider) {

    //this is the amount of items that fit into the screen
    fun getAmountOfCellsPerRaw(): Int {
        val amountOfCellsThatFitInARow = amountOfCellsThatFitInARow()
        return if (isNecessaryToRemoveOneCell()) amountOfCellsThatFitInARow - 1 else amountOfCellsThatFitInARow
    }

    /**
     * Requires room for at least one cell; with zero cells the division throws
     * ArithmeticException.
     */
    fun getImageWidthForResizing(): Int {
        val amountOfCellsPerRaw = getAmountOfCellsPerRaw()
        //it has to contain both the margin on the right and left of the image
        val extraWidth = amountOfCellsPerRaw * getDefaultMarginWidth() * 2
        // E.g. available 1000, margin 8, 8 cells: extra 128, so each image is (1000 - 128) / 8 =
        // 109 px.
        return (getAvailableSpaceForItems() - extraWidth) / amountOfCellsPerRaw
    }

    private fun getDefaultRecyclerViewSingleMarginWidth(): Int = systemDimenResourceProvider.provideDimenValue(R.dimen.multiple_media_grid_reorder_recycler_view_start_end_margin)

    private fun getDefaultImageMinWidth(): Int = systemDimenResourceProvider.provideDimenValue(R.dimen.multiple_media_grid_reorder_recycler_default_min_image_width)

    private fun getDefaultMarginWidth(): Int = systemDimenResourceProvider.provideDimenValue(R.dimen.multiple_media_grid_reorder_recycler_cell_margin)

    private fun getScreenWidth(): Int = systemResourcesProvider.getScreenWidthPx()

    /**
     * The recycler view margin applies on both the start and end sides.
     */
    private fun getAvailableSpaceForItems(): Int = getScreenWidth() - (getDefaultRecyclerViewSingleMarginWidth() * 2)

    private fun amountOfCellsThatFitInARow(): Int {
        val minImageWidth = getDefaultImageMinWidth() + getDefaultMarginWidth() * 2
        // Integer division floors. E.g. available 1000, min width 100, margin 8 gives 116 per
        // cell, so 8 cells.
        return getAvailableSpaceForItems() / minImageWidth
    }

    //it is necessary to remove one cell when cells don't directly fit into the screen width
    private fun isNecessaryToRemoveOneCell(): Boolean {
        val amountOfCellsThatFitInARow = amountOfCellsThatFitInARow()
        val widthUsed = amountOfCellsThatFitInARow * (getDefaultImageMinWidth() + getDefaultMarginWidth() * 2)
        return getAvailableSpaceForItems() < widthUsed
    }
}
