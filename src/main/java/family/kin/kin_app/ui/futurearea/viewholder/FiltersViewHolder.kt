/*
 * Binds the filters row. Each bind finds the nested list and gives it a new filters adapter, built
 * on the selected-filter set and the click callback, holding the model's filters.
 */
package family.kin.kin_app.ui.futurearea.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import family.kin.kin_app.R
import family.kin.kin_app.domain.future.AdapterFutureItemModel
import family.kin.kin_app.domain.future.FutureMessagesFilterModel
import family.kin.kin_app.ui.futurearea.futuremessages.FutureMessagesFiltersAdapter

/**
 * This set is handed as given to every adapter the holder builds, so they all share one set.
 */
class FiltersViewHolder(
    private val selectedFilters: MutableSet<String>,
    private val onFilterClicked: (FutureMessagesFilterModel) -> Unit,
    view: View
) : FutureBaseViewHolder<AdapterFutureItemModel.Filters>(view) {
    override fun bind(model: AdapterFutureItemModel.Filters) {
        val filtersRecyclerView: RecyclerView? =
            itemView.findViewById(R.id.recycler_view)
        val filtersAdapter =
            FutureMessagesFiltersAdapter(selectedFilters) { onFilterClicked.invoke(it) }
        filtersAdapter.filtersList = model.filters
        // If the layout has no recycler_view, the adapter is built but never attached.
        filtersRecyclerView?.adapter = filtersAdapter
    }
}
