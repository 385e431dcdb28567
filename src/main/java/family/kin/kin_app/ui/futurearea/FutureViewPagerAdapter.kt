/*
 * Serves a fixed list of fragments to ViewPager2; the page count is the list size, and each
 * position maps to the list entry at that index.
 */
package family.kin.kin_app.ui.futurearea

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * ViewPager2 Adapter implementation for fragments.
 */

class FutureViewPagerAdapter(
    fragment: Fragment,
    private val listOfFragments: List<Fragment>,
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = listOfFragments.size

    /**
     * Returns the stored instance instead of building a new one, so a position outside the list
     * throws IndexOutOfBoundsException.
     */
    override fun createFragment(position: Int): Fragment {
        return listOfFragments[position]
    }
}
