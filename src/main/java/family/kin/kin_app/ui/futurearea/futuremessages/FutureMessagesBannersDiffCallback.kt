/*
 * Compares two banner lists for DiffUtil, matching banners by id and then checking their contents
 * with equals.
 */
package family.kin.kin_app.ui.futurearea.futuremessages

import androidx.recyclerview.widget.DiffUtil
import family.kin.kin_app.domain.future.FutureMessagesBannerModel

class FutureMessagesBannersDiffCallback(
    private val oldList: List<FutureMessagesBannerModel>,
    private val newList: List<FutureMessagesBannerModel>
) : DiffUtil.Callback() {
    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    /**
     * Matching by id means a banner whose other fields change is reported as a change, so its card
     * is rebound in place, not removed and inserted.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].id == newList[newItemPosition].id
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }
}
