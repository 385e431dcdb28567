/*
 * Keeps two view-model flags in step with the scrolling of a message list. Each scroll callback
 * compares the last visible position with the adapter's last index to set isLastMessageInScreen,
 * and large enough vertical deltas set isScrollingTowardsOlderMessages. When scrolling stops, the
 * end-of-list check runs again so the flag matches where the list came to rest.
 */
package family.kin.kin_app.ui.chat.displaysinglechannel

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class DisplaySingleChannelScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val fragment: DisplaySingleChannelFragment
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val lastItem = layoutManager.findLastVisibleItemPosition()
        // With no adapter, total is -1, which findLastVisibleItemPosition also returns when
        // nothing is visible, so the flag is then set to true.
        val total: Int = fragment.adapter?.getLastIndex() ?: -1

        if (lastItem == total) {
            fragment.viewModel.isLastMessageInScreen = true
        } else {
            fragment.viewModel.isLastMessageInScreen = false
        }

        // A delta under 5 pixels, such as dy = 3, leaves the direction flag as it was. A negative
        // dy is treated as scrolling towards older messages.
        if (abs(dy) >= 5) {
            if (dy > 0) {
                fragment.viewModel.isScrollingTowardsOlderMessages = false
            } else if (dy < 0) {
                fragment.viewModel.isScrollingTowardsOlderMessages = true
            }
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // 0 is RecyclerView.SCROLL_STATE_IDLE, the state in which scrolling has stopped.
        if (newState == 0) {
            val lastItem = layoutManager.findLastVisibleItemPosition()
            val total: Int = fragment.adapter?.getLastIndex() ?: -1
            if (lastItem == total) {
                fragment.viewModel.isLastMessageInScreen = true
            } else {
                fragment.viewModel.isLastMessageInScreen = false
            }
        }
    }


}
