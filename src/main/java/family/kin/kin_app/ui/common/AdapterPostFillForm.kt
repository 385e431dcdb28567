/*
 * Adapter for a list of media items, showing each as a Glide-loaded thumbnail. A video item also
 * gets a visible play overlay. Assigning `items` diffs the old list against the new one and
 * dispatches granular change events, so callers replace the list instead of mutating it. Each
 * holder's clicks report the whole current list and the holder's live adapter position. These go
 * to the video callback or the image callback, chosen by `isImage`.
 */
package family.kin.kin_app.ui.common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

import family.kin.kin_app.databinding.AdapterItemMediaBinding
import family.kin.kin_app.domain.media.MediaItemModel
import family.kin.kin_app.extensions.setOnClickListenerHandlingMultipleClicks

import kotlin.properties.Delegates

class AdapterPostFillForm(
    private val onImageItemClicked: (List<MediaItemModel>, Int) -> Unit,
    private val onVideoItemClicked: (List<MediaItemModel>, Int) -> Unit,
) : RecyclerView.Adapter<AdapterPostFillForm.ViewHolder>() {

    /**
     * The diff runs on the calling thread, inside the setter, each time the list is assigned.
     */
    var items: List<MediaItemModel> by Delegates.observable(emptyList()) { _, oldItems, newItems ->
        val diffCallback = object : DiffUtil.Callback() {
            override fun getOldListSize(): Int = oldItems.size

            override fun getNewListSize(): Int = newItems.size

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val oldBook = oldItems[oldItemPosition]
                val newBook = newItems[newItemPosition]
                // Identity is full equality. An item whose fields change counts as a different
                // item, so [A,B] replaced by [A,B'] is dispatched as one removal and one
                // insertion, not as a change.
                return oldBook == newBook
            }

            // Uses the same test as areItemsTheSame, so whenever DiffUtil reaches this method it
            // returns true.
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                oldItems[oldItemPosition] == newItems[newItemPosition]
        }
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        diffResult.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = AdapterItemMediaBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position], position)
    }

    override fun getItemCount(): Int = items.size

    inner class ViewHolder(private val binding: AdapterItemMediaBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(model: MediaItemModel, position: Int) {
            loadMedia(model)
            setListener(model, position)
        }

        private fun loadMedia(item: MediaItemModel) {
            if (!item.isImage) {
                // thumbnail(0.1f) first shows the same source at one tenth of its size while the
                // full frame loads.
                Glide.with(binding.root.context).load(item.uri)
                    .thumbnail(0.1f)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(binding.imageIv)
                binding.kinFabPlayView.visibility = View.VISIBLE
            } else {
                Glide.with(binding.root.context).load(item.uri)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(binding.imageIv)
                // INVISIBLE rather than GONE keeps the overlay's layout space. An invisible view
                // also receives no clicks, so its listener below fires only for videos.
                binding.kinFabPlayView.visibility = View.INVISIBLE
            }
        }

        private fun setListener(item: MediaItemModel, position: Int) {
            binding.root.setOnClickListenerHandlingMultipleClicks {
                // The live adapter position is read at click time rather than the bound position,
                // because diff moves can shift a holder without rebinding it.
                val current = adapterPosition
                // NO_POSITION occurs while the holder is being removed or its position is pending
                // a layout. The click is then ignored.
                if (current == RecyclerView.NO_POSITION) return@setOnClickListenerHandlingMultipleClicks
                if (!item.isImage) {
                    // The callback gets the list current at click time, together with this
                    // holder's adapter position at click time.
                    onVideoItemClicked(items, current)
                } else {
                    onImageItemClicked(items, current)
                }
            }
            // The play overlay always opens the item as a video, whatever `isImage` of the bound
            // model says.
            binding.kinFabPlayView.kinSetOnClickListener {
                val current = adapterPosition
                if (current == RecyclerView.NO_POSITION) return@kinSetOnClickListener
                onVideoItemClicked(items, current)
            }
        }
    }

}
