/*
 * Keeps track of which of the two future-area pages is selected, applies that choice to the button
 * colours and the ViewPager, and opens the matching creation screen from the FAB. setSelection is
 * the only writer of the position, selectRecordedOption replays it onto a fresh binding, and
 * launchFunctionalityFragment reads it. The binding is passed in on each call rather than stored,
 * so the view model holds no view references.
 */
package family.kin.kin_app.ui.futurearea

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import family.kin.kin_app.R
import family.kin.kin_app.databinding.FragmentFutureAreaBinding
import family.kin.kin_app.extensions.replaceFragment
import family.kin.kin_app.extensions.setBackgroundColorAttr
import family.kin.kin_app.extensions.setTextColorAttr
import family.kin.kin_app.ui.futurearea.functionality.message.FutureMessageFunctionalityFragment
import family.kin.kin_app.ui.post.CreateFuturePostFunctionalityFragment

class FutureAreaFragmentViewModel(
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Page indices that must line up with the order of fragments given to FutureViewPagerAdapter.
     */
    val VP_POSITION_MESSAGES = 0
    val VP_POSITION_POSTS = 1

    private var currentViewPagerPosition: Int = VP_POSITION_MESSAGES
        /**
         * The check accepts only 0 and 1; setSelection always assigns one of the two constants, so
         * it cannot trip from there. The initial value does not go through this setter.
         */
        private set(value) {
            check(value in 0..<2) {
                "The ViewPager position is invalid: $value"
            }
            field = value
        }


    fun launchFunctionalityFragment(
        activity: FragmentActivity?,
    ) {
        if (activity == null) return

        // Position 0 opens a blank future message with no preselected family members; any other
        // position opens the future post creator. Both are added to the back stack, so back
        // returns to this screen.
        if (isFutureMessageFragmentDisplayed(currentPositionOfItemInViewPager = currentViewPagerPosition)) {
            activity.supportFragmentManager.replaceFragment(
                containerViewId = R.id.manual_navigation_fragment,
                fragment = FutureMessageFunctionalityFragment.newInstance(
                    FutureMessageFunctionalityFragment.InitDTO(
                        scheduledFutureMessageUiModel = null,
                        preselectedFamilyMemberIds = null,
                    )
                ),
                addToBackStack = true,
            )
        } else {
            activity.supportFragmentManager.replaceFragment(
                containerViewId = R.id.manual_navigation_fragment,
                fragment = CreateFuturePostFunctionalityFragment.newInstance(),
                addToBackStack = true,
            )
        }
    }


    fun setSelection(
        _binding: FragmentFutureAreaBinding?,
        option: Int,
    ) {
        if (_binding == null) return

        val context = _binding.root.context

        if (context == null) return

        // Any option other than VP_POSITION_MESSAGES falls into the posts branch; for example,
        // option 5 selects posts and records 1.
        if (option == VP_POSITION_MESSAGES) {
            // future messages selected
            _binding.btnMessages.apply {
                setBackgroundColorAttr(R.attr.colorPrimary_200)
                setTextColorAttr(R.attr.colorPrimary)
            }

            // deselect future posts
            _binding.btnPosts.apply {
                setBackgroundColorAttr(android.R.attr.colorBackground)
                setTextColorAttr(R.attr.colorOverNeutralLight)
            }

            // Passing false for smoothScroll jumps straight to the page without animation.
            _binding.futureViewPager.setCurrentItem(VP_POSITION_MESSAGES, false)

            currentViewPagerPosition = VP_POSITION_MESSAGES
        } else {
            // future posts selected
            _binding.btnPosts.apply {
                setBackgroundColorAttr(R.attr.colorPrimary_200)
                setTextColorAttr(R.attr.colorPrimary)
            }

            // deselect future messages
            _binding.btnMessages.apply {
                setBackgroundColorAttr(android.R.attr.colorBackground)
                setTextColorAttr(R.attr.colorOverNeutralLight)
            }

            _binding.futureViewPager.setCurrentItem(VP_POSITION_POSTS, false)

            currentViewPagerPosition = VP_POSITION_POSTS
        }
    }

    /**
     * Called from onStart to restyle the buttons and move the pager for a newly created view,
     * using the position this view model keeps across view recreation.
     */
    fun selectRecordedOption(
        _binding: FragmentFutureAreaBinding?,
    ) {
        setSelection(
            _binding = _binding,
            option = currentViewPagerPosition,
        )
    }

    private fun isFutureMessageFragmentDisplayed(
        currentPositionOfItemInViewPager: Int,
    ): Boolean =
        currentPositionOfItemInViewPager == VP_POSITION_MESSAGES


}
