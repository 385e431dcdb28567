/*
 * Shows a list of strings as clickable rows and puts a tick on the row whose text equals the
 * stored filter text. setData swaps the whole list and redraws every row. setSelectedFilter only
 * records the text, so the tick moves once rows are rebound. A tap reports that row's string to
 * the listener given at construction.
 */
package family.kin.kin_app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import family.kin.kin_app.databinding.DateListRowBinding

class DateListAdapter(
    val listener: OnItemClickListener
) : RecyclerView.Adapter<BaseViewHolder<*>>() {

    /**
     * Replaced by reference, not copied, in setData, so onBindViewHolder and onClick index the
     * caller's own list.
     */
    private var items = arrayListOf<String>()
    private var selectedDateFilter = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        val binding = DateListRowBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return NotificationHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setData(items: ArrayList<String>) {
        this.items = items
        notifyDataSetChanged()
    }

    fun isSelectedFilter(text: String): Boolean {
        return selectedDateFilter == text
    }

    /**
     * Stores the text without notifying the adapter, so visible rows keep their old tick until
     * they are bound again.
     */
    fun setSelectedFilter(text: String) {
        selectedDateFilter = text
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        if (holder is NotificationHolder) {
            val item = items[position]
            holder.bind(item)
        }
    }

    inner class NotificationHolder(private val binding: DateListRowBinding) :
        BaseViewHolder<View>(binding.root), View.OnClickListener {

        init {
            itemView.setOnClickListener(this)
        }

        fun bind(text: String) {
            binding.txtName.text = text

            // INVISIBLE keeps the tick's space in the layout, so row text stays aligned whether or
            // not the row is ticked.
            if (isSelectedFilter(text))
                binding.adapterItemPeopleTickContainer.visibility = View.VISIBLE
            else
                binding.adapterItemPeopleTickContainer.visibility = View.INVISIBLE
        }

        override fun bind(item: View) {}

        override fun onClick(p0: View?) {
            val position = adapterPosition
            // adapterPosition is NO_POSITION when the holder no longer maps to a data row, for
            // example during removal, and such taps are ignored.
            if (position != RecyclerView.NO_POSITION) {
                listener.onItemClick(items[position])
            }
        }
    }

    interface OnItemClickListener {
        fun onItemClick(text: String)
    }
}
