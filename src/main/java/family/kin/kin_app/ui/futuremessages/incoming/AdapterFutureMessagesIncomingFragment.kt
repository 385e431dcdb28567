/*
 * Shows incoming future messages in a RecyclerView, one row per model with a fixed title and the
 * delivery date. Assigning modelList diffs the old list against the new one and sends only the
 * changed rows to the RecyclerView. onBindViewHolder then hands each model to ViewHolder.bind.
 */
package family.kin.kin_app.ui.futuremessages.incoming

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import family.kin.kin_app.R
import family.kin.kin_app.databinding.AdapterItemIncomingFutureMessageBinding
import family.kin.kin_app.domain.incomingfm.IncomingFutureMessageModel
import family.kin.kin_app.extensions.toDD_MMM_YYYYFormat
import kotlin.properties.Delegates

class AdapterFutureMessagesIncomingFragment : RecyclerView.Adapter<AdapterFutureMessagesIncomingFragment.ViewHolder>() {

    /* -----------------------------
     * PUBLIC PROPERTIES
     * ----------------------------- */
    var modelList: List<IncomingFutureMessageModel> by Delegates.observable(emptyList()) { _, oldValue, newValue ->
        DiffUtil
            .calculateDiff(object : DiffUtil.Callback() {
                // Item identity uses full equality, the same test as content. So a changed message
                // counts as a removal plus an insertion, never as an update in place. For example,
                // old [A] and new [A'] with A != A' gives one removal and one insertion.
                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int)
                        = oldValue[oldItemPosition] == newValue[newItemPosition]

                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int)
                        = oldValue[oldItemPosition] == newValue[newItemPosition]

                override fun getOldListSize() = oldValue.size
                override fun getNewListSize() = newValue.size
            })
            .dispatchUpdatesTo(this)
    }

    /* -----------------------------
     * BASE OVERRIDE METHODS
     * ----------------------------- */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToParent is false because RecyclerView adds the row view to the parent itself.
        return ViewHolder(
            AdapterItemIncomingFutureMessageBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        // The observable delegate stores the new list before its callback runs. So this already
        // reports the new size when the diff is dispatched.
        return modelList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(modelList[position])
    }

    /* -----------------------------
     * VIEW HOLDER
     * ----------------------------- */
    inner class ViewHolder(private val binding: AdapterItemIncomingFutureMessageBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(model: IncomingFutureMessageModel) {
            // Every row shows the same title string; only the subtitle depends on the model.
            binding.titleTextView.text = binding.root.context?.getString(R.string.future_message)
            // Only the date part of localDateTime is shown, formatted and placed into the string
            // resource's argument.
            binding.subtitleTextView.text = binding.root.context?.getString(R.string.future_messages_will_land_on,
                model.localDateTime.toDD_MMM_YYYYFormat())
        }
    }
}
