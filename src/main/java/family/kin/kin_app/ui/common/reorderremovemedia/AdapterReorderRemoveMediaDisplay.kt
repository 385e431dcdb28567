package family.kin.kin_app.ui.common.reorderremovemedia

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import family.kin.kin_app.databinding.AdapterSimpleMediaItemDisplayBinding
import family.kin.kin_app.domain.media.MediaItemModel
import family.kin.kin_app.extensions.setOnClickListenerHandlingMultipleClicks

/**
 * Grid of the selected media on the reorder/remove step: square cells of elementWidthPx with a
 * delete button. The adapter keeps its own copy of the list, so a delete or a drag shows at once
 * and is then reported to the caller.
 */
class AdapterReorderRemoveMediaDisplay(
    private val elementWidthPx: Int,
    private val onClick: (MediaItemModel) -> Unit,
    private val onOpenImagePreview: (MediaItemModel) -> Unit,
    private val onDeleteItem: (MediaItemModel) -> Unit,
) : RecyclerView.Adapter<AdapterReorderRemoveMediaDisplay.ViewHolder>() {

    private val items: MutableList<MediaItemModel> = mutableListOf()

    fun setItems(newItems: List<MediaItemModel>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    // [a, b, c] moved from 0 to 1 gives [b, a, c], the same rule as the view model's reorderItems.
    fun moveItem(from: Int, to: Int) {
        items.add(to, items.removeAt(from))
        notifyItemMoved(from, to)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            AdapterSimpleMediaItemDisplayBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount() = items.size

    inner class ViewHolder(private val binding: AdapterSimpleMediaItemDisplayBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(model: MediaItemModel) {
            binding.imageIv.layoutParams = binding.imageIv.layoutParams.apply {
                width = elementWidthPx
                height = elementWidthPx
            }
            Glide.with(binding.root.context)
                .load(model.uri)
                .override(elementWidthPx, elementWidthPx)
                .centerCrop()
                .into(binding.imageIv)

            binding.mainContainer.setOnClickListenerHandlingMultipleClicks { onClick(model) }
            binding.imageIv.setOnClickListenerHandlingMultipleClicks { onOpenImagePreview(model) }
            binding.deleteBtn.setOnClickListenerHandlingMultipleClicks {
                val position = items.indexOf(model)
                if (position == -1) return@setOnClickListenerHandlingMultipleClicks
                items.removeAt(position)
                notifyItemRemoved(position)
                onDeleteItem(model)
            }
        }
    }

    /**
     * Drag and drop in every direction of the grid. Each step moves the item in the adapter and
     * reports the same from/to positions through onMove.
     */
    class ItemTouchHelperCallback(
        private val rvAdapter: AdapterReorderRemoveMediaDisplay,
        private val onMove: (Int, Int) -> Unit,
    ) : ItemTouchHelper.SimpleCallback(
        ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.START or ItemTouchHelper.END, 0
    ) {

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            val from = viewHolder.bindingAdapterPosition
            val to = target.bindingAdapterPosition
            if (from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION) return false
            rvAdapter.moveItem(from, to)
            onMove(from, to)
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
    }
}
