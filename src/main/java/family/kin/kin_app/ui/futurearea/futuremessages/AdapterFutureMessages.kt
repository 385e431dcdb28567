/*
 * Shows the future-messages screen as one vertical list made of five kinds of row, each chosen by
 * the view type its row model reports. Assigning modelList diffs the new list against the old one
 * and sends the changes to this adapter. RecyclerView then calls getItemViewType.
 * onCreateViewHolder builds the matching holder and gives it the constructor's click callbacks.
 * onBindViewHolder passes the row model to that holder. Binding the last row also calls
 * onEndOfRecyclerReached.
 */
package family.kin.kin_app.ui.futurearea.futuremessages

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import family.kin.kin_app.R
import family.kin.kin_app.databinding.AdapterItemFutureMessagesBannersHorizontalRecyclerviewBinding
import family.kin.kin_app.databinding.AdapterItemNoFutureItemLeftBannerBinding
import family.kin.kin_app.databinding.AdapterItemNoMessagesAvailableBinding
import family.kin.kin_app.domain.future.AdapterFutureItemModel
import family.kin.kin_app.domain.future.FutureMessagesBannerModel
import family.kin.kin_app.domain.future.FutureMessagesFilterModel
import family.kin.kin_app.domain.future.ScheduledFutureMessageUiModel
import family.kin.kin_app.ui.futurearea.viewholder.BannerNoFutureItemsLeftViewHolder
import family.kin.kin_app.ui.futurearea.viewholder.BannersViewHolder
import family.kin.kin_app.ui.futurearea.viewholder.FiltersViewHolder
import family.kin.kin_app.ui.futurearea.viewholder.FutureBaseViewHolder
import family.kin.kin_app.ui.futurearea.viewholder.MessagesViewHolder
import family.kin.kin_app.ui.futurearea.viewholder.NoFutureMessagesLeftViewHolder

/**
 * Only onEndOfRecyclerReached is called by the adapter itself; the other callbacks and
 * selectedFilters go to view holders when they are created.
 */
class AdapterFutureMessages(
    private val selectedFilters: MutableSet<String>,
    private val onEndOfRecyclerReached: () -> Unit,
    private val onUpgradeNowClicked: () -> Unit,
    private val onComposeNowClicked: (FutureMessagesBannerModel) -> Unit,
    private val onFilterClicked: (FutureMessagesFilterModel) -> Unit,
    private val onMediaImageClicked: (ScheduledFutureMessageUiModel) -> Unit,
    private val onOverflowIconClicked: (ScheduledFutureMessageUiModel) -> Unit
) : RecyclerView.Adapter<FutureBaseViewHolder<AdapterFutureItemModel>>() {

    /**
     * Each assignment replaces the whole list. Through the delegate, it dispatches the insert,
     * remove, move and change events, so callers assign a new list instead of calling notify
     * methods.
     */
    var modelList: List<AdapterFutureItemModel> by AdapterFutureMessagesModelDelegate(emptyList(), this)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): FutureBaseViewHolder<AdapterFutureItemModel> {
        // A viewType with no branch here, such as one reported by a model kind not handled below,
        // throws IllegalStateException.
        return when (viewType) {
            AdapterFutureItemModel.VIEW_TYPE_NO_FUTURE_ITEM_LEFT_BANNER -> {
                val binding = AdapterItemNoFutureItemLeftBannerBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                // Each concrete holder is cast to the shared base type so one adapter type can
                // hold them all. The matching holder must accept whatever model reports this view
                // type.
                BannerNoFutureItemsLeftViewHolder(
                    binding,
                    onUpgradeNowClicked
                ) as FutureBaseViewHolder<AdapterFutureItemModel>
            }

            AdapterFutureItemModel.VIEW_TYPE_BANNERS -> {
                val binding = AdapterItemFutureMessagesBannersHorizontalRecyclerviewBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                BannersViewHolder(binding, onComposeNowClicked) as FutureBaseViewHolder<AdapterFutureItemModel>
            }

            AdapterFutureItemModel.VIEW_TYPE_FILTERS -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.adapter_item_messages_filters_horizontal_recyclerview,
                    parent, false
                )
                // The same selectedFilters set object goes to every filter holder, so any change a
                // holder makes to it is also seen by the caller.
                FiltersViewHolder(
                    selectedFilters,
                    onFilterClicked,
                    view
                ) as FutureBaseViewHolder<AdapterFutureItemModel>
            }

            AdapterFutureItemModel.VIEW_TYPE_MESSAGES -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.adapter_item_future_message, parent, false)
                MessagesViewHolder(
                    onMediaImageClicked,
                    onOverflowIconClicked,
                    view
                ) as FutureBaseViewHolder<AdapterFutureItemModel>
            }

            AdapterFutureItemModel.VIEW_TYPE_NO_MESSAGES_AVAILABLE -> {
                val binding = AdapterItemNoMessagesAvailableBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                NoFutureMessagesLeftViewHolder(binding) as FutureBaseViewHolder<AdapterFutureItemModel>
            }

            else -> throw IllegalStateException("Type not supported: $viewType")
        }
    }

    override fun getItemCount(): Int {
        return modelList.size
    }

    override fun onBindViewHolder(
        holder: FutureBaseViewHolder<AdapterFutureItemModel>,
        position: Int
    ) {
        holder.bind(modelList[position])
        // With 10 rows, itemCount - 1 is 9, so only binding position 9 fires the callback. The
        // call repeats every time that row is bound again.
        if (position >= itemCount - 1) {
            onEndOfRecyclerReached()
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Each model reports its own view type, which onCreateViewHolder must have a branch for.
        return modelList[position].getViewType()
    }
}
