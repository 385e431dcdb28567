/*
 * Shows a RecyclerView list of illustration cards, each with a counter label, an image and a text.
 * Assigning items replaces the list and runs DiffUtil between the old and new lists on the calling
 * thread. The resulting insert, remove, move and change notifications go straight to this adapter,
 * so callers never call notifyDataSetChanged.
 */
package family.kin.kin_app.ui.discover

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import family.kin.kin_app.databinding.AdapterItemIllustrationsBinding

import kotlin.properties.Delegates

class AdapterIllustrations : RecyclerView.Adapter<AdapterIllustrations.ViewHolder>() {

    var items by Delegates.observable(emptyList<UiModel>()) { _, oldItems, newItems ->
        val callback = object : DiffUtil.Callback() {
            override fun getOldListSize(): Int = oldItems.size
            override fun getNewListSize(): Int = newItems.size
            // Identity and contents both use data-class equality, so an edited item counts as a
            // different item: going from [A, B] to [A, B2] removes B and inserts B2 rather than
            // changing it, and areContentsTheSame is only reached for equal items.
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return oldItems[oldItemPosition] == newItems[newItemPosition]
            }

            override fun areContentsTheSame(
                oldItemPosition: Int,
                newItemPosition: Int
            ): Boolean {
                return oldItems[oldItemPosition] == newItems[newItemPosition]
            }
        }
        DiffUtil.calculateDiff(callback).dispatchUpdatesTo(this)
    }

    data class UiModel(
        val counterIndicatorText: String,
        @DrawableRes val imageResource: Int,
        val text: String
    )

    class ViewHolder(private val binding: AdapterItemIllustrationsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(model: UiModel) {
            with(binding) {
                kinIndicatorView.setText(model.counterIndicatorText)
                imageIv.setImageResource(model.imageResource)
                textTv.setText(model.text)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(AdapterItemIllustrationsBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
