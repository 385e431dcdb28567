/*
 * Lists families in a single-choice RecyclerView and reports the row the user picks. The choice is
 * held as a position into families, and a row counts as selected when its id equals the id of the
 * model at that position. Tapping an unselected row moves that position, rebinds the old and new
 * rows, then calls onItemSelected with the new position. Text colour, backgrounds and tick tint
 * all come from the Style passed in.
 */
package family.kin.kin_app.ui.story.choosefamilyfragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import family.kin.kin_app.databinding.AdapterItemPeopleBinding
import family.kin.kin_app.extensions.setBackgroundColorAttr
import family.kin.kin_app.extensions.setBackgroundDrawableResources
import family.kin.kin_app.extensions.setBackgroundTintFromAttr
import family.kin.kin_app.extensions.setOnClickListenerHandlingMultipleClicks
import family.kin.kin_app.extensions.setTextColorAttr
import family.kin.kin_app.responses.FamilyMobileModel
import kotlin.properties.Delegates

class AdapterChooseFamily(
    private var selectedPosition: Int,
    private val style: ChooseFamilyFragment.Style,
    private val onItemSelected: (Int) -> Unit
) : RecyclerView.Adapter<AdapterChooseFamily.ViewHolder>() {

    // Every new list is diffed against the previous one and the changes are dispatched to the adapter.
    var families: List<FamilyMobileModel> by Delegates.observable(emptyList()) { _, oldValue, newValue ->
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int = oldValue.size
            override fun getNewListSize(): Int = newValue.size
            // Matching on id lets DiffUtil treat an edited family as the same item and rebind it,
            // rather than removing and inserting it.
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return oldValue[oldItemPosition].id == newValue[newItemPosition].id
            }

            // Uses ==, so any difference reported by FamilyMobileModel's equals causes the row to
            // be rebound.
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return oldValue[oldItemPosition] == newValue[newItemPosition]
            }
        }).dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(AdapterItemPeopleBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int {
        return families.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(families[position], position)
    }

    inner class ViewHolder(private val itemBinding: AdapterItemPeopleBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        fun bind(model: FamilyMobileModel, position: Int) {
            initViews(model)
            updateSelection(model)
            itemBinding.adapterItemPeopleViewsContainer.setOnClickListenerHandlingMultipleClicks {
                // Reads the position at click time rather than the bound one, since later inserts
                // or removals shift it; NO_POSITION, seen while the row is being removed or laid
                // out, drops the click.
                val currentPosition = adapterPosition
                if (currentPosition != RecyclerView.NO_POSITION) {
                    onItemClicked(model, currentPosition)
                }
            }
        }

        private fun initViews(model: FamilyMobileModel) {
            // The profile image is hidden on every family row.
            itemBinding.adapterItemPeopleProfileImageView.visibility = View.GONE
            itemBinding.adapterItemPeopleNameTextView.text = model.name
            itemBinding.adapterItemPeopleNameTextView.setTextColorAttr(style.getFamilyMemberNameTextColor())
            itemBinding.adapterItemPeopleTickBackground.setBackgroundDrawableResources(style.getTickBackgroundDrawable())
            itemBinding.adapterItemPeopleTickImageView.setBackgroundTintFromAttr(style.getTickIconColor())
        }

        private fun updateSelection(model: FamilyMobileModel) {
            // Both branches set the background and tick, because recycled holders would otherwise
            // keep the previous row's selected look.
            if (isSelected(model)) {
                itemBinding.adapterItemPeopleViewsContainer.setBackgroundColorAttr(style.getSelectedBackgroundColor())
                itemBinding.adapterItemPeopleTickContainer.visibility = View.VISIBLE
            } else {
                itemBinding.adapterItemPeopleViewsContainer.setBackgroundColorAttr(style.getBackgroundColor())
                itemBinding.adapterItemPeopleTickContainer.visibility = View.GONE
            }
        }

        private fun onItemClicked(model: FamilyMobileModel, position: Int) {
            // Tapping the row already selected does nothing: no rebind and no callback.
            if (isSelected(model)) return
            val oldPosition = selectedPosition
            selectedPosition = position
            // Both the old and new rows are rebound so that only one shows the tick. The position
            // is the holder's current adapter position at the time of the click.
            notifyItemChanged(oldPosition)
            // For example, with row 2 selected and row 5 tapped, rows 2 and 5 are rebound and the
            // callback receives 5.
            notifyItemChanged(selectedPosition)
            onItemSelected(position)
        }

        private fun isSelected(model: FamilyMobileModel): Boolean {
            // getOrNull keeps a -1 or stale position, such as one past the end of a shorter list,
            // from throwing.
            val selectedModel = families.getOrNull(selectedPosition)
            return selectedModel?.id == model.id
        }
    }
}
