/*
 * Compares two snapshots of future-list row models for DiffUtil, counting rows as the same only
 * when they are equal.
 */
package family.kin.kin_app.ui.futurearea.futuremessages

import androidx.recyclerview.widget.DiffUtil
import family.kin.kin_app.domain.future.AdapterFutureItemModel

class AdapterFutureMessagesDiffCallback(
    private val oldList: List<AdapterFutureItemModel>,
    private val newList: List<AdapterFutureItemModel>
) : DiffUtil.Callback() {
    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    /**
     * Both checks use equals, so a row whose fields change is reported as a removal plus an
     * insertion, not as a change.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }
}
