/*
 * Displays the attached media of a message draft as a list of image thumbnails in a RecyclerView.
 * Lists given to the ListAdapter are diffed with ChannelDiffCallback. Holders are created through
 * AttachmentViewHolder.from, and each bound item loads its currentMediaPath into the holder's
 * image view.
 */
package family.kin.kin_app.ui.common.messageinput

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import family.kin.kin_app.databinding.AdapterItemAttachmentBinding
import family.kin.kin_app.domain.media.MediaItemModel
import family.kin.kin_app.extensions.loadFromPath

@Deprecated(message = "To be removed soon")
class MessageInputFragmentAttachmentsAdapter :
    ListAdapter<MediaItemModel, MessageInputFragmentAttachmentsAdapter.AttachmentViewHolder>(
        MessageInputFragmentAttachmentsAdapter.ChannelDiffCallback()
    ) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttachmentViewHolder {
        return AttachmentViewHolder.from(parent)
    }

    override fun onBindViewHolder(holder: AttachmentViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    /**
     * Keeps the inflated binding, so bind reaches attachmentImg without looking views up again.
     */
    class AttachmentViewHolder(val _binding: AdapterItemAttachmentBinding) :
        RecyclerView.ViewHolder(_binding.root) {
        fun bind(mediaItem: MediaItemModel) {
            _binding.attachmentImg.loadFromPath(mediaItem.currentMediaPath, false)
        }

        companion object {
            fun from(parent: ViewGroup): AttachmentViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding =
                    AdapterItemAttachmentBinding.inflate(layoutInflater, parent, false)
                return AttachmentViewHolder(binding)
            }
        }
    }

    /**
     * Both checks compare whole items with equality, so an item whose data changes is treated as
     * one item removed and another inserted, not as an in-place change.
     */
    class ChannelDiffCallback : DiffUtil.ItemCallback<MediaItemModel>() {
        override fun areItemsTheSame(oldItem: MediaItemModel, newItem: MediaItemModel): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: MediaItemModel, newItem: MediaItemModel): Boolean {
            return oldItem == newItem
        }
    }
}
