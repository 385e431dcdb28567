/*
 * Shows a read-only row of media thumbnails, each with a counter label, with no selection or click
 * handling. Assigning `list` diffs the new items against the old ones by uuid and notifies the
 * adapter. Each bound position then gets its counter text and a Glide-loaded image.
 */
package family.kin.kin_app.ui.chat.managechatmedia

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

import family.kin.kin_app.databinding.AdapterItemManageChatMediaImageBinding
import family.kin.kin_app.domain.chat.ui.AdapterManageChatMediaImageModel

import kotlin.properties.Delegates

class AdapterManageChatMediaImage() : RecyclerView.Adapter<AdapterManageChatMediaImage.ViewHolder>() {

    // Every new list is diffed against the old one; items are matched by uuid
    var list: List<AdapterManageChatMediaImageModel> by Delegates.observable(
        emptyList<AdapterManageChatMediaImageModel>()
    ) { _, oldList, newList ->
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            // Identity is the uuid alone. If only the counter of an item changes, DiffUtil reports
            // an in-place change instead of a remove and insert.
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                oldList[oldItemPosition].uuid == newList[newItemPosition].uuid

            // Uses the model's `equals`, so a changed `counterText` or uri triggers a rebind of
            // that position.
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                oldList[oldItemPosition] == newList[newItemPosition]

            override fun getOldListSize(): Int = oldList.size

            override fun getNewListSize(): Int = newList.size
        }).dispatchUpdatesTo(this)
    }

    class ViewHolder(
        private val binding: AdapterItemManageChatMediaImageBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(model: AdapterManageChatMediaImageModel) {
            with(model) {
                // `counterText` is written as given, so the model decides its format.
                binding.counterTv.text = counterText

                // Only an exact "video/mp4" match gets the low-size preview. Every other type
                // loads directly.
                val typeMp4 = "video/mp4"
                if (mimeType == typeMp4) {
                    // Glide is given the item view's context here rather than the view, so the
                    // request is tied to that context.
                    Glide.with(binding.root.context)
                        .load(uri)
                        .thumbnail(0.1f)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .into(binding.imageIv)
                } else {
                    Glide.with(binding.root.context)
                        .load(uri)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .into(binding.imageIv)
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        // The view is inflated unattached, and RecyclerView adds it to the parent.
        val binding = AdapterItemManageChatMediaImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(
            binding,
        )
    }

    /**
     * Binds straight from `list`, which must only change through its setter so positions match
     * what the adapter was told.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(list[position])
    }

    override fun getItemCount(): Int = list.size
}
