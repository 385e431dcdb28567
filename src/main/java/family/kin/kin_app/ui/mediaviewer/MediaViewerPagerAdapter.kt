/*
 * Gives ViewPager2 one page per entry of a prebuilt fragment list and returns the list's existing
 * instance for each position instead of creating one.
 */
package family.kin.kin_app.ui.mediaviewer

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class MediaViewerPagerAdapter(
    activity: FragmentActivity,
    private val listOfFragments: List<Fragment>
) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int {
        return listOfFragments.size
    }

    override fun createFragment(position: Int): Fragment {
        return listOfFragments[position]
    }
}
