/*
 * Renders one tappable tile per filter, with a profile image, a name and a message-count badge.
 * Each tap toggles the filter's memberUuid in a mutable set that the caller supplies. Assigning
 * filtersList diffs the new list against the previous one and dispatches the changes to this
 * adapter. Rows are matched by memberUuid and rebound only when their models differ. The shared
 * set is read when a row is bound and written when it is clicked, and the set is always updated
 * before onFilterClicked runs, so the callback sees the new selection.
 */
package family.kin.kin_app.ui.futurearea.futuremessages

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import family.kin.kin_app.R
import family.kin.kin_app.databinding.AdapterItemFutureFiltersBinding
import family.kin.kin_app.domain.future.FutureMessagesFilterModel
import family.kin.kin_app.extensions.loadFromPath
import family.kin.kin_app.extensions.setOnClickListenerHandlingMultipleClicks
import family.kin.kin_app.extensions.view.hideInvisibleCrossFadeShortAnimation
import family.kin.kin_app.extensions.view.showCrossFadeShortAnimation
import kotlin.properties.Delegates

/**
 * selectedFilters is the caller's set, changed in place here; changes made to it from outside only
 * appear on rows that are bound again later.
 */
class FutureMessagesFiltersAdapter(
    private val selectedFilters: MutableSet<String>,
    private val onFilterClicked: (filter: FutureMessagesFilterModel) -> Unit
) :
    RecyclerView.Adapter<FutureMessagesFiltersAdapter.ViewHolder>() {

    /**
     * The diff is computed synchronously on whichever thread assigns the property, and it compares
     * the list being replaced with the one being assigned.
     */
    var filtersList: List<FutureMessagesFilterModel> by Delegates.observable(listOf()) { _, oldValue, newValue ->
        DiffUtil.calculateDiff(
            object : DiffUtil.Callback() {
                override fun getOldListSize(): Int = oldValue.size
                override fun getNewListSize(): Int = newValue.size
                override fun areItemsTheSame(
                    oldItemPosition: Int,
                    newItemPosition: Int
                ): Boolean {
                    // Matching by memberUuid means a member whose name or count changed keeps its
                    // row and gets a change update instead of a remove plus insert.
                    return oldValue[oldItemPosition].memberUuid == newValue[newItemPosition].memberUuid
                }

                override fun areContentsTheSame(
                    oldItemPosition: Int,
                    newItemPosition: Int
                ): Boolean {
                    // Uses the model's equals, so any differing field triggers a rebind of that
                    // row.
                    return oldValue[oldItemPosition] == newValue[newItemPosition]
                }
            }
        ).dispatchUpdatesTo(this@FutureMessagesFiltersAdapter)
    }


    override fun getItemCount(): Int = filtersList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemBinding = AdapterItemFutureFiltersBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(filtersList[position], position)
    }

    inner class ViewHolder(private val itemBinding: AdapterItemFutureFiltersBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        fun bind(filterModel: FutureMessagesFilterModel, position: Int) {
            itemBinding.run {
                setBadgeState(filterModel)
                setProfileImageState(filterModel)

                futureMessagesFilterNameTextView.text = filterModel.displayedName
            }
        }

        private fun setBadgeState(filterModel: FutureMessagesFilterModel) {
            itemBinding.run {
                // A count of 0 hides the badge; counts above 99 are capped, so 150 displays as
                // "99" while 42 displays as "42".
                if (filterModel.amountOfMessages == 0) {
                    futureMessagesFilterBadgeTextView.visibility = View.GONE
                } else {
                    futureMessagesFilterBadgeTextView.visibility = View.VISIBLE
                    futureMessagesFilterBadgeTextView.text =
                        (if (filterModel.amountOfMessages <= 99) filterModel.amountOfMessages else 99).toString()
                }
            }
        }

        private fun setProfileImageState(filterModel: FutureMessagesFilterModel) {
            itemBinding.run {
                loadImage(filterModel)

                // Recycled holders may still carry a toggle listener from an earlier bind, so an
                // empty listener is installed to make zero-message tiles inert.
                if (filterModel.amountOfMessages == 0) {
                    futureMessagesFilterSelectedFrameLayout.visibility = View.GONE
                    futureMessagesFilterNoMessagesView.visibility = View.VISIBLE
                    futureMessagesFilterParentContainer.setOnClickListenerHandlingMultipleClicks { }
                } else {
                    futureMessagesFilterNoMessagesView.visibility = View.GONE
                    if (isFilterSelected(filterModel)) {
                        futureMessagesFilterSelectedFrameLayout.visibility = View.VISIBLE
                    } else {
                        futureMessagesFilterSelectedFrameLayout.visibility = View.GONE
                    }

                    // The listener checks the set when clicked rather than using the state seen at
                    // bind time, so repeated taps alternate correctly without a rebind.
                    futureMessagesFilterParentContainer.setOnClickListenerHandlingMultipleClicks {
                        if (isFilterSelected(filterModel)) {
                            unselectFilter(filterModel)
                        } else {
                            selectFilter(filterModel)
                        }
                    }
                }
            }
        }

        private fun loadImage(filterModel: FutureMessagesFilterModel) {
            itemBinding.futureMessagesFilterImageView.run {
                // An empty or whitespace-only path falls back to the default profile drawable.
                if (filterModel.imagePath.isBlank()) {
                    setImageResource(R.drawable.ic_profile_default)
                } else {
                    loadFromPath(
                        filterModel.imagePath,
                        true
                    )
                }
            }
        }

        private fun isFilterSelected(filterModel: FutureMessagesFilterModel) =
            selectedFilters.contains(filterModel.memberUuid)

        /**
         * The overlay is animated in place instead of through a notify call, and the set is
         * updated before the callback so listeners read the new selection.
         */
        private fun selectFilter(filterModel: FutureMessagesFilterModel) {
            itemBinding.futureMessagesFilterSelectedFrameLayout.showCrossFadeShortAnimation(300)

            selectedFilters.add(filterModel.memberUuid)
            onFilterClicked(filterModel)
        }

        /**
         * Only this view is animated here; the next bind recomputes the overlay from the set and
         * sets it to GONE when the member is not selected.
         */
        private fun unselectFilter(filterModel: FutureMessagesFilterModel) {
            itemBinding.futureMessagesFilterSelectedFrameLayout.hideInvisibleCrossFadeShortAnimation(
                300
            )

            selectedFilters.remove(filterModel.memberUuid)
            onFilterClicked(filterModel)
        }

    }

}
