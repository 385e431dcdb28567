/*
 * Base type for objects that apply a UiBarsModel to an activity's app bar and optional bottom
 * navigation view. Implementers of the nested Listener hold an optional manager and forward both
 * update calls to it, so updates made while no manager is set are dropped.
 */
package family.kin.kin_app.util.toolbar

import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import family.kin.kin_app.databinding.AppBarLayoutBaseBinding
import family.kin.kin_app.util.toolbar.CoreBarsModel.UiBarsModel

abstract class BarsManager(
    protected val activity: AppCompatActivity,
    protected val appBarBinding: AppBarLayoutBaseBinding,
    protected val bottomNavView: BottomNavigationView?,
) {
    abstract fun updateBars(uiBarsModel: UiBarsModel)
    abstract fun updateTopRightActionAvailability(isEnabled: Boolean)

    interface Listener {
        var barsManager: BarsManager?

        fun updateBars(uiBarsModel: UiBarsModel) {
            if (barsManager == null) return
            barsManager?.updateBars(uiBarsModel)
        }

        fun updateTopRightActionAvailability(isEnabled: Boolean) {
            if (barsManager == null) return
            barsManager?.updateTopRightActionAvailability(isEnabled)
        }
    }
}
