/*
 * Shows a list of media items in a RecyclerView as image tiles, draws a play button over items
 * whose isImage is false, and routes taps to one of two callbacks. Assigning items runs a DiffUtil
 * pass between the old and new lists and sends the resulting inserts, removals and moves to the
 * adapter, so callers replace the list rather than mutate it. Each bind loads the picture with
 * Glide and sets click handlers that read the adapter's items and the holder's position at the
 * moment of the tap.
 */
package family.kin.kin_app.ui.common.media

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

import family.kin.kin_app.databinding.AdapterItemMediaBinding
import family.kin.kin_app.domain.media.WhenWereTheseTakenMediaModel
import family.kin.kin_app.extensions.setOnClickListenerHandlingMultipleClicks

import kotlin.properties.Delegates

/**
 * Both callbacks receive the whole items list and an index into it, so the receiver gets the
 * tapped item together with the rest of the list.
 */
class AdapterMediaDisplay(
    val onImageItemClicked: (items: List<WhenWereTheseTakenMediaModel>, position: Int) -> Unit,
    val onVideoItemClicked: (items: List<WhenWereTheseTakenMediaModel>, position: Int) -> Unit
) :
    RecyclerView.Adapter<AdapterMediaDisplay.ViewHolder>() {

    /**
     * Both callbacks compare with ==, so an item whose fields change counts as a different item
     * and is sent as a removal plus an insertion rather than a change: old [A, B] and new [A, B']
     * give remove B and insert B'. The diff runs on whatever thread sets the property.
     */
    var items: List<WhenWereTheseTakenMediaModel> by Delegates.observable(emptyList()) { _, oldValue, newValue ->
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = oldValue.size

            override fun getNewListSize() = newValue.size

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                oldValue[oldItemPosition] == newValue[newItemPosition]

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                oldValue[oldItemPosition] == newValue[newItemPosition]

        }).dispatchUpdatesTo(this@AdapterMediaDisplay)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            AdapterItemMediaBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position], position)
    }

    override fun getItemCount() = items.size

    inner class ViewHolder(private val binding: AdapterItemMediaBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(model: WhenWereTheseTakenMediaModel, position: Int) {
            loadMedia(model)
            setListener(model, position)
        }

        private fun loadMedia(model: WhenWereTheseTakenMediaModel) {
            // Both branches set the play button state because holders are reused; without that, a
            // tile that last showed a video would keep its play button.
            if (model.isImage.not()) {
                // Video tiles also request a thumbnail at a tenth of the size, which is shown
                // until the full load finishes.
                Glide.with(binding.root.context)
                    .load(model.uri)
                    .thumbnail(0.1f)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(binding.imageIv)

                binding.kinFabPlayView.isVisible = true
            } else {
                Glide.with(binding.root.context)
                    .load(model.uri)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(binding.imageIv)

                // isInvisible hides the button but keeps its layout space.
                binding.kinFabPlayView.isInvisible = true
            }
        }

        private fun setListener(model: WhenWereTheseTakenMediaModel, position: Int) {
            // The handlers receive the whole current list plus the holder's position at click time.
            binding.root.setOnClickListenerHandlingMultipleClicks {
                // adapterPosition is NO_POSITION when the holder is no longer tied to an item, for
                // example after a removal and before the next layout; such taps are dropped
                // instead of indexing items with -1.
                val current = adapterPosition
                if (current == RecyclerView.NO_POSITION) return@setOnClickListenerHandlingMultipleClicks
                // The choice between image and video uses the model captured at bind time, while
                // the list and index come from the adapter at tap time.
                if (model.isImage.not()) {
                    onVideoItemClicked.invoke(items, current)
                } else {
                    onImageItemClicked.invoke(items, current)
                }
            }

            // The play button always opens the video handler; it is only made visible for
            // non-image tiles.
            binding.kinFabPlayView.kinSetOnClickListener {
                val current = adapterPosition
                if (current == RecyclerView.NO_POSITION) return@kinSetOnClickListener
                onVideoItemClicked.invoke(items, current)
            }
        }

    }
}
