/*
 * Binds a members header row by giving its inner RecyclerView a new MemberAdapter, built from the
 * model's member list and member-click callback. The adapter inflates one member row per UiModel.
 * Each row shows either a default profile drawable or an image loaded from the member's path. A
 * click on a row passes that member's id back to the callback the header model supplied.
 */
package family.kin.kin_app.ui.common.generic.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import family.kin.kin_app.R
import family.kin.kin_app.databinding.HomePostMembersBinding
import family.kin.kin_app.databinding.MemberRowBinding
import family.kin.kin_app.extensions.loadFromPath
import family.kin.kin_app.extensions.setOnClickListenerHandlingMultipleClicks
import family.kin.kin_app.ui.common.generic.model.GenericAdapterModel

class GenericMembersHeaderViewHolder(
    private val binding: HomePostMembersBinding,
) : GenericViewHolder<GenericAdapterModel.MembersHeader>(binding.root) {
    override fun bind(model: GenericAdapterModel.MembersHeader) {
        // A new adapter is built on every bind, so a recycled header shows the current model's
        // members rather than those of an earlier model.
        val membersAdapter = MemberAdapter(model.members, model.onMemberClicked)
        binding.recyclerMember.adapter = membersAdapter
    }


    /**
     * memberId is the value handed to the click callback, and profileImagePath may be null or
     * blank when there is no image.
     */
    data class UiModel(
        val memberId: String,
        val profileImagePath: String?
    )

    class MemberAdapter(
        private val members: List<UiModel>,
        private val onHeaderMemberClicked: (String) -> Unit
    ) :
        RecyclerView.Adapter<MemberAdapter.ViewHolder>() {
        class ViewHolder(
            private val binding: MemberRowBinding,
            private val onHeaderMemberClicked: (String) -> Unit
        ) :
            RecyclerView.ViewHolder(binding.root) {
            fun bind(member: UiModel) {
                // Null, empty and whitespace-only paths all take the default drawable. For
                // example, both "" and "  " skip loadFromPath.
                if(member.profileImagePath.isNullOrBlank())
                    binding.imgMember.setImageResource(R.drawable.ic_profile_default)
                else
                    binding.imgMember.loadFromPath(member.profileImagePath, true)

                // The listener is set again on each bind, so a recycled row reports the id of the
                // member it now shows.
                binding.root.setOnClickListenerHandlingMultipleClicks {
                    onHeaderMemberClicked.invoke(member.memberId)
                }
            }
        }

        // Create new views (invoked by the layout manager)
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            // attachToRoot is false because RecyclerView adds the row view to the parent itself.
            val binding = MemberRowBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return ViewHolder(binding, onHeaderMemberClicked)
        }

        // Replace the contents of a view (invoked by the layout manager)
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Position indexes members directly. RecyclerView only asks for positions below
            // getItemCount, so the index stays in range.
            holder.bind(members[position])
        }

        // Return the size of your dataset (invoked by the layout manager)
        override fun getItemCount() = members.size

    }
}
