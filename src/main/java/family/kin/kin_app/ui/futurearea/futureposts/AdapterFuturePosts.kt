/*
 * Displays future-area items in a RecyclerView as either an upgrade banner or a post, picking the
 * holder from each model's view type. Assigning a new list to modelList diffs it against the old
 * one and animates the changes, and binding a row near the end of the list asks the caller to load
 * more.
 */
package family.kin.kin_app.ui.futurearea.futureposts

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import family.kin.kin_app.databinding.AdapterItemNoFutureItemLeftBannerBinding
import family.kin.kin_app.databinding.AdapterItemPostBinding
import family.kin.kin_app.domain.future.AdapterFutureItemModel
import family.kin.kin_app.ui.common.viewholder.FuturePostViewHolder
import family.kin.kin_app.ui.futurearea.viewholder.BannerNoFutureItemsLeftViewHolder
import family.kin.kin_app.ui.futurearea.viewholder.FutureBaseViewHolder

import kotlin.properties.Delegates

class AdapterFuturePosts(
    // distance from the end of the list at which onEndOfRecyclerReached is triggered
    private val LIMIT: Int,

    private val onTagClicked: (String) -> Unit,
    private val onUpgradeNowClicked: () -> Unit,
    private val onMediaImageClicked: (url: String, type: String) -> Unit,
    private val onOverflowIconClicked: (String) -> Unit,
    private val onEndOfRecyclerReached: () -> Unit

) : RecyclerView.Adapter<FutureBaseViewHolder<AdapterFutureItemModel>>() {

    /**
     * Both callbacks compare items with equals, so an item whose content changes counts as removed
     * and re-added rather than changed; the diff runs synchronously on the setter's thread.
     */
    var modelList: List<AdapterFutureItemModel> by Delegates.observable(listOf()) { _, oldValue, newValue ->
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                oldValue[oldItemPosition] == newValue[newItemPosition]

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                oldValue[oldItemPosition] == newValue[newItemPosition]

            override fun getOldListSize() = oldValue.size

            override fun getNewListSize() = newValue.size

        }).dispatchUpdatesTo(this)
    }

    init {
        // Throws IllegalArgumentException when LIMIT is below 10.
        require(LIMIT >= 10)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FutureBaseViewHolder<AdapterFutureItemModel> {
        return when(viewType) {
            // viewType comes from getItemViewType; any value other than these two constants
            // throws.
            AdapterFutureItemModel.VIEW_TYPE_NO_FUTURE_ITEM_LEFT_BANNER ->  BannerNoFutureItemsLeftViewHolder(
                AdapterItemNoFutureItemLeftBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                onUpgradeNowClicked)
            AdapterFutureItemModel.VIEW_TYPE_FUTURE_POSTS -> FuturePostViewHolder(
                AdapterItemPostBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                onTagClicked, onMediaImageClicked, onOverflowIconClicked)
            else -> throw IllegalStateException("Type not supported: $viewType")
        } as FutureBaseViewHolder<AdapterFutureItemModel>
    }

    override fun getItemCount(): Int = modelList.size

    override fun onBindViewHolder(holder: FutureBaseViewHolder<AdapterFutureItemModel>, position: Int) {
        holder.bind(modelList[position])

        // With 50 items and LIMIT 10 the threshold is 50 - 9 = 41, so binding any of positions 41
        // to 49 fires the callback, once for each bind; with fewer than LIMIT - 1 items the
        // threshold is negative and every bind fires.
        if (position >= (itemCount) - (LIMIT - 1)) {
            onEndOfRecyclerReached()
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = modelList[position]
        // Must return one of the two constants handled in onCreateViewHolder.
        return item.getViewType()
    }
}
