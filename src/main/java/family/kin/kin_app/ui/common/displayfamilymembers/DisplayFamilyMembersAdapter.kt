/*
 * Displays a read-only list of family members in a RecyclerView, with each row showing a name, a
 * profile image and a hidden tick. Callers only assign `list`. Its observer diffs the old list
 * against the new one and sends fine-grained updates to the adapter. `onBindViewHolder` then reads
 * the current list by position. Every holder gets the `Standard` style for its name colour.
 */
package family.kin.kin_app.ui.common.displayfamilymembers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import family.kin.kin_app.R
import family.kin.kin_app.databinding.AdapterItemPeopleBinding
import family.kin.kin_app.domain.familymember.FamilyMemberDomainModel
import family.kin.kin_app.extensions.loadFromPath
import family.kin.kin_app.extensions.setTextColorAttr
import family.kin.kin_app.ui.common.selectpeople.SelectFamilyMembersFragment
import kotlin.properties.Delegates

class DisplayFamilyMembersAdapter : RecyclerView.Adapter<DisplayFamilyMembersAdapter.ViewHolder>() {
    /**
     * The observable callback runs after the new value is stored, so `getItemCount` already
     * reports the new size while updates are dispatched. Items and contents are both compared with
     * `equals`. An edited member therefore shows up as a removal plus an insertion, not as a
     * change. For example, going from [A, B] to [A, B2] removes B and inserts B2. The diff runs
     * synchronously on the calling thread.
     */
    var list by Delegates.observable(emptyList<FamilyMemberDomainModel>()) { _, oldValue, newValue ->
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = oldValue.size

            override fun getNewListSize() = newValue.size

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return oldValue[oldItemPosition] == newValue[newItemPosition]
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return oldValue[oldItemPosition] == newValue[newItemPosition]
            }

        }).dispatchUpdatesTo(this)
    }

    class ViewHolder(
        private val itemBinding: AdapterItemPeopleBinding,
        private val style: SelectFamilyMembersFragment.Style
    ) : RecyclerView.ViewHolder(itemBinding.root) {
        fun bind(model: FamilyMemberDomainModel) {
            initViews(model)
            loadImage(model)
        }

        private fun loadImage(model: FamilyMemberDomainModel) {
            when {
                // A blank path, whether empty or only whitespace, falls back to the default
                // profile drawable.
                model.profileImagePath.isBlank() -> itemBinding.adapterItemPeopleProfileImageView.setImageResource(
                    R.drawable.ic_profile_default
                )

                else -> itemBinding.adapterItemPeopleProfileImageView.loadFromPath(
                    model.profileImagePath,
                    true
                )
            }
        }

        private fun initViews(model: FamilyMemberDomainModel) {
            itemBinding.apply {
                // Every bind clears the foreground and hides the tick, so rows in this list never
                // show a selection mark.
                adapterItemPeopleViewsContainer.foreground = null
                adapterItemPeopleNameTextView.text = model.name
                adapterItemPeopleNameTextView.setTextColorAttr(style.getFamilyMemberNameTextColor())
                adapterItemPeopleTickContainer.isVisible = false
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The style is fixed to `Standard` for all rows.
        return ViewHolder(
            AdapterItemPeopleBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            SelectFamilyMembersFragment.Style.Standard
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(list[position])
    }

    override fun getItemCount() = list.size
}
