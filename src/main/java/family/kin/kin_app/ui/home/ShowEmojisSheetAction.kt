/*
 * A shared, stateless callback that expands the bottom sheet it is given.
 */
package family.kin.kin_app.ui.home

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

internal object ShowEmojisSheetAction : (BottomSheetBehavior<View>) -> Unit {

    override fun invoke(bottomSheetBehavior: BottomSheetBehavior<View>) {
        // The check skips the assignment when the sheet is already expanded.
        if (bottomSheetBehavior.state != BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

}
