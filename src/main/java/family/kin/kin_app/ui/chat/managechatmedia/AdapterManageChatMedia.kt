/*
 * Shows chat media items as cards and reports which one the user taps. Assigning `list` runs a
 * DiffUtil pass that notifies the adapter, and each bound position is then drawn by
 * `ViewHolder.bind`. Each card gets a selection outline, a duration badge for videos, a caption
 * marker and a Glide-loaded image. The adapter passes its pixel calculator and click callback to
 * every holder it creates, so taps come back as the item's uuid.
 */
package family.kin.kin_app.ui.chat.managechatmedia

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

import family.kin.kin_app.databinding.AdapterItemManageChatMediaBinding
import family.kin.kin_app.domain.chat.ui.AdapterManageChatMediaModel
import family.kin.kin_app.util.android.DpToPxCalculator
import family.kin.kinutils.extensions.setOnClickListenerHandlingMultipleClicks

import kotlin.properties.Delegates

class AdapterManageChatMedia(
    private val dpToPxCalculator: DpToPxCalculator,
    private val onItemClicked: (uuid: String) -> Unit,
) : RecyclerView.Adapter<AdapterManageChatMedia.ViewHolder>() {

    // Every new list is diffed against the old one; an item counts as the same only if uuid and selection match
    var list: List<AdapterManageChatMediaModel> by Delegates.observable(
        emptyList<AdapterManageChatMediaModel>()
    ) { _, oldList, newList ->
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            // `isSelected` is part of identity, so toggling selection makes DiffUtil treat the row
            // as removed and reinserted rather than changed in place.
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val oldItem = oldList[oldItemPosition]
                val newItem = newList[newItemPosition]
                return oldItem.uuid == newItem.uuid && oldItem.isSelected == newItem.isSelected
            }

            // Uses the model's `equals`. A false result makes DiffUtil dispatch a change for that
            // position, which rebinds it.
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                oldList[oldItemPosition] == newList[newItemPosition]

            override fun getOldListSize(): Int = oldList.size

            override fun getNewListSize(): Int = newList.size
        }).dispatchUpdatesTo(this)
    }

    /**
     * Gets the adapter's calculator and callback so each row can size its outline and report taps
     * without going back through the adapter.
     */
    class ViewHolder(
        private val binding: AdapterItemManageChatMediaBinding,
        private val dpToPxCalculator: DpToPxCalculator,
        private val onItemClicked: (uuid: String) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Every view state is set in both branches, so a recycled holder never keeps the badge,
         * marker or outline of the item it showed before.
         */
        fun bind(model: AdapterManageChatMediaModel) {
            with(model) {
                if (isSelected) {
                    // Selected cards get a 2 dp outline converted to pixels by the calculator.
                    // Unselected ones get width 0, which clears any outline left from an earlier
                    // bind.
                    binding.cardCv.strokeWidth = dpToPxCalculator.calculate(dp = 2).toInt()
                } else {
                    binding.cardCv.strokeWidth = 0
                }

                // A null `videoLength` hides the badge and its container. Any other value is shown
                // as given, without formatting.
                if (videoLength == null) {
                    binding.videoDurationTv.visibility = View.GONE
                    binding.videoCardContainer.visibility = View.GONE
                } else {
                    binding.videoDurationTv.text = videoLength
                    binding.videoDurationTv.visibility = View.VISIBLE
                    binding.videoCardContainer.visibility = View.VISIBLE
                }

                // The caption icon and its container are always shown or hidden together.
                if (isHasCaption) {
                    binding.isCaptionAvailableIv.visibility = View.VISIBLE
                    binding.siCaptionAvailableCardContainer.visibility = View.VISIBLE
                } else {
                    binding.isCaptionAvailableIv.visibility = View.GONE
                    binding.siCaptionAvailableCardContainer.visibility = View.GONE
                }

                // This is an exact string match, so any other video type such as "video/webm"
                // takes the plain image branch.
                val typeMp4 = "video/mp4"
                if (mimeType == typeMp4) {
                    // `thumbnail(0.1f)` makes Glide load a copy at a tenth of the size first and
                    // show it until the full frame arrives.
                    Glide.with(binding.root)
                        .load(uri)
                        .thumbnail(0.1f)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .into(binding.imageIv)
                } else {
                    Glide.with(binding.root)
                        .load(uri)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .into(binding.imageIv)
                }

                // The listener is set again on every bind so that a recycled card reports the uuid
                // of the item it now shows.
                binding.cardCv.setOnClickListenerHandlingMultipleClicks(
                    block = {
                        onItemClicked(uuid)
                    }
                )
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        // `attachToParent` is false because RecyclerView attaches the item view itself.
        val binding = AdapterItemManageChatMediaBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(
            binding,
            dpToPxCalculator,
            onItemClicked,
        )
    }

    /**
     * The position indexes straight into `list`, which only stays in step with the adapter because
     * every change goes through the observable setter.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(list[position])
    }

    override fun getItemCount(): Int = list.size
}
