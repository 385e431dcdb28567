/*
 * Shows family members in a RecyclerView where a tap toggles each person's selection. Assigning
 * peopleList diffs the old and new lists and sends only the changed positions to the adapter.
 * Selection lives in the caller's selectedFamilyMemberIds set: clicks mutate it directly and bind
 * reads it to draw each row, so caller and adapter share one set. onSelectionUpdated fires after
 * every toggle with the tapped model.
 */
package family.kin.kin_app.ui.common.selectpeople

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import family.kin.kin_app.R
import family.kin.kin_app.databinding.AdapterItemPeopleBinding
import family.kin.kin_app.extensions.loadFromPath
import family.kin.kin_app.extensions.setBackgroundColorAttr
import family.kin.kin_app.extensions.setBackgroundDrawableResources
import family.kin.kin_app.extensions.setBackgroundTintFromAttr
import family.kin.kin_app.extensions.setOnClickListenerHandlingMultipleClicks
import family.kin.kin_app.extensions.setTextColorAttr
import family.kin.kin_app.ui.common.selectpeople.model.SelectFamilyMemberUiModel

import kotlin.properties.Delegates

class SelectFamilyMembersAdapter(
    private val style: SelectFamilyMembersFragment.Style,
    private val selectedFamilyMemberIds: MutableSet<String>,
    private val onSelectionUpdated: (model: SelectFamilyMemberUiModel) -> Unit
): RecyclerView.Adapter<SelectFamilyMembersAdapter.ViewHolder>() {

    /**
     * Starts empty. Each assignment diffs synchronously inside the setter and dispatches adapter
     * notifications from the setter's thread, which RecyclerView expects to be the main thread.
     */
    var peopleList: List<SelectFamilyMemberUiModel>
            by Delegates.observable(listOf()) { _, oldValue, newValue ->
                DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                        // Rows are matched by id, so a person whose name or image changed is
                        // reported as a change rather than a removal plus an insertion.
                        return oldValue[oldItemPosition].id == newValue[newItemPosition].id
                    }

                    override fun areContentsTheSame(
                        oldItemPosition: Int,
                        newItemPosition: Int
                    ): Boolean {
                        // Uses the model's equals, so a row is rebound whenever equals reports any
                        // difference.
                        return oldValue[oldItemPosition] == newValue[newItemPosition]
                    }

                    override fun getOldListSize(): Int {
                        return oldValue.size
                    }

                    override fun getNewListSize(): Int {
                        return newValue.size
                    }
                }).dispatchUpdatesTo(this)
            }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = AdapterItemPeopleBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return peopleList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val person = peopleList[position]
        holder.bind(person)
    }

    inner class ViewHolder(private val itemBinding: AdapterItemPeopleBinding): RecyclerView.ViewHolder(itemBinding.root) {

        /**
         * Every view property is set on each bind because holders are recycled and would otherwise
         * keep the previous person's state. The click listener captures this model and is replaced
         * on each bind.
         */
        fun bind(model: SelectFamilyMemberUiModel) {
            initViews(model)
            updateIfSelected(model)
            loadImage(model)
            itemBinding.adapterItemPeopleViewsContainer.setOnClickListenerHandlingMultipleClicks {
                onItemClicked(model)
            }
        }

        private fun initViews(model: SelectFamilyMemberUiModel) {
            itemBinding.adapterItemPeopleNameTextView.text = model.name
            itemBinding.adapterItemPeopleNameTextView.setTextColorAttr(style.getFamilyMemberNameTextColor())
            itemBinding.adapterItemPeopleTickBackground.setBackgroundDrawableResources(style.getTickBackgroundDrawable())
            itemBinding.adapterItemPeopleTickImageView.setBackgroundTintFromAttr(style.getTickIconColor())
        }

        /**
         * Both branches set the background and the tick visibility, so a recycled row never keeps
         * the other state.
         */
        private fun updateIfSelected(model: SelectFamilyMemberUiModel) {
            if (isSelected(model)) {
                itemBinding.adapterItemPeopleViewsContainer.setBackgroundColorAttr(style.getSelectedBackgroundColor())
                itemBinding.adapterItemPeopleTickContainer.visibility = View.VISIBLE
            } else {
                itemBinding.adapterItemPeopleViewsContainer.setBackgroundColorAttr(style.getBackgroundColor())
                itemBinding.adapterItemPeopleTickContainer.visibility = View.GONE
            }
        }

        /**
         * Updates the row views in place instead of notifying the adapter, so a toggle triggers no
         * rebind or diff.
         */
        fun onItemClicked(model: SelectFamilyMemberUiModel) {
            if (isSelected(model)) {
                unSelect(model)
            } else {
                select(model)
            }
        }

        private fun isSelected(model: SelectFamilyMemberUiModel): Boolean {
            return selectedFamilyMemberIds.contains(model.id)
        }

        /**
         * Adding an id that is already present leaves the set unchanged.
         */
        private fun select(model: SelectFamilyMemberUiModel) {
            itemBinding.adapterItemPeopleTickContainer.visibility = View.VISIBLE
            itemBinding.adapterItemPeopleViewsContainer.setBackgroundColorAttr(style.getSelectedBackgroundColor())
            selectedFamilyMemberIds.add(model.id)
            onSelectionUpdated(model)
        }

        private fun unSelect(model: SelectFamilyMemberUiModel) {
            itemBinding.adapterItemPeopleTickContainer.visibility = View.GONE
            itemBinding.adapterItemPeopleViewsContainer.setBackgroundColorAttr(style.getBackgroundColor())
            // The callback receives the same model whether the row was selected or unselected, so
            // the shared set is what tells the two apart.
            selectedFamilyMemberIds.removeIf {
                it == model.id
            }
            onSelectionUpdated(model)
        }

        private fun loadImage(model: SelectFamilyMemberUiModel) {
            // isBlank treats empty and whitespace-only paths alike and falls back to the default
            // profile drawable.
            if (model.profileImagePath.isBlank()) {
                itemBinding.adapterItemPeopleProfileImageView.setImageResource(R.drawable.ic_profile_default)
            } else {
                itemBinding.adapterItemPeopleProfileImageView.loadFromPath(model.profileImagePath, true)
            }
        }
    }
}
