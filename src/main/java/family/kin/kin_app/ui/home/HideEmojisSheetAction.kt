/*
 * A shared, stateless callback that hides any bottom sheet it is given by setting its state to
 * hidden.
 */
package family.kin.kin_app.ui.home

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

internal object HideEmojisSheetAction : (BottomSheetBehavior<View>) -> Unit {
    override fun invoke(bottomSheetBehavior: BottomSheetBehavior<View>) {
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

}
