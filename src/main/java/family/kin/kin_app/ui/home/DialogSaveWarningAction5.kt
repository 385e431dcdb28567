/*
 * Forwards a warning dialog's save click to the given fragment, which must be a
 * GroupSettingsFragment or the cast throws.
 */
package family.kin.kin_app.ui.home

import androidx.fragment.app.Fragment
import family.kin.kin_app.ui.common.updatechat.GroupSettingsFragment

internal class DialogSaveWarningAction5(
    private val groupSettingsFragment: Fragment
) : () -> Unit {
    override fun invoke() {
        (groupSettingsFragment as GroupSettingsFragment).onWarningDialogSaveClick()
    }

}
