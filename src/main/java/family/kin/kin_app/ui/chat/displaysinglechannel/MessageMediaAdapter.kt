package family.kin.kin_app.ui.chat.displaysinglechannel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import family.kin.kin_app.R
import family.kin.kin_app.databinding.AdapterItemMessageMediaBinding
import family.kin.kin_app.extensions.loadFromPath
import family.kin.kin_app.extensions.setCardBackgroundColorAttr
import family.kin.kin_app.extensions.setOnClickListenerHandlingMultipleClicks
import family.kin.kin_app.ui.chat.displaysinglechannel.models.MessageMediaModel

/**
 * Pages of a chat message's media pager: one image or video thumbnail per attachment, with its
 * caption. Incoming rows pass isIncoming = true, outgoing rows false; it picks the card colour of
 * the message bubble.
 */
class MessageMediaAdapter(
    private val items: List<MessageMediaModel>,
    private val onClick: (MessageMediaModel) -> Unit,
    private val isIncoming: Boolean,
) : RecyclerView.Adapter<MessageMediaAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            AdapterItemMessageMediaBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount() = items.size

    inner class ViewHolder(private val binding: AdapterItemMessageMediaBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(model: MessageMediaModel) {
            val attachment = model.attachment
            val video = attachment.video

            binding.card.setCardBackgroundColorAttr(if (isIncoming) R.attr.colorNeutral_200 else R.attr.colorPrimary_600)
            // A video shows its thumbnail with the play button; an image shows the file itself.
            binding.imageView.loadFromPath(video?.thumbnail ?: attachment.fileUrl)
            binding.fabPlay.visibility = if (video != null) View.VISIBLE else View.GONE

            if (attachment.caption.isNullOrBlank()) {
                binding.caption.visibility = View.GONE
            } else {
                binding.caption.text = attachment.caption
                binding.caption.visibility = View.VISIBLE
            }

            binding.root.setOnClickListenerHandlingMultipleClicks { onClick(model) }
            binding.fabPlay.setOnClickListener { onClick(model) }
        }
    }
}
