/*
 * Contract for a screen that applies a bars model and toggles its top-right action.
 */
package family.kin.kin_app.util.toolbar

interface BarsActivity {
    fun setUpBars(coreBarsModel: CoreBarsModel)
    fun updateTopRightActionButtonAvailability(isEnabled: Boolean)
}
