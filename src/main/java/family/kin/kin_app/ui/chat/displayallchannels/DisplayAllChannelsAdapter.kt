package family.kin.kin_app.ui.chat.displayallchannels

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import family.kin.kin_app.R
import family.kin.kin_app.databinding.AdapterItemChannelBinding
import family.kin.kin_app.extensions.loadDrawable
import family.kin.kin_app.extensions.loadFromPath
import family.kin.kin_app.extensions.setBackgroundColorAttr
import family.kin.kin_app.extensions.setOnClickListenerHandlingMultipleClicks
import family.kin.kin_app.extensions.setTextColorAttr
import family.kin.kin_app.util.StringManager
import family.kin.kinutils.extensions.basicDiffUtilItemCallback

class DisplayAllChannelsAdapter(
    private val stringManager: StringManager,
    private val onChannelClick: (String) -> Unit
) : ListAdapter<GroupChannelUiModel, DisplayAllChannelsAdapter.ChannelViewHolder>(basicDiffUtilItemCallback()) {

    /**
     * attachToParent is false because RecyclerView attaches the item view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelViewHolder {
        val binding = AdapterItemChannelBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ChannelViewHolder(binding, onChannelClick)
    }

    override fun onBindViewHolder(holder: ChannelViewHolder, position: Int) {
        holder.bind(getItem(position), stringManager, position)
    }

    class ChannelViewHolder(
        private val _binding: AdapterItemChannelBinding,
        private val onChannelClick: (String) -> Unit
    ) : RecyclerView.ViewHolder(_binding.root) {

        fun bind(channel: GroupChannelUiModel, stringManager: StringManager, position: Int) {
            // Holders are recycled, so every view touched here is set in both branches; dropping
            // an else would leave the previous channel's state showing.
            with(_binding) {
                if (channel.channelUnreadCount > 0) {
                    itemContainer.setBackgroundColorAttr(R.attr.colorNeutral_200)
                } else {
                    itemContainer.setBackgroundColorAttr(android.R.attr.background)
                }

                if (!channel.channelImageUrl.isNullOrBlank()) {
                    channelIv.loadFromPath(channel.channelImageUrl, true)
                } else {
                    channelIv.setImageResource(R.drawable.ic_profile_default)
                }
                titleTextView.text = channel.channelName

                channel.subtitle(stringManager)?.let {
                    subtitleTextView.text = it
                    subtitleTextView.visibility = View.VISIBLE
                } ?: run { subtitleTextView.visibility = View.GONE }

                // With no last message the date is blank and the type icon below is hidden.
                dateTextView.text = channel.lastMessage?.formattedDate.orEmpty()

                // One style drives both subtitle and date: bold until the last message is read.
                val typeface = if (channel.isLastMessageRead) {
                    Typeface.NORMAL
                } else {
                    Typeface.BOLD
                }
                subtitleTextView.setTypeface(subtitleTextView.typeface, typeface)
                if (channel.isLastMessageUnreadFutureMessage) {
                    subtitleTextView.setTextColorAttr(R.attr.colorPrimary_500)
                } else {
                    subtitleTextView.setTextColorAttr(R.attr.colorNeutral_600)
                }
                dateTextView.setTypeface(dateTextView.typeface, typeface)

                // The badge, like the highlighted background above, appears only for a positive
                // unread count; zero or a negative count hides it.
                if (channel.channelUnreadCount > 0) {
                    countTextView.text = channel.channelUnreadCount.toString()
                    countTextView.visibility = View.VISIBLE
                } else {
                    countTextView.visibility = View.GONE
                }
                futureIcon.visibility = if (channel.hasUnreadFutureMessage) View.VISIBLE else View.GONE

                // Only image and video messages get a type icon; every other type, and a missing
                // last message, hides it.
                when (channel.lastMessage?.messageType) {
                    GroupChannelUiModel.LastMessageType.ImageMessage -> {
                        lastMessageTypeImageView.visibility = View.VISIBLE
                        lastMessageTypeImageView.loadDrawable(R.drawable.ic_image)
                    }
                    GroupChannelUiModel.LastMessageType.VideoMessage -> {
                        lastMessageTypeImageView.visibility = View.VISIBLE
                        lastMessageTypeImageView.loadDrawable(R.drawable.ic_video_play)
                    }
                    else -> {
                        lastMessageTypeImageView.visibility = View.GONE
                    }
                }

                // The listener is replaced on each bind so a click reports the URL of the channel
                // bound now, not one from an earlier use of this holder.
                root.setOnClickListenerHandlingMultipleClicks {
                    onChannelClick(channel.channelUrl)
                }
            }
        }
    }
}
