/*
 * Read-only label plus flags for header status and arrow display.
 */
package family.kin.kin_app.models

class LabelCellModel(
    val label: String,
    val isHeader: Boolean,
    val isShowArrow: Boolean
)
