/*
 * When invoked as a no-argument callback, pops the given fragment's child back stack.
 */
package family.kin.kin_app.ui.home

import androidx.fragment.app.Fragment

internal class DialogPopBackAction4(
    private val channelFunctionalityFragment: Fragment
) : () -> Unit {
    override fun invoke() {
        channelFunctionalityFragment.childFragmentManager.popBackStack()
    }

}
