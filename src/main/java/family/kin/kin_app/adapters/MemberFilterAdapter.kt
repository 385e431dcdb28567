/*
 * Shows members as filter chips with a first name and a photo, where a tap can toggle selection.
 * Each holder remembers the member it last bound and hands that model to the listener, which can
 * pass it back to setSelection. setSelection updates selectedMembers by memberId and redraws that
 * member's row. Selected rows show a check and a tint over the photo, computed once per holder
 * from the theme.
 */
package family.kin.kin_app.adapters

import android.graphics.ColorFilter
import android.graphics.LightingColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import family.kin.kin_app.R
import family.kin.kin_app.databinding.MemberFilterRowBinding
import family.kin.kin_app.responses.MemberMobileModel
import family.kin.kinutils.extensions.getColorFromAttr

class MemberFilterAdapter(
    private var data: MutableList<MemberMobileModel>,
    private val listener: MemberListener
) : RecyclerView.Adapter<MemberFilterAdapter.MemberHolder>() {

    /**
     * Starts empty, and only setSelection and clearSelectedMembers change it; setData leaves it as
     * it is.
     */
    var selectedMembers: MutableList<MemberMobileModel> = mutableListOf()
        private set

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberHolder {
        val binding = MemberFilterRowBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return MemberHolder(binding, listener)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Replaces the list reference and redraws every row. The selection survives, so members whose
     * ids were already selected stay checked.
     */
    fun setData(newData: MutableList<MemberMobileModel>) {
        data = newData
        notifyDataSetChanged()
    }

    fun isSelectedMember(member: MemberMobileModel): Boolean {
        // Matches by memberId, as setSelection removes by memberId.
        return selectedMembers.any { it.memberId == member.memberId }
    }

    fun setSelection(member: MemberMobileModel) {
        if (!isSelectedMember(member)) {
            selectedMembers.add(member)
        } else {
            selectedMembers.removeIf { it.memberId == member.memberId }
        }
        // The row is found with indexOf, which compares with the model's equals rather than with
        // memberId.
        notifyItemChanged(data.indexOf(member))
    }

    fun clear() {
        data.clear()
        notifyDataSetChanged()
    }

    fun clearSelectedMembers() {
        selectedMembers.clear()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: MemberHolder, position: Int) {
        val member = data[position]
        holder.bind(member, isSelectedMember(member))
    }

    /**
     * A static nested holder, so it is given the listener directly instead of reading the
     * adapter's.
     */
    class MemberHolder(private val binding: MemberFilterRowBinding, var listener: MemberListener) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        var currentMember : MemberMobileModel? = null
        /**
         * Resolved once per holder from its context's theme and reused on each bind.
         */
        val color = binding.root.context.getColorFromAttr(R.attr.colorPrimary_300)
        /**
         * With add set to 0, LightingColorFilter multiplies each photo channel by the color's
         * channel divided by 255, which tints the image toward that color.
         */
        val filter: ColorFilter = LightingColorFilter(color, 0)

        init {
            itemView.setOnClickListener(this)
        }

        fun bind(member: MemberMobileModel, selectedMember: Boolean) {
            currentMember = member
            binding.txtMember.text =
                member.firstName ?: binding.root.context.getString(R.string.unknown)
            member.profileImage?.let {
                Glide.with(binding.root.context).load(it.path).into(binding.imgMember)
            } ?: binding.imgMember.setImageResource(R.drawable.ic_profile_default)

            if (selectedMember) {
                binding.imgCheck.visibility = View.VISIBLE
                binding.imgMember.colorFilter = filter
            } else {
                binding.imgCheck.visibility = View.INVISIBLE
                binding.imgMember.colorFilter = null
            }
        }

        /**
         * currentMember is null only before the first bind, so taps on an unbound holder are
         * ignored.
         */
        override fun onClick(view: View?) {
            if (adapterPosition != RecyclerView.NO_POSITION) {
                currentMember?.let {
                    listener.onMemberClick(it)
                }
            }
        }
    }

    interface MemberListener {
        fun onMemberClick(member: MemberMobileModel)
    }
}
