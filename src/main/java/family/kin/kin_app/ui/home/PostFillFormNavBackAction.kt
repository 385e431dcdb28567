/*
 * Handles back navigation from the share post form. If isChooseFamilyFragmentBefore is set, it
 * pops the given fragment's child back stack; otherwise it selects the storyline item in the
 * activity's nav bar.
 */
package family.kin.kin_app.ui.home

import androidx.fragment.app.Fragment
import family.kin.kin_app.ui.post.CreateStandardPostFromShareExtensionFunctionalityFragment

internal class PostFillFormNavBackAction(
    private val isChooseFamilyFragmentBefore: Boolean,
    private val shareCreateStandardPostFunctionalityFragment: Fragment,
    private val activity: HomeActivity
) : () -> Unit {
    override fun invoke() {
        // This branch casts the fragment, so anything other than a
        // CreateStandardPostFromShareExtensionFunctionalityFragment throws.
        if (isChooseFamilyFragmentBefore) {
            (shareCreateStandardPostFunctionalityFragment as CreateStandardPostFromShareExtensionFunctionalityFragment)
                .childFragmentManager
                .popBackStack()
        } else {
            activity.binding.kinNavBar.selectStoryline()
        }
    }

}
