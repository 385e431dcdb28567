/*
 * Lists family members with a name, a photo and an account label, in one of two modes fixed at
 * construction: with a delete icon, or with tap-to-toggle selection highlighting. Taps pass only
 * the row position to the listener, and the caller decides whether to call setSelection or
 * removeMember. Selection is held in selectedMembers and matched by memberId, so a separately
 * built model with the same id counts as selected. setMembers replaces both lists and redraws
 * everything, while the other mutators notify just the affected rows.
 */
package family.kin.kin_app.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import family.kin.kin_app.R
import family.kin.kin_app.databinding.FamilyMemberCellBinding
import family.kin.kin_app.responses.MemberMobileModel
import family.kin.kinutils.extensions.getColorFromAttr

class FamilyMemberAdapter(
    val listener: FamilyMemberCellListener,
    val showDelete: Boolean
) : RecyclerView.Adapter<BaseViewHolder<*>>() {

    private var members: MutableList<MemberMobileModel> = mutableListOf()
    /**
     * Callers can read it, but it is only reassigned through setMembers; setSelection adds to it
     * or removes from it in place.
     */
    var selectedMembers: MutableList<MemberMobileModel> = mutableListOf()
        private set

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        val binding = FamilyMemberCellBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return FamilyMemberCellHolder(binding)
    }

    override fun getItemCount(): Int {
        return members.size
    }

    fun setMembers(
        members: MutableList<MemberMobileModel>,
        selectedMembers: MutableList<MemberMobileModel>
    ) {
        // Both lists are kept by reference, so later edits through setSelection, clear or
        // removeMember also change the lists the caller passed in.
        this.members = members
        this.selectedMembers = selectedMembers
        notifyDataSetChanged()
    }

    fun isSelectedMember(member: MemberMobileModel): Boolean {
        return selectedMembers.any { it.memberId == member.memberId }
    }

    /**
     * Toggles by memberId: tapping a member that is not in the list adds it, and a second tap
     * removes every entry with that id. Only that row is redrawn.
     */
    fun setSelection(position: Int) {
        val member = members[position]
        if (!isSelectedMember(member)) {
            selectedMembers.add(member)
        } else {
            selectedMembers.removeIf { it.memberId == member.memberId }
        }
        notifyItemChanged(position)
    }

    fun clear() {
        members.clear()
        notifyDataSetChanged()
    }

    fun removeMember(memberId: String) {
        val indexToRemove = members.indexOfFirst { it.memberId == memberId }
        // indexOfFirst gives -1 when no member has the id; in that case nothing changes and no
        // notification is sent.
        if (indexToRemove != -1) {
            members.removeAt(indexToRemove)
            notifyItemRemoved(indexToRemove)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        if (holder is FamilyMemberCellHolder) {
            val member = members[position]
            holder.bind(member, showDelete)
        }
    }

    inner class FamilyMemberCellHolder(private val binding: FamilyMemberCellBinding) :
        BaseViewHolder<View>(binding.root), View.OnClickListener {

        init {
            itemView.setOnClickListener(this)
        }

        fun bind(member: MemberMobileModel, showDelete: Boolean) {
            // The format string receives firstName and then lastName, and a null part falls back
            // to the unknown or member string.
            binding.txtName.text = binding.root.context.getString(R.string.firstname_lastname).format(
                member.firstName ?: binding.root.context.getString(R.string.unknown),
                member.lastName ?: binding.root.context.getString(R.string.member)
            )
            member.profileImage?.let {
                Glide.with(binding.root.context)
                    .load(it.path).into(binding.imgMember)
            } ?: binding.imgMember.setImageResource(R.drawable.ic_profile_default)

            if (showDelete) {
                binding.imgDelete.visibility = View.VISIBLE
            } else {
                binding.imgDelete.visibility = View.GONE

                if (isSelectedMember(member)) {
                    val backgroundColor = binding.root.context.getColorFromAttr(R.attr.colorNeutral_300)
                    binding.root.setBackgroundColor(backgroundColor)
                    binding.imgSelected.visibility = View.VISIBLE
                } else {
                    binding.root.setBackgroundColor(Color.TRANSPARENT)
                    binding.imgSelected.visibility = View.GONE
                }
            }

            // A null accountType throws here because of the !! operator. A value of 0 or less
            // hides the label, and only 1 and 2 set its text.
            if (member.accountType!! > 0) {
                member.accountType?.let {
                    when (it) {
                        1 -> binding.txtAccount.text = binding.root.context.getString(R.string.young_person)
                        2 -> binding.txtAccount.text = binding.root.context.getString(R.string.memorial)
                    }
                }
                binding.txtAccount.visibility = View.VISIBLE
            } else {
                binding.txtAccount.visibility = View.GONE
            }
        }

        override fun bind(item: View) { }

        /**
         * The listener receives the adapter position, which is the index into members that
         * setSelection and onBindViewHolder use.
         */
        override fun onClick(p0: View?) {
            val position = adapterPosition
            if (position != RecyclerView.NO_POSITION) {
                listener.onItemClick(position)
            }
        }
    }

    interface FamilyMemberCellListener {
        fun onItemClick(position: Int)
    }
}
